package config

object AppConfig {

    /**
     * The app's codename, sent to the API as app_codename.
     */
    fun getTemplateLabel(): String = "ituner"
}
