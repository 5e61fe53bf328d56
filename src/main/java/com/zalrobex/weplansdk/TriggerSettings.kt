/*
 * Two trigger flags as an interface, with a Default that sets both to false.
 */
package com.zalrobex.weplansdk

interface TriggerSettings {
    val scanWifi: Boolean
    val badAccuracy: Boolean

    object Default : TriggerSettings {
        override val scanWifi: Boolean = false
        override val badAccuracy: Boolean = false
    }
}
