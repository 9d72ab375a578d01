/*
 * Builds the lab settings screen's list of rows. When the locale is English and the remote-config
 * flag is on, it adds a checkbox bound to the AI live theme preference. Its click callback keeps
 * the repository's download state and a description row in step with the boolean it receives.
 * Otherwise the screen shows the generic lab row. The preference and repository are created lazily
 * on first use, so they need the fragment attached to a context.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.CompositeDisposable
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.ailivetheme.AiLiveThemeRepository
import kr.pelnolia.playkeyboard.common.func.ailivetheme.AiLiveThemeRepositoryImpl
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.AiLiveThemeDescriptionViewModel
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.LabViewModel
import kr.pelnolia.playkeyboard.util.Locales

class SettingLabFragment : BaseSettingDetailFragment() {
    private val settingPreference: SettingPreference by lazy {
        SettingPreference.getInstance(requireContext())
    }

    private val aiLiveThemeRepository: AiLiveThemeRepository by lazy {
        AiLiveThemeRepositoryImpl(requireContext())
    }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun setupViews() {
        super.setupViews()

        // Both the English locale and the remote flag must hold. If either fails, the checkbox
        // never appears and the else branch runs.
        if (Locales.isEnglish() && FirebaseRCUtils.labAiLiveThemeEnabled) {
            settingItems += SettingContentCheck(
                "ai-livetheme",
                getString(R.string.setting_lab_ai_livetheme_title),
                getString(R.string.setting_lab_ai_livetheme_description),
                settingPreference::isAiLiveThemeEnabled,
                onClick = {
                    if(it.not()) {
                        aiLiveThemeRepository.cancelDownload()
                        aiLiveThemeRepository.deleteCachedFiles()
                        // indexOfFirst gives -1 when no description row exists, such as after a
                        // second false callback, so the removal is skipped rather than failing.
                        settingItems.indexOfFirst { item -> item is AiLiveThemeDescriptionViewModel }.apply {
                            if(this != -1) {
                                settingItems.removeAt(this)
                                adapter.notifyItemRemoved(this)
                            }
                        }
                    } else {
                        aiLiveThemeRepository.downloadModel()
                        settingItems += AiLiveThemeDescriptionViewModel()
                        // The row was appended last, so with three items its position is 3 - 1 =
                        // 2.
                        adapter.notifyItemInserted(settingItems.size - 1)
                    }
                }
            )

            // Restores the description row when the screen is rebuilt with the preference already
            // on; no download starts here.
            if(settingPreference.isAiLiveThemeEnabled) {
                settingItems += AiLiveThemeDescriptionViewModel()
            }

        } else {
            // Without the AI live theme lab, show the generic lab screen instead
            adapter.map<SettingContentCheck, ViewDataBinding>(R.layout.item_setting_content_check) { }
            settingItems += LabViewModel()
            adapter.map<LabViewModel, ViewDataBinding>(R.layout.item_setting_lab)
        }
    }

    override fun getScreenClass(): String = "SettingLabFragment"

    companion object
}
