package co.vellezo.offerwall

/** Install and launch times ("co.vellezo.cores"), kept when the user's values are cleared. */
class CorePreferenceManager {
    companion object : FieldPreferences() {
        enum class Field { FIRST_LAUNCH_TIME, FIRST_INSTALL_TIME, LAST_UPDATE_TIME }
    }
}
