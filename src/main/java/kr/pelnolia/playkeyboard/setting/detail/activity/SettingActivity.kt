/*
 * Hosts one settings screen chosen from intent extras and, on the title path, a banner ad.
 * initView checks "keyboard_mode" first: a non-empty mode picks header and fragment by name and
 * returns early, so no ad is configured or loaded. Otherwise the "title" string resource id sets
 * both the header text and the fragment. The ad request configuration is then set from the user's
 * birth date before the ads SDK is initialized and the banner loaded. Every fragment goes into the
 * same container through replaceFragment.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import app.ads.init.AdsInitCompleteListener
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlinx.android.synthetic.main.activity_setting.*
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAlternativeCharacterFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAppInfoFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAutotextFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingConvenienceFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingDotKeyEditFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingFAQFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingFontSizeFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingKeyboardSizeFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingLabFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingLanguageFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingNoticeFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingNumberKeyFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingShortcutFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingSoundFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingSyncFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingToolbarNavigationBarFragment
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingWordsSuggestionsFragment
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.UserUtil

class SettingActivity : BaseActivity() {
    override fun getToolbarId(): Int = R.id.toolbar
    override fun getLayoutId(): Int = R.layout.activity_setting
    private var keyboardMode: String = ""

    override fun initView() {
        // DEFAULT_VALUE (0) is used when the extra is absent; getString with id 0 throws
        // Resources.NotFoundException before the fragment choice is reached.
        val title: Int = intent.getIntExtra("title", DEFAULT_VALUE)
        val eventParam = intent.getStringExtra("event_param") ?: ""
        val isTestMode = intent.getBooleanExtra("keyboardTest", false)
        keyboardMode = intent.getStringExtra("keyboard_mode") ?: ""

        // The test mode extra only reveals rlMiniTest; the rest of the screen is set up the same
        // way.
        if (isTestMode) {
            rlMiniTest.visibility = View.VISIBLE
        }

        if (keyboardMode.isNotEmpty()) {
            // Each branch yields the header string, and its also block swaps in the matching
            // fragment as a side effect before the text is assigned.
            tvHeader.text = when (keyboardMode) {
                "inquiry" -> getString(R.string.inquiry).also {
                    // The "isFromThemeInfo" extra becomes isDetailEnabled on the FAQ fragment, as
                    // on the setting_title_cs path below.
                    val isFromThemeInfo = intent.getBooleanExtra("isFromThemeInfo", false)
                    val settingFAQFragment = SettingFAQFragment()
                    settingFAQFragment.isDetailEnabled = isFromThemeInfo
                    replaceFragment(settingFAQFragment)
                }
                "autotext" -> getString(R.string.autotext).also {
                    replaceFragment(SettingAutotextFragment())
                }
                "shortcut" -> getString(R.string.shortcut).also {
                    replaceFragment(SettingShortcutFragment())
                }
                else -> TODO("An operation is not implemented.")
            }
            // Returning here skips the title-based fragment choice and the whole ad setup.
            return
        }

        tvHeader.text = getString(title)
        // The same string resource id that titled the header selects the fragment, so a title must
        // appear both as a string and as a case here.
        val fragment = when (title) {
            R.string.setting_title_keyboard_layout -> SettingLanguageFragment()
            R.string.setting_title_boilerplate -> SettingAutotextFragment()
            R.string.setting_title_keyboard_size -> SettingKeyboardSizeFragment()
            R.string.setting_title_punctuation -> SettingDotKeyEditFragment()
            R.string.setting_title_top_number -> SettingNumberKeyFragment()
            R.string.setting_title_toolbar_navbar -> SettingToolbarNavigationBarFragment()
            R.string.setting_title_shortcut -> SettingShortcutFragment()
            R.string.setting_title_key_feedback -> SettingSoundFragment()
            R.string.setting_title_alternative_character -> SettingAlternativeCharacterFragment()
            R.string.setting_title_word_suggestion -> SettingWordsSuggestionsFragment()
            R.string.setting_title_font -> SettingFontSizeFragment()
            R.string.setting_title_convenience -> SettingConvenienceFragment()
            R.string.setting_title_lab -> SettingLabFragment()
            R.string.setting_title_backup -> SettingSyncFragment()
            // The notice fragment receives "event_param" under "notice_id", an empty string when
            // that extra is missing.
            R.string.setting_title_noti -> {
                SettingNoticeFragment().apply {
                    arguments = bundleOf(
                        "notice_id" to eventParam
                    )
                }
            }
            R.string.setting_title_cs -> SettingFAQFragment().apply {
                isDetailEnabled = intent.getBooleanExtra("isFromThemeInfo", false)
            }
            R.string.setting_title_version -> SettingAppInfoFragment()
            else -> throw Throwable(message = "title is not existing")
        }
        replaceFragment(fragment)

        val adView: AdView = findViewById(R.id.adView)
        val rConfig: RequestConfiguration.Builder = RequestConfiguration.Builder()
        // At or over the remarketing age the request is tagged as not child-directed (0);
        // otherwise it is tagged child-directed (1) and ad content is capped at rating G.
        if (CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) {
            rConfig.setTagForChildDirectedTreatment(
                0 // false
            )
        } else {
            @Suppress("DEPRECATION")
            rConfig.setTagForChildDirectedTreatment(
                1 // true
            )
            rConfig.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }
        // The configuration is applied before initialize and loadAd so that the banner request is
        // made under it.
        MobileAds.setRequestConfiguration(rConfig.build())
        MobileAds.initialize(this, AdsInitCompleteListener.INSTANCE)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Replaces whatever fragment sits in fragment_loading, tagging the new one with its class
     * simple name, for example "SettingSoundFragment"; commit schedules the transaction rather
     * than running it at once.
     */
    private fun replaceFragment(settingFragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_loading, settingFragment, settingFragment.javaClass.simpleName
        ).commit()
    }

    companion object {
        /**
         * Fallback for a missing "title" extra; it matches no string resource case in initView.
         */
        const val DEFAULT_VALUE = 0
    }
}
