package device

import core.AppCore
import java.util.UUID
import settings.getStringSetting
import settings.setSetting

object DeviceInfo {

    /**
     * An id made on first use and kept in the settings, so it stays the same for the install.
     */
    @Synchronized
    fun getClientId(): String {
        val db = AppCore.getInstance().getDatabase()
        return db.getStringSetting("setting_key.client_id", null)
            ?: UUID.randomUUID().toString().also { db.setSetting("setting_key.client_id", it) }
    }
}
