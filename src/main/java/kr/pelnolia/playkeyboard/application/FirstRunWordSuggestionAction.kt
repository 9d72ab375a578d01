/*
 * On first run only, this seeds the word suggestion setting from a remote config default. If the
 * setting ends up enabled, it starts background installs of the suggestion data sets whose
 * language matches an enabled keyboard layout. The Boolean argument is ignored; all state comes
 * from application.appInitializer and the SettingPreference singleton.
 */
package kr.pelnolia.playkeyboard.application

import kr.pelnolia.playkeyboard.common.func.coroutines.launchIO
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionServiceImpl
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils

class FirstRunWordSuggestionAction(private val application: PlayApplication) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val applicationCtx = application.appInitializer
        // Outside first run nothing happens, so this is the only place the stored setting is
        // written here.
        if (applicationCtx.isFirstRun) {
            val sdkInterface = applicationCtx.firstRun
            val settingPref =
                SettingPreference.getInstance(
                    sdkInterface.context
                )
            // Whatever remote config returns at this moment becomes the stored setting, and the
            // check below reads that stored value back.
            settingPref.isWordSuggestionEnabled =
                FirebaseRCUtils.getBoolean(
                    FirebaseRCUtils.Parameters.WORD_SUGGESTION_ENABLED_DEFAULT
                )
            settingPref.isWordSuggestionEnabled
            FirebaseRCUtils.getBoolean(
                FirebaseRCUtils.Parameters.WORD_SUGGESTION_ENABLED_DEFAULT
            )
            if (settingPref.isWordSuggestionEnabled) {
                // Layouts are compared by language only, so two enabled layouts that share a
                // language still lead to one install of that language's data set.
                val keyboardLayoutLocale = sdkInterface.keyboardRepository.enabledLayouts
                val installedDataSet =
                    WordSuggestionServiceImpl.getInstance(
                        sdkInterface.context
                    ).dataSets
                // A data set is installed only if an enabled layout has the same language and
                // isInstallable is true. Each install is passed as its own lambda.
                installedDataSet.filter { dataSet ->
                    keyboardLayoutLocale.any { it.language == dataSet.language } && dataSet.isInstallable
                }.forEach { dataSet ->
                    launchIO { dataSet.downloadAndInstall() }
                }
            }
        }
    }

}
