/*
 * Builds the rows of the smart word suggestion settings screen and hands them to the base detail
 * fragment when its views are set up. A lazy preference instance feeds a check row bound to the
 * smart suggestion flag. A second row opens a confirmation dialog that deletes learned words from
 * the suggestion service's data sets, and a third opens the personal words activity. Both lazies
 * call requireContext, so they must first be read once the fragment is attached, as setupViews
 * does.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.content.Intent
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionServiceImpl
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingWordsSuggestionsMyWordsActivity
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentDummy
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class SettingWordsSuggestionsSmartFragment : BaseSettingDetailFragment() {

    private val settingPreference = lazy {
        SettingPreference.getInstance(requireContext())
    }

    private val items = lazy {
        val isAutoLearnEnabledContent = getString(R.string.setting_words_suggestions_auto_learn_title)
        val isAutoLearnEnabledDescription = getString(R.string.auto_learn_words_description)
        // A property reference rather than a read value, so the check row can read and write the
        // live preference instead of a snapshot taken when the list is built.
        val isAutoLearnEnabledValue = settingPreference.value::isSmartWordSuggestionEnabled

        val autoLearnResetContent = getString(R.string.setting_words_suggestions_auto_learn_reset_title)
        val autoLearnResetDialog = run {
            val builder = SimpleDialog.Builder(requireContext())
            builder.setTitle(R.string.str_delete)
            builder.setMessage(R.string.delete_auto_learn_words_description)
            builder.setLeftButton(R.string.str_delete, true) {
                // Deletion runs over each data set the suggestion service holds; when there are
                // none, pressing the button only closes the dialog.
                WordSuggestionServiceImpl.getInstance(requireContext()).dataSets.forEach { dataSet ->
                    dataSet.deleteLearnings()
                }
                it.dismiss()
            }
            builder.setRightButton(R.string.no, false) { it.dismiss() }
            builder.build()
        }

        val myWordSuggestionContent = getString(R.string.setting_words_suggestions_my_words_title)
        val myWordSuggestionDescription = getString(R.string.my_word_suggestion_my_word)
        // The intent is created once with the list, so every tap on that row reuses the same
        // Intent object.
        val myWordSuggestionIntent = Intent(requireContext(), SettingWordsSuggestionsMyWordsActivity::class.java)

        listOf(
                SettingContentCheck(
                        id = "po_auto_learn_words",
                        title = isAutoLearnEnabledContent,
                        description = isAutoLearnEnabledDescription,
                        isChecked = isAutoLearnEnabledValue
                ),
                SettingContentDummy(
                        id = "po_auto_learn_words_reset",
                        title = autoLearnResetContent,
                        simpleDialog = autoLearnResetDialog
                ),
                SettingContentDummy(
                        id = "po_my_suggestion",
                        title = myWordSuggestionContent,
                        description = myWordSuggestionDescription,
                        activityIntent = myWordSuggestionIntent
                )
        )
    }

    override fun setupViews() {
        super.setupViews()
        // The first read builds the list and later reads return the same one, so a repeated
        // setupViews reuses the same dialog, intent and rows.
        setItems(items.value)
    }

    override fun getScreenClass(): String {
        // A fixed literal, not the runtime class name, so the reported name does not follow a
        // rename of the class.
        return "SettingWordsSuggestionsSmartFragment"
    }
}
