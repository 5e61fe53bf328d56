/*
 * Declares credentials as a key, a secret and an expiry held as a WeplanDate, and provides an
 * object holding a fallback set.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate

interface AmazonCredentials {
    val key: String
    val secret: String
    val expireDate: WeplanDate
}

object CredentialsDefaults {
    /**
     * No key or secret, expired since epoch 0.
     */
    object Default : AmazonCredentials {
        override val key: String = ""
        override val secret: String = ""
        override val expireDate: WeplanDate = WeplanDate(0L)
    }
}
