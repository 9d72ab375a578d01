/*
 * Shows popups on the keyboard each time its input view starts. If ApplicationPreference holds a
 * banner with a non-empty title, it replays that banner. Otherwise it may ask a logged-in user to
 * fix a missing or invalid birth or gender, at most once a day. showBannerNotification picks the
 * popup layout from which of body, image, button and onClick are non-empty. dismissKeyboardPopup
 * blanks the stored banner fields, so the banner shows only until the user closes or follows it.
 */
package kr.pelnolia.keyboardsdk.manager

import android.os.Handler
import android.view.inputmethod.EditorInfo
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.model.BannerNotification
import kr.pelnolia.keyboardsdk.data.pref.ApplicationPreference
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.UpdatePreference
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardBannerPopupAnalytics
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.KeyboardBannerPopup
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

class KeyboardBannerManager(service: PlayKeyboardService) : BaseManager(service) {
  companion object {
    /**
     * One day in milliseconds: 24 * 3,600,000 = 86,400,000, which still fits in an Int.
     */
    private const val AGE_GENDER_CHECK_INTERVAL = 24 * 3600000

    /**
     * "child" counts as a valid gender here, and the birth check below also accepts "child" as a
     * birth value.
     */
    private val ALLOWED_GENDER = listOf("male", "female", "child")

    val SINGLE_BUTTON = "single_button"

    val IMAGE = "image"
  }

  private val updatePreference by lazy {
    UpdatePreference(service)
  }

  private val pref by lazy {
    CredentialPreference.getInstance(service)
  }

  /**
   * Blanking the title is what stops onStartInputView from replaying this banner on the next input
   * view; the other four fields are cleared too, so no stale parts remain.
   */
  internal fun dismissKeyboardPopup(popup: KeyboardBannerPopup) {
    // reset banner
    val p = ApplicationPreference.getInstance(service)

    p.recentBannerNotificationTitle = ""
    p.recentBannerNotificationBody = ""
    p.recentBannerNotificationImageUrl = ""
    p.recentBannerNotificationButton = ""
    p.recentBannerNotificationOnClick = ""
    popup.dismiss()
  }

  /**
   * True only when the whole string parses as an Int: "1990" is true, while "19a0" and "" are
   * false.
   */
  private fun String.isInt() = toIntOrNull()?.let { true } ?: false

  private fun showUserInfoUpdatePopup() {
    val appInterface = PlayKeyboardService.appInterface ?: return

    if (!appInterface.isLoggedIn()) {
      return
    }

    val birth = pref.userBirth
    val gender = pref.userGender

    // Any one failed condition triggers the prompt; for example, birth "1990" with gender "other"
    // fails only the gender check, and that is enough.
    if (listOf(
        birth.isBlank(),
        gender.isBlank(),
        !birth.isInt() && birth != "child",
        !ALLOWED_GENDER.contains(gender)
      ).any { it }) {
      // The prompt shows only when more than a day has passed since the stored time; a check
      // recorded at time T suppresses it until T + 86,400,000 ms.
      if (System.currentTimeMillis() - AGE_GENDER_CHECK_INTERVAL > updatePreference.getLastAgeGenderUpdateCheckTime()) {
        KeyboardBannerPopup.Builder(service).apply {
          val res = service.resources

          setTitleImageResource(
            res.getIdentifier("ic_app_logo_circle", "drawable", service.packageName)
          )

          setCanDismiss(false)

          setDescription(R.string.banner_update_age_gender_message)

          // Both buttons store the current time, so either answer suppresses the prompt for
          // another day.
          setStartButton(R.string.banner_update_age_gender_later, emphasize = false) {
            updatePreference.setLastAgeGenderUpdateCheckTime(System.currentTimeMillis())
            ServiceKeyboardAnalytics.onKeyboardUserInfoUpdatePopupReact(false)
            it.dismiss()
          }

          setEndButton(R.string.banner_update_age_gender_ok, emphasize = true) {
            updatePreference.setLastAgeGenderUpdateCheckTime(System.currentTimeMillis())

            PlayKeyboardService.appInterface?.apply {
              openUserAgeGenderUpdate()
            }
            ServiceKeyboardAnalytics.onKeyboardUserInfoUpdatePopupReact(true)
            it.dismiss()
          }
        }.build().show(false)

        // Logged only on the branch where the popup was actually built and shown.
        ServiceKeyboardAnalytics.onKeyboardUserInfoUpdatePopupShow()
      }
    }
  }

  override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
    val p = ApplicationPreference.getInstance(service)
    // Only the title decides whether a banner exists; a stored body or image with an empty title
    // is never shown.
    val hasNotification = p.recentBannerNotificationTitle.isNotEmpty()

    if (hasNotification) {
      showBannerNotification(
        BannerNotification.create(
          p.recentBannerNotificationTitle,
          p.recentBannerNotificationBody,
          p.recentBannerNotificationImageUrl,
          p.recentBannerNotificationButton,
          p.recentBannerNotificationOnClick
        )
      )
    }

    // The user-info prompt runs only when no banner was shown on this start, so the two popups
    // never appear together.
    if (!hasNotification) {
      // check age / gender info update
      showUserInfoUpdatePopup()
    }
  }

  /**
   * Layout rules: with empty onClick the popup has no action. With onClick and a button, the
   * single button opens the client. With onClick but no button, only the banner image opens it.
   * With a body and no image, the popup has no action.
   */
  fun showBannerNotification(notification: BannerNotification) {
    val title = notification.title

    ActionKeyboardBannerPopupAnalytics.onNotifyBannerPopup(notification.title)
    // Handler() is bound to the calling thread's looper, so the popup is built and shown after the
    // current callback returns.
    Handler().post {
      KeyboardBannerPopup.Builder(service).apply {
        // The builder is captured so the click lambdas below can reach builder.service.
        val builder = this

        setTitle(title)

        setOnClickCloseButton {
          dismissKeyboardPopup(it)
        }

        if (notification.onClick.isEmpty()) {
          // none
          if (notification.body.isNotEmpty()) {
            if (notification.imageUrl.isEmpty()) {
              setDescription(notification.body)
            } else {
              // sub title with banner image
              setSubTitle(notification.body)
              setBannerImage(notification.imageUrl)
            }
          } else {
            if (notification.imageUrl.isNotEmpty()) {
              // banner image
              setBannerImage(notification.imageUrl)
            }
          }
        } else {
          if (notification.button.isNotEmpty()) {
            // The button click is logged with the SINGLE_BUTTON tag, then opens the client with
            // the onClick action and clears the stored banner.
            setSingleButton(notification.button, emphasize = true) {
              // app open with button
              ActionKeyboardBannerPopupAnalytics.onOpenBannerPopup(notification.title, SINGLE_BUTTON)
              ClientModuleBridge.openClientWithAction(builder.service, notification.onClick)
              dismissKeyboardPopup(it)
            }
            if (notification.body.isNotEmpty()) {
              if (notification.imageUrl.isEmpty()) {
                setDescription(notification.body)
              } else {
                // sub title with banner image
                setSubTitle(notification.body)
                setBannerImage(notification.imageUrl)
              }
            } else {
              if (notification.imageUrl.isNotEmpty()) {
                // banner image
                setBannerImage(notification.imageUrl)
              }
            }
          } else {
            if (notification.body.isNotEmpty()) {
              if (notification.imageUrl.isEmpty()) {
                setDescription(notification.body)
              } else {
                // sub title with banner image
                setSubTitle(notification.body)
                // Without a button, the image becomes the click target; it is logged with the
                // IMAGE tag and then clears the banner.
                setBannerImage(notification.imageUrl) {
                  ActionKeyboardBannerPopupAnalytics.onOpenBannerPopup(notification.title, IMAGE)
                  ClientModuleBridge.openClientWithAction(builder.service, notification.onClick)
                  dismissKeyboardPopup(it)
                }
              }
            } else {
              if (notification.imageUrl.isNotEmpty()) {
                // banner image
                setBannerImage(notification.imageUrl) {
                  ActionKeyboardBannerPopupAnalytics.onOpenBannerPopup(notification.title, IMAGE)
                  ClientModuleBridge.openClientWithAction(builder.service, notification.onClick)
                  dismissKeyboardPopup(it)
                }
              }
            }
          }
        }
      }.build().show()
    }
  }
}
