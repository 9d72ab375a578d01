/*
 * Builds the keyboard's overlay features and passes every service lifecycle, setting and theme
 * callback on to each of them. onInitialize creates six features by reflection, hands each one
 * this manager as its KeyboardFeatureView, and calls onCreate on them. It must run before the
 * other callbacks, because until then the list is empty and they reach nothing. attach(clazz)
 * keeps at most the matching features attached and detaches the rest. The attach(feature) and
 * detach(feature) callbacks run the features' onAttached/onDetached on the main thread. An RxBus
 * subscription and a daily date check set the theme-refresh flag, and onDestroy releases both the
 * features and the subscription.
 */
package kr.pelnolia.keyboardsdk.manager

import android.annotation.SuppressLint
import android.os.Handler
import android.view.inputmethod.EditorInfo

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.feature.KeyboardFeature
import kr.pelnolia.keyboardsdk.feature.KeyboardFeatureView
import kr.pelnolia.keyboardsdk.feature.OverlayFeature
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.clipboard.ClipboardKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.emoji.EmojiKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.menu.MenuKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.sticker.StickerKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.textemoji.TextEmojiKeyboardFeature
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.keyboardsdk.rx.RxEvents
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

class FeatureManager(service: PlayKeyboardService) : BaseManager(service), KeyboardFeatureView {

    /**
     * Holds the features in the order of the class array in onInitialize, so every callback
     * reaches them in that order; it stays empty before onInitialize and after onDestroy.
     */
    private val features = ArrayList<KeyboardFeature>()
    /**
     * Collects the RxBus subscription from initRxEvent so onDestroy can drop it with clear().
     */
    private val compositeDisposable = CompositeDisposable()

    private fun initRxEvent() {
        RxBus.listen(RxEvents.EventThemeRecommendRefresh::class.java)
                .subscribe {
                    // The flag is set before notifyPreferenceChanged so anything reacting to the
                    // notification already reads it as true.
                    service.keyboardPreference.setPlkeyThemeNeedToRefresh(true)
                    service.notifyPreferenceChanged()
                }.addTo(compositeDisposable)
    }

    override fun attach(feature: KeyboardFeature) {
        // Runs in GlobalScope on the main dispatcher, so onAttached runs after the current
        // main-thread work and is not tied to this manager's lifetime.
        GlobalScope.launch(Dispatchers.Main) {
            feature.onAttached(service)
        }
    }

    override fun detach(feature: KeyboardFeature) {
        GlobalScope.launch(Dispatchers.Main) {
            feature.onDetached(service)
        }
    }

    /**
     * Each feature gets onDestroy before the list is cleared; clearing the subscriptions
     * afterwards stops further theme-refresh events.
     */
    override fun onDestroy() {
        super.onDestroy()
        features.forEach { it.onDestroy(service) }
        features.clear()
        compositeDisposable.clear()
    }

    override fun onFinishInputView() {
        super.onFinishInputView()
        features.forEach { it.onFinishInputView(service) }
    }

    override fun onInitialize() {
        super.onInitialize()
        val classes: Array<Class<out OverlayFeature>> = arrayOf(
                AutoTextKeyboardFeature::class.java,
                ClipboardKeyboardFeature::class.java,
                MenuKeyboardFeature::class.java,
                TextEmojiKeyboardFeature::class.java,
                EmojiKeyboardFeature::class.java,
                StickerKeyboardFeature::class.java
        )
        // Each class needs a public constructor that takes exactly a KeyboardFeatureView;
        // otherwise getConstructor throws and initialization stops before onCreate and before the
        // Rx subscription.
        features.addAll(
                classes.map { it.getConstructor(KeyboardFeatureView::class.java).newInstance(this) as OverlayFeature }
        )
        features.forEach { it.onCreate(service) }
        initRxEvent()
    }

    override fun onKeyboardConfigurationChanged(pref: SettingPreference) {
        super.onKeyboardConfigurationChanged(pref)
        features.forEach { it.onKeyboardPreferenceChanged(service, pref) }
    }

    override fun onKeyboardLiveThemeChanged(liveTheme: LiveTheme) {
        super.onKeyboardLiveThemeChanged(liveTheme)
        features.forEach { it.onLiveThemeChanged(liveTheme) }
    }

    override fun onKeyboardThemeChanged(theme: KeyboardTheme) {
        super.onKeyboardThemeChanged(theme)
        features.forEach { it.onThemeChanged(service, theme) }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInputView(attribute, restarting)
        // Flag the theme list for a refresh once per UTC day
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // The date is a yyyyMMdd string in UTC, so the comparison below changes only once per UTC
        // day, whatever the device's time zone.
        val date = dateFormat.format(Date())
        if (service.keyboardPreference.getPlkeyThemeLastRefresh() != date) {
            // Handler() binds to the calling thread's looper; the last-refresh date is saved only
            // when the 5000 ms runnable fires, so every start within that window on a new day
            // posts another runnable.
            Handler().postDelayed({
                service.keyboardPreference.setPlkeyThemeLastRefresh(date)
                service.keyboardPreference.setPlkeyThemeNeedToRefresh(true)
            }, 5000)
        }
        features.forEach { it.onStartInputView(service, attribute, restarting) }
    }

    /**
     * Only features that are instances of clazz are attached, so a supertype matches several of
     * them; every other attached feature is detached, and features already in the wanted state are
     * left alone.
     */
    fun attach(clazz: Class<out KeyboardFeature>) {
        features.forEach {
            if (clazz.isInstance(it)) {
                if (!it.isAttached) it.attach()
            } else {
                if (it.isAttached) it.detach()
            }
        }
    }

    /**
     * Detaches every attached feature without attaching another, leaving no overlay shown.
     */
    fun detach() {
        features.forEach {
            if (it.isAttached) {
                it.detach()
            }
        }
    }
}
