/*
 * Builds the word-suggestion settings screen as a list of setting rows and hands that list to the
 * base fragment. The list is created lazily the first time setupViews reads it. setupViews may add
 * an emoji row when the Korean layout is enabled, then calls setItems. Switching the main toggle
 * on starts background installs of suggestion data sets whose language matches an enabled keyboard
 * layout.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.content.Intent
import kr.pelnolia.playkeyboard.common.func.coroutines.launchIO
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingWordsSuggestionsManageDataActivity
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingWordsSuggestionsSmartActivity
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentDummy
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class SettingWordsSuggestionsFragment : BaseSettingDetailFragment() {


    companion object {
        /**
         * Position of the word-suggestion toggle in the list; the optional emoji row is inserted
         * right after it, at index 1.
         */
        const val defaultIndex = 0
    }

    /**
     * SettingPreference is fetched only when getPreference first reads the value, after the
     * fragment has a context.
     */
    private val settingPreference = lazy { SettingPreference.getInstance(requireContext()) }
    private val factory = PlayKeyboardService.factory
    /**
     * The repository is created once per fragment instance, when the fragment is constructed.
     */
    private val keyboardRepository = factory.createKeyboardRepository()

    /**
     * Lazy because getString and requireContext need an attached fragment, so the list is first
     * built when setupViews reads it.
     */
    private val items by lazy {
        arrayListOf<Any>(
            SettingContentCheck(
                "po_words_suggestion",
                getString(R.string.settings_content_title_words_suggestion),
                getString(R.string.settings_content_content_words_suggestion),
                getPreference()::isWordSuggestionEnabled
            ) {
                // The callback receives the new checked state; only turning the option on triggers
                // work, and turning it off installs and removes nothing.
                if (it) {
                    val availableLayouts = keyboardRepository.enabledLayouts
                    // The lazy value is read at once, so each time the option is turned on a new
                    // word suggestion service is created.
                    val dataSets = lazy {
                        factory.createWordSuggestionService(requireContext())
                    }.value.dataSets
                    // Install the data sets for every enabled layout language
                    dataSets.filter { dataSet ->
                        availableLayouts.any {
                            // A data set is kept only if its language matches at least one enabled
                            // layout and it is installable.
                            it.language == dataSet.language
                        } && dataSet.isInstallable
                    }.forEach {
                        // Each install runs in its own launchIO job, so the callback returns
                        // without waiting for any download.
                        launchIO {
                            it.downloadAndInstall()
                        }
                    }
                }
            },
            SettingContentDummy(
                "po_smart_words_suggestion",
                getString(R.string.settings_content_title_smart_words_suggestion),
                getString(R.string.settings_content_content_smart_words_suggestion),
                Intent(requireContext(), SettingWordsSuggestionsSmartActivity::class.java),
                isEnable = getPreference()::isWordSuggestionEnabled
            ),
            SettingContentDummy(
                "po_manage_words_suggestion_data",
                getString(R.string.settings_content_title_manage_word_suggestion_data),
                getString(R.string.settings_content_content_manage_word_suggestion_data),
                Intent(requireContext(), SettingWordsSuggestionsManageDataActivity::class.java),
                isEnable = getPreference()::isWordSuggestionEnabled
            )
        )

    }

    /**
     * Reading the value forces the lazy preference lookup on first use.
     */
    fun getPreference(): SettingPreference {
        return settingPreference.value
    }


    override fun setupViews() {
        super.setupViews()

        // Example: with Korean enabled, the list becomes toggle, emoji, smart, manage (four rows);
        // without it, three rows.
        if(keyboardRepository.isEnabled(KeyboardLayouts.LANG_KO_KR.locale)) {
            items.add(
                defaultIndex + 1,
                SettingContentCheck(
                    "po_emoji_words_suggestion",
                    getString(R.string.settings_content_title_emoji_words_suggestion),
                    getString(R.string.settings_content_content_emoji_words_suggestion),
                    getPreference()::isEmojiSuggestionEnabled,
                    getPreference()::isWordSuggestionEnabled
                )
            )
        }
        // The same list instance is passed on, including the row added above.
        setItems(items)
    }

    /**
     * A fixed class-name string is returned as the screen identifier.
     */
    override fun getScreenClass() = "SettingWordsSuggestionsFragment"
}
