package core

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import settings.getStringSetting

/**
 * The app's core: its database and signed-in user. Android makes it through App, the manifest's
 * Application. AppCore is no Context itself, since Context already has a getUserId() of its own.
 */
class AppCore private constructor(application: Application) {

    class App : Application() {
        override fun onCreate() {
            super.onCreate()
            instance = AppCore(this)
        }
    }

    private val helper = AppDatabase(application)

    fun getDatabase(): SQLiteDatabase = helper.writableDatabase

    /**
     * The signed-in user's id, or null where no user is kept.
     */
    fun getUserId(): String? = getDatabase().getStringSetting("setting_key.user_id", null)

    companion object {
        private lateinit var instance: AppCore

        fun getInstance(): AppCore = instance
    }
}
