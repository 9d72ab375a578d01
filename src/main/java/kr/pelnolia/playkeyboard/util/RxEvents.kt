package kr.pelnolia.playkeyboard.util

/**
 * The app's events on kr.pelnolia.keyboardsdk.rx.RxBus; listeners pick them out by class.
 * The keyboard's own events (EventThemeChanged, EventThemeRecommendRefresh ...) stay in
 * kr.pelnolia.keyboardsdk.rx.RxEvents.
 */
class RxEvents {
    /** The user's cash changed; withAnimation plays the cash change on the charge screen. */
    class EventRefreshCash(val withAnimation: Boolean = false, val amount: Int = 0)

    class EventRefreshSetting

    class EventRefreshStamp

    class EventRefreshMyTheme

    /** The my-theme list changed; themes replaces the shown list. */
    class EventMyThemeDataChanged(val themes: List<Any> = ArrayList())

    class EventFilterApplied

    class EventRefreshSticker

    class EventRefreshLiveMotion

    class EventRefreshFreeChargeList

    class EventFreeItemClicked

    class EventTJOfferwallConnected

    class EventBillingManagerConnected

    class EventUserLoggedIn

    class EventEnterThemeInfo

    class EventThemeInfoRefresh

    /** The email login dialog logged in with token (a JWT); isFirst is passed on to the server login. */
    class EventEmailLoginSucceed(val isFirst: Boolean, val token: String)
}
