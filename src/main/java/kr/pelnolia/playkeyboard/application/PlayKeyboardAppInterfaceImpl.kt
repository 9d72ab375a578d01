/*
 * Implements the keyboard SDK's app callback interface and routes its requests to app preferences,
 * remote config, analytics and app screens. showAdvertisement reads realmThemeExists, which only
 * updateThemeStatus refreshes, so the ad decision follows the most recent updateThemeStatus call.
 * The preference singletons are fetched once, at construction, with the given context.
 */
package kr.pelnolia.playkeyboard.application

import android.content.Context
import android.content.Intent
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.realm.Realm
import kr.pelnolia.keyboardsdk.PlayKeyboardAppInterface
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.UserUtil

class PlayKeyboardAppInterfaceImpl(
    private val context: Context,
) : PlayKeyboardAppInterface {
    private var realmThemeExists = false

    private val credentialPreference =
        CredentialPreference.getInstance(
            context
        )

    private val settingPreference =
        SettingPreference.getInstance(
            context
        )

    private val tutorialPreference =
        TutorialPreference.getInstance(
            context
        )

    /**
     * Ads show only when the current theme is not a Realm event theme and is not the tutorial
     * theme. Then any expiry date forces ads; otherwise ads show for free themes when the user has
     * fewer gems than the remote threshold. With a threshold of 500, a free theme and 300 gems,
     * ads show; with 600 gems they do not.
     */
    override val showAdvertisement: Boolean get() {
        val totalGemsForNoAd = Firebase.remoteConfig
            .getLong("total_gems_to_remove_ad")
        return !realmThemeExists
                && (settingPreference.themeId != tutorialPreference.tutorialThemeId)
                && if (settingPreference.expiredDate != null) {
            true
        } else {
            if (credentialPreference.userTotalGem < totalGemsForNoAd) {
                settingPreference.isThemeFree
            } else false
        }
    }

    /**
     * A user counts as logged in when the cached profile has a non-blank user id.
     */
    override fun isLoggedIn(): Boolean = !UserUtil.userProfile.userId.isBlank()

    override fun fetchConfigs() {
        FirebaseRCUtils.fetch()
    }

    /**
     * Saves /inquiry as a pending deep link, then opens MainActivity by class name; NEW_TASK is
     * set because the context need not be an activity.
     */
    override fun openInquiry() {
        PlayApplication.instance.updateDeepLink("/inquiry")
        Intent().apply {
            setClassName(
                context,
                "kr.pelnolia.playkeyboard.MainActivity"
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(this)
        }
    }

    override fun openUserAgeGenderUpdate() {
        Intent(context,
            UpdateAgeBirthActivity::class.java
        ).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(this)
        }
    }

    /**
     * Reports only when remote config enables collection. Birth is cut to its first four
     * characters, so "19990501" gives "1999"; an empty birth, an empty gender and "other" are all
     * sent as null.
     */
    override fun sendKeyboardUsage(themeId: String, duration: Long, appId: String?) {
        val usageCollectionEnabled = Firebase.remoteConfig.getBoolean("kbd_usage_collection_enabled")
        UserUtil.isLoggedIn()
        if (!usageCollectionEnabled) {
            return
        }
        val birthYear = credentialPreference.userBirth.let { if (it.length > 4) it.substring(0, 4) else it }
        val userGender = credentialPreference.userGender.let { when { it.isNotEmpty() && it != "other" -> it else -> null } }
        analyst.logEvent(
            "keyboard_close",
            "app_id" to appId,
            "duration" to duration,
            "theme_id" to themeId,
            "gender" to userGender,
            "birth_year" to birthYear.takeIf { it.isNotEmpty() },
        )
    }

    /**
     * A non-empty preview theme id takes precedence over the selected theme. The flag becomes true
     * only when a Realm theme with that id exists and has isEvent set, and the Realm is closed
     * after the read.
     */
    override fun updateThemeStatus() {
        val previewThemeId = settingPreference.getPreviewThemeId().let { if(it.isEmpty()) null else it }
        val themeId = previewThemeId ?: settingPreference.themeId
        Realm.getDefaultInstance().run {
            realmThemeExists = where(RealmMyThemeModel::class.java)
                .equalTo("id", themeId)
                .findFirst()?.isEvent ?: false
            close()
        }
    }

    companion object
}
