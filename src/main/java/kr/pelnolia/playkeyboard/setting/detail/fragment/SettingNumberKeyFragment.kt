/*
 * Builds the number-key settings screen, choosing its toggles from the keyboard layouts that are
 * enabled. If the Korean layout is enabled and any enabled layout is a pad type, the list holds
 * two check items, the QWERTY one and the Korean 3by4 one. Otherwise it holds only the QWERTY
 * item. Each check is bound to a SettingPreference property reference, and tapping it opens the
 * soft keyboard. setupViews passes the list to the base fragment.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.ext.realm.RealmKeyboardRepository
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class SettingNumberKeyFragment : BaseSettingDetailFragment() {
    /**
     * Lazy because requireContext throws until the fragment is attached to a context.
     */
    private val settingPreference by lazy { SettingPreference.getInstance(requireContext()) }
    /**
     * Created when the fragment is constructed, unlike the lazy fields around it.
     */
    val keyboardRepository: RealmKeyboardRepository = PlayKeyboardService.factory.createKeyboardRepository()
    /**
     * The layout check runs once, on first access from setupViews. A layout enabled or disabled
     * later does not change the list held by this fragment instance.
     */
    private val items by lazy {
        if (keyboardRepository.isEnabled(KeyboardLayouts.LANG_KO_KR.locale) &&
            keyboardRepository.enabledLayouts.any { it.isPadType }) {
            listOf(
                SettingContentCheck("po_number_key_qwerty",
                    getString(R.string.po_number_key_qwerty_title),
                    getString(R.string.po_number_key_qwerty_desc),
                    settingPreference::isShowingNumberKeysOnTopEnabled,
                    onClick = { showSoftKeyboard() }
                ),
                SettingContentCheck("po_number_key_korean_3by4",
                    getString(R.string.po_number_key_korean_3by4_title),
                    getString(R.string.po_number_key_korean_3by4_desc),
                    settingPreference::isShowingNumberKeysOnTopCJIEnabled,
                    onClick = { showSoftKeyboard() }
                )
            )
        } else {
            listOf(
                SettingContentCheck("po_number_key_qwerty",
                    getString(R.string.po_number_key_qwerty_title),
                    getString(R.string.po_number_key_qwerty_desc),
                    settingPreference::isShowingNumberKeysOnTopEnabled,
                    onClick = { showSoftKeyboard() }
                )
            )
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Runs after the base setup so the items go into the views that setup prepared.
        setItems(items)
    }

    override fun getScreenClass(): String {
        return SettingNumberKeyFragment::class.java.simpleName
    }
}
