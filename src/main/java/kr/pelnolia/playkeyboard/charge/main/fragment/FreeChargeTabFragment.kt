/*
 * Shows the free-charge tab as one RecyclerView list, backed by the shared items list. The rows
 * are a gemstone gauge, a banner ad row, an optional cave-adventure offerwall row, then the free
 * items. onCreate sets up the ads SDK before any view exists: it builds six reward ads, loads an
 * interstitial and starts a banner load that later swaps itself into the banner row. initView maps
 * each row class to a layout, builds the list, fetches cool times and subscribes to bus events and
 * profile changes that rebuild it. A row click passes debounce, network, cooldown and login
 * checks, then shows that row's reward ad or opens the offerwall. A reward is turned into a server
 * request through requestFreeChargeById.
 */
package kr.pelnolia.playkeyboard.charge.main.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Html
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoConfig
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoSession
import co.vellezo.offerwall.Gender
import co.vellezo.offerwall.PreferenceManager
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.utils.VellezoLogger
import app.charge.callbacks.FreeChargeCoolTimeConsumer
import app.charge.callbacks.FreeChargeErrorConsumer
import app.charge.callbacks.FreeChargeResponseHandler
import app.charge.callbacks.FreeItemClickedConsumer
import app.charge.callbacks.FreeItemPurchaseErrorConsumer
import app.charge.callbacks.OfferwallConnectedConsumer
import app.charge.callbacks.RefreshFreeChargeListConsumer
import app.charge.callbacks.UserLoggedInConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.keyboardsdk.util.PlayAESCryptService
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.func.delegate.FreeChargeDelegate
import kr.pelnolia.playkeyboard.charge.main.func.delegate.FreeChargeDelegateImpl
import kr.pelnolia.playkeyboard.charge.main.model.BannerAdViewModel
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItemObject
import kr.pelnolia.playkeyboard.charge.main.model.GemstoneItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemCreateDialog
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.realm.utils.RealmDataChangeUtil
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.ad.PlayRewardAd
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.databinding.FragmentChargeTabBinding
import kr.pelnolia.playkeyboard.databinding.ItemChargeBannerAdBinding
import kr.pelnolia.playkeyboard.databinding.ItemChargeGemstoneBinding
import kr.pelnolia.playkeyboard.databinding.ItemChargeTabItemsBinding
import kr.pelnolia.playkeyboard.databinding.ItemCommonHeaderBinding
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Every FreeChargeDelegate member is forwarded to the single FreeChargeDelegateImpl instance
 * created along with the fragment.
 */
class FreeChargeTabFragment : BaseBindFragment<FragmentChargeTabBinding>(R.layout.fragment_charge_tab),
    FreeChargeDelegate by FreeChargeDelegateImpl() {
    /**
     * Assigned only in loadInterstitialAd's success callback. GemstoneToGemDialogAction shows it
     * and reloads a new one once it is dismissed.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Set after a successful login result so that the next accepted row click skips its click
     * analytics event once. The click handler resets it.
     */
    var skipAnalytics = false
    /**
     * elapsedRealtime of the last click that passed the debounce. Clicks less than 1000 ms after
     * it are dropped.
     */
    private var lastClickTime: Long = 0
    /**
     * Becomes true once the banner request has ended, whether it loaded or failed. It tells the
     * banner row to stop its placeholder blink.
     */
    private var bannerLoaded: Boolean = false
    var gemCreateDialog: GemCreateDialog? = null
    /**
     * Non-null only after the banner has loaded. Rows built before that hold null until
     * replaceBannerAd swaps them.
     */
    var bannerAdView: AdView? = null
    /**
     * Keeps the AdView created in onCreate even when its load fails, so onDestroy can always
     * destroy it.
     */
    private var bannerRequestView: AdView? = null

    /**
     * Backing list shared with the adapter. Its indexes are the adapter positions used by clicks,
     * requestFreeCharge and the login request codes, so any rebuild shifts what a saved position
     * means.
     */
    val items = arrayListOf<Any>()
    /**
     * Each row is bound through the BR.listContent variable. The per-class layouts and binders are
     * registered in initRecyclerState.
     */
    val chargeAdapter by lazy {
        LastAdapter(items, BR.listContent)
    }

    // Cleared when a reward arrives within a minute of the fragment's creation
    var rewardPending = false
    /**
     * Wall-clock milliseconds at construction. The reward callbacks compare against it to apply
     * the one-minute window.
     */
    private var creationTime = System.currentTimeMillis()
    val credentialPreference = CredentialPreference.getInstance()

    /**
     * Glide manager bound to this fragment. onStart and onStop also forward the lifecycle to it
     * explicitly.
     */
    private val imageRequestManager by lazy {
        Glide.with(this)
    }
    val notificationManager by lazy {
        requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Computed once on first use. It serves both the banner request in onCreate and the card size
     * in the banner row binder.
     */
    private val chargeAdSize by lazy {
        val display: Display = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = Point()
        display.getSize(outMetrics)
        // Screen width in px divided by density gives dp, minus 32 dp. For example, 1080 px at
        // density 3.0 gives 360 − 32 = 328 dp for the adaptive banner width.
        val lengthDp = (outMetrics.x / Resources.getSystem().displayMetrics.density).toInt() - 32
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), lengthDp)
    }

    /**
     * One PlayRewardAd per rewarded row type. All are built in onCreate and have their queues
     * emptied and references dropped in onDestroy.
     */
    private var rouletteRewardAd: PlayRewardAd? = null
    private var desertIslandRewardAd: PlayRewardAd? = null
    private var pirateRewardAd: PlayRewardAd? = null
    private var gemstoneBoxRewardAd: PlayRewardAd? = null
    private var parrotRewardAd: PlayRewardAd? = null
    var bonusRewardAd: PlayRewardAd? = null

    /**
     * Placeholder blink for the banner card while the banner is still loading.
     */
    private val blinkAnim by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.ani_blink)
    }
    /**
     * Public so BlinkItemAction can start it on a single row.
     */
    val blinkAnimTri by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anim_blink)
    }

    /**
     * Replaces the first BannerAdViewModel row with a new one wrapping the current bannerAdView
     * and rebinds only that row. When no banner row exists, for example after onDestroy cleared
     * the list, nothing happens.
     */
    private fun replaceBannerAd() {
        val adIndex = items.indexOfFirst {
            it is BannerAdViewModel
        }
        if (adIndex != -1) {
            items[adIndex] = BannerAdViewModel(bannerAdView)
            chargeAdapter.notifyItemChanged(adIndex)
        }
    }

    /**
     * Starts an asynchronous load. A failed load leaves interstitialAd as it was, which is null
     * the first time, so callers must check it before showing.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        // The ad unit id is chosen by the profile's marketing-consent flag.
        val adUnit = if (UserUtil.userProfile.isMarketingAgreed) {
            "ca-app-pub-3940256099942544/5224354917"
        } else {
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
        }
        InterstitialAd.load(requireContext(), adUnit, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(loadedAd: InterstitialAd) {
                super.onAdLoaded(loadedAd)
                interstitialAd = loadedAd
            }
        })
    }

    /**
     * Rebuilds the whole list in a fixed order: gemstone gauge, banner row, the conditional
     * cave-adventure row, then ChargeItemObject.freeItems. A full notifyDataSetChanged follows
     * because every position may shift, for example by one when the cave row appears or
     * disappears.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun rebuildItems() {
        items.clear()
        // The gauge takes the parent ChargeFragment's selectedTab. It falls back to 0 when the
        // parent is another type or absent.
        items.add(
            GemstoneItem(
                (parentFragment as? ChargeFragment)?.selectedTab ?: 0
            )
        )
        // Built with the current bannerAdView, which stays null until the banner has loaded.
        items.add(
            BannerAdViewModel(bannerAdView)
        )
        // The cave-adventure row is added only if all three hold: the user is over remarketing
        // age, the locale is Korean and the remote-config visibility flag is on.
        if ((CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) && Locales.isKorean(requireContext()) && FirebaseRCUtils.getBoolean(FirebaseRCUtils.Parameters.IS_NBT_VISIBLE)) {
            items.add(
                ChargeItem.FreeChargeBuilder().apply {
                    icon = R.drawable.charge_cave_adventure
                    title(R.string.charging_cave_adventure_title)
                    attribute(ChargeItem.FreeItemAttribute.CAVE_ADVENTURE)
                    description(getString(R.string.charging_ad))
                }.build()
            )
        }
        items.addAll(ChargeItemObject.freeItems)
        this.chargeAdapter.notifyDataSetChanged()
    }

    /**
     * Precondition: position must hold a ChargeItem. A ChargeItem without a free attribute returns
     * without a request. With reward set, "-bonus" is appended to the item id, so id "x" is sent
     * as "x-bonus".
     */
    fun requestFreeCharge(position: Int, reward: Boolean = false) {
        val item = ((items[position]) as ChargeItem).freeItemAttribute ?: return
        val profile = UserUtil.userProfile
        val localTime = System.currentTimeMillis()
        // The current time in milliseconds is encrypted with a cipher keyed by the deviceId and
        // sent together with the plain deviceId.
        val t = PlayAESCryptService(profile.deviceId).encrypt(localTime.toString())
        // The network call runs on the IO scheduler and its result is delivered on the main
        // thread, where the handlers touch views.
        val freeChargeObserv =
            RxNetworkHelper.getClient().requestFreeCharge(item.id + (if (reward) "-bonus" else ""), t, profile.deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The success handler gets the profile, item, bonus flag, this fragment and the original
        // position to apply the granted charge. Failures go to FreeItemPurchaseErrorConsumer with
        // the same item.
        val disposable = freeChargeObserv.subscribe(
            FreeChargeResponseHandler(profile, item, reward, this, position),
            FreeItemPurchaseErrorConsumer(item, this)
        )
        autoDisposable.add(disposable)
    }

    /**
     * Rows that are not ChargeItems, or that have no free attribute, map to a null id and never
     * match. Only the first matching row is charged, and an id with no row is ignored.
     */
    fun requestFreeChargeById(id: String, reward: Boolean) {
        val position = items.indexOfFirst { any ->
            val itemId = if (any is ChargeItem) {
                any.freeItemAttribute?.id
            } else {
                null
            }
            itemId == id
        }
        if (position != -1) {
            requestFreeCharge(position, reward)
        }
    }

    /**
     * Does nothing for logged-out users. Otherwise FreeChargeCoolTimeConsumer receives this
     * fragment to apply the cool times, and errors go to the shared
     * FreeChargeErrorConsumer.INSTANCE.
     */
    fun fetchRewardStatus() {
        if (!UserUtil.isLoggedIn()) {
            return
        }

        val status = RxNetworkHelper.getClient().getCoolTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = status.subscribe(FreeChargeCoolTimeConsumer(this), FreeChargeErrorConsumer.INSTANCE)
        autoDisposable.add(disposable)
    }

    /**
     * Only a successful result whose code ends in 1 is handled here; for example, 31 comes from
     * the row at position 3. Any other result only reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Login requests for free items use position * 10 + 1 as the request code
        if (resultCode == Activity.RESULT_OK && requestCode % 10 == 1) {
            // Rebuilt first because the login may change the profile fields that decide whether
            // the cave-adventure row is shown.
            rebuildItems()
            val position = items.indexOfFirst {
                (it as? ChargeItem)?.freeItemAttribute == ChargeItem.FreeItemAttribute.CAVE_ADVENTURE
            }
            val itemPosition = requestCode / 10
            // The first click after returning from login skips the click analytics event.
            skipAnalytics = true
            (parentFragment as? ChargeFragment)?.refreshUserProfile(false, false)
            return
        }
    }

    /**
     * Ad setup happens here, before the view exists: child-directed tagging, SDK initialization,
     * reward ads, the interstitial, then the banner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before initialize and before any load so every ad request carries it. Users over
        // remarketing age are tagged not child-directed. All others are tagged child-directed and
        // limited to content rating G.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().apply {
                if (CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) {
                    setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                } else {
                    setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    setMaxAdContentRating("G")
                }
            }.build()
        )
        MobileAds.initialize(requireContext())
        // All six reward ads share the same setup and differ only in their ad unit: reward amount
        // 1, one preloaded ad, developer mode off, bound to the host activity.
        rouletteRewardAd = PlayRewardAd.Builder().apply {
            setActivity(requireActivity())
            setDeveloperMode(false)
            setRewardAmount(1)
            setPreloadCount(1)
            setAdUnit(PlayRewardAd.AdUnit.ROULETTE)
        }.build()
        desertIslandRewardAd = PlayRewardAd.Builder().apply {
            setActivity(requireActivity())
            setDeveloperMode(false)
            setRewardAmount(1)
            setPreloadCount(1)
            setAdUnit(PlayRewardAd.AdUnit.DESERT_ISLAND)
        }.build()
        pirateRewardAd = PlayRewardAd.Builder().apply {
            setActivity(requireActivity())
            setDeveloperMode(false)
            setRewardAmount(1)
            setPreloadCount(1)
            setAdUnit(PlayRewardAd.AdUnit.PIRATE)
        }.build()
        gemstoneBoxRewardAd = PlayRewardAd.Builder().apply {
            setActivity(requireActivity())
            setDeveloperMode(false)
            setRewardAmount(1)
            setPreloadCount(1)
            setAdUnit(PlayRewardAd.AdUnit.GEMSTONE_BOX)
        }.build()
        parrotRewardAd = PlayRewardAd.Builder().apply {
            setActivity(requireActivity())
            setDeveloperMode(false)
            setRewardAmount(1)
            setPreloadCount(1)
            setAdUnit(PlayRewardAd.AdUnit.PARROT)
        }.build()
        bonusRewardAd = PlayRewardAd.Builder().apply {
            setActivity(requireActivity())
            setDeveloperMode(false)
            setRewardAmount(1)
            setPreloadCount(1)
            setAdUnit(PlayRewardAd.AdUnit.BONUS)
        }.build()
        loadInterstitialAd()

        // The banner view is created detached. It enters the list only after onAdLoaded, and until
        // then the banner row shows the blinking placeholder.
        val adView = AdView(requireContext())
        bannerRequestView = adView
        val adUnit = if (UserUtil.userProfile.isMarketingAgreed) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            "YOUR_ADMOB_BANNER_UNIT_ID"
        }
        adView.setAdUnitId(adUnit)
        adView.setAdSize(chargeAdSize)
        // Both outcomes set bannerLoaded and rebind the banner row. Only success publishes the
        // view through bannerAdView, so after a failure the card stays empty and stops blinking.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                bannerAdView = adView
                bannerLoaded = true
                replaceBannerAd()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                bannerLoaded = true
                replaceBannerAd()
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Cancels each row's countdown before items.clear(), because once the list is cleared this
     * loop can no longer reach the timers and their ticks would keep writing to old bindings. It
     * then dismisses the dialog, empties every reward ad queue and destroys the banner view.
     */
    override fun onDestroy() {
        super.onDestroy()
        items.forEach { row -> (row as? ChargeItem)?.let { it.timer?.cancel(); it.timer = null } }
        items.clear()
        gemCreateDialog?.dismissDialog()
        rouletteRewardAd?.adQueue?.clear()
        rouletteRewardAd = null
        desertIslandRewardAd?.adQueue?.clear()
        desertIslandRewardAd = null
        pirateRewardAd?.adQueue?.clear()
        pirateRewardAd = null
        gemstoneBoxRewardAd?.adQueue?.clear()
        gemstoneBoxRewardAd = null
        parrotRewardAd?.adQueue?.clear()
        parrotRewardAd = null
        bonusRewardAd?.adQueue?.clear()
        bonusRewardAd = null
        bannerRequestView?.destroy()
        bannerRequestView = null
        bannerAdView = null
    }

    /**
     * Forwarding start and stop lets Glide resume and pause icon requests along with the fragment.
     */
    override fun onStart() {
        super.onStart()
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        imageRequestManager.onStop()
    }

    /**
     * Registers one layout and binder per row class on chargeAdapter, then attaches the adapter to
     * the RecyclerView. It reads binding, so it must run after the view is created; initView calls
     * it.
     */
    private fun initRecyclerState() {
        // String rows render as section headers with 8/16/8/6 dp padding and no divider.
        chargeAdapter.map<String, ItemCommonHeaderBinding>(R.layout.item_common_header) {
            onBind {
                val view = it.binding.containerView
                view.setPadding(
                    CalculateUtils.dp2px(8F).toInt(),
                    CalculateUtils.dp2px(16F).toInt(),
                    CalculateUtils.dp2px(8F).toInt(),
                    CalculateUtils.dp2px(6F).toInt()
                )
                it.binding.dividerView.visibility = View.GONE
            }
        }.map<GemstoneItem, ItemChargeGemstoneBinding>(R.layout.item_charge_gemstone) {
            onBind {
                val minPadding = CalculateUtils.dp2px(20F).toInt()
                // Upper clamp, leaving 40 dp of the bar width free at the end.
                var horizontalMaxPadding = it.binding.progressBar.width.minus(CalculateUtils.dp2px(40F).toInt())
                // Integer division by 100 happens before multiplying by the count. Example at
                // density 3 with a 1000 px bar and count 50: 10 × 50 = 500, minus 60 gives 440 px
                // of start padding. Before layout the width is 0, which yields padding 0.
                val progressPosition = it.binding.progressBar.width.div(100).times(it.binding.mItem!!.gemstoneCount)
                val padding = progressPosition.minus(CalculateUtils.dp2px(20F).toInt())
                // Offsets below 20 dp snap to 0 rather than to 20 dp. Offsets above the clamp, 880
                // px in the example, stay at the clamp.
                val paddingEnd = if (padding < minPadding) {
                    0
                } else if (padding > horizontalMaxPadding) {
                    horizontalMaxPadding
                } else {
                    padding
                }
                it.binding.gemImage.setPadding(paddingEnd, 0, 0, 0)
            }
        }.map<ChargeItem, ItemChargeTabItemsBinding>(R.layout.item_charge_tab_items) {
            onBind {
                // Only the CAVE_ADVENTURE row shows the total reward; the text is set when
                // Vellezo's callback arrives.
                if ((items[it.adapterPosition] as ChargeItem).freeItemAttribute == ChargeItem.FreeItemAttribute.CAVE_ADVENTURE) {
                    Vellezo.availableReward { _, _, totalRewardPrice ->
                        it.binding.countView.text = Html.fromHtml(getString(R.string.charging_cave_adventure_reward, totalRewardPrice))
                    }
                }

                // Icons load with a cross-fade into iconView.
                imageRequestManager.load(it.binding.mItem!!.icon)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(it.binding.iconView)
                it.binding.mItem!!.let { item ->
                    item.freeItemAttribute?.let { attr ->
                        if (attr.interval != null && attr.coolTime != null) {
                            // The badge shows for any item that has both cool-time values, even if
                            // its wait is already over. In that case the timer below hides it
                            // again.
                            it.binding.badgeView.visibility = View.VISIBLE
                            // coolTime is treated as epoch seconds and interval as a length in
                            // seconds. Example: interval 3600 with coolTime 600 seconds ago leaves
                            // 1000 × 3000 = 3,000,000 ms. Once elapsed time reaches the interval,
                            // the wait is 0.
                            val lastInterval = System.currentTimeMillis() / 1000 - attr.coolTime!!.get()!!
                            var intervalTime = attr.interval!!.get()!!.toLong()
                            intervalTime = if (lastInterval >= intervalTime) {
                                0
                            } else {
                                1000 * (intervalTime - lastInterval)
                            }

                            // Rebinding the same item would otherwise leave two timers writing to
                            // its badge. A 0 ms timer finishes as soon as it starts, which hides
                            // the badge at once.
                            item.timer?.cancel()
                            item.timer = object : CountDownTimer(intervalTime, 1000) {
                                private var ticking: Boolean = false
                                override fun onTick(millisUntilFinished: Long) {
                                    // The holder may have been recycled for another item. A timer
                                    // whose item no longer matches the binding keeps running but
                                    // leaves the views alone.
                                    if (it.binding.mItem !== item) return
                                    ticking = true
                                    // Milliseconds are converted to H:M:S. For example, 3,725,000
                                    // ms is 3725 s, shown as 01:02:05. Hours are not capped at 24.
                                    val seconds = millisUntilFinished / 1000
                                    val hours = seconds / 3600
                                    val minutes = seconds % 3600 / 60
                                    val timeString = java.lang.String.format(
                                        "%02d:%02d:%02d",
                                        hours,
                                        minutes,
                                        seconds % 60
                                    )
                                    it.binding.badgeView.text = timeString

                                }

                                override fun onFinish() {
                                    if (it.binding.mItem !== item) return
                                    if (ticking) {
                                        ticking = false
                                    }
                                    it.binding.badgeView.visibility = View.GONE
                                    it.binding.badgeView.text = ""
                                }
                            }.start()
                        } else {
                            // Holders are reused, so items without cool-time data must hide a
                            // badge that a previous row may have shown.
                            it.binding.badgeView.visibility = View.GONE
                            it.binding.badgeView.text = ""
                        }
                    }
                }
            }

            // Gates are checked in order: a valid position, the 1 s debounce, the network, a free
            // attribute that is not cooling, then login. Only a click that passes all of them
            // starts the row's ad or the offerwall.
            onClick {
                val position = it.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return@onClick
                    }
                    // Stamped before the network check, so an offline click also opens a new
                    // one-second window.
                    lastClickTime = SystemClock.elapsedRealtime()
                    val item = items[position] as ChargeItem
                    // Offline clicks show the error dialog and stop before any ad is shown.
                    if (!RxNetworkHelper.isNetworkConnected()) {
                        showErrorDialog(false)
                        return@onClick
                    }
                    if (item.freeItemAttribute != null) {
                        var cooling = false
                        item.freeItemAttribute!!.run {
                            // Uses the same elapsed-seconds test as the badge. The row is cooling
                            // while fewer than interval seconds have passed since coolTime. Rows
                            // lacking either value never cool.
                            if (coolTime != null && interval != null) {
                                val lastInterval = System.currentTimeMillis() / 1000 - coolTime!!.get()!!
                                if (lastInterval < interval!!.get()!!) {
                                    cooling = true
                                }
                            }
                        }
                        if (cooling) {
                            return@onClick
                        }
                    } else {
                        return@onClick
                    }

                    if (skipAnalytics) {
                        skipAnalytics = false
                    } else {
                        analyst.logEvent(
                            "user_charge_free_item_click",
                            mapOf("item_name" to item.freeItemAttribute?.name.toString())
                        )
                    }
                    // A false result ends the click after logging the login event. The request
                    // code encodes the row as position * 10 + 1, so position 4 becomes 41, which
                    // onActivityResult recognizes.
                    if (!UserUtil.requireLoginForResult(this@FreeChargeTabFragment, position * 10 + 1)) {
                        analyst.logEvent("user_charge_free_item_login")
                        return@onClick
                    }

                    // Marketing-agreed users get a short toast for every row. The cave row adds a
                    // long one as well.
                    if (UserUtil.userProfile.isMarketingAgreed) {
                        Toaster.toast(
                            requireContext(), getString(R.string.admin_toast_message)
                        )
                    }

                    // The item is captured at click time; its row is looked up again when the
                    // reward callback fires.
                    when (item.freeItemAttribute) {
                        // Reward callbacks always request the plain item id, never the bonus
                        // variant.
                        ChargeItem.FreeItemAttribute.ROULETTE -> {
                            rouletteRewardAd?.show(object : PlayRewardAd.PlayRewardAdCallback {
                                override fun onRewarded(currencyAmount: Int) {
                                    if (rewardPending && System.currentTimeMillis() - creationTime <= 60000L) {
                                        rewardPending = false
                                    }
                                    requestFreeChargeById(ChargeItem.FreeItemAttribute.ROULETTE.id, false)
                                }
                            })
                        }
                        // The cave-adventure row opens the offerwall list screen instead of
                        // showing a reward ad.
                        ChargeItem.FreeItemAttribute.CAVE_ADVENTURE -> {
                            if (UserUtil.userProfile.isMarketingAgreed) {
                                Toaster.toastLong(
                                    requireContext(), getString(R.string.admin_toast_message)
                                )
                            }
                            // Pass user id, birth year and gender to the offerwall, then open it
                            val deviceId = UserUtil.userProfile.deviceId
                            // Runs only when the offerwall is initialized. When its stored user id
                            // differs from deviceId, the id is replaced, the repository cache is
                            // marked dirty and its preferences are cleared. The clear comes before
                            // the new id is stored, otherwise the new id would be wiped too. The
                            // login listener fires only for a non-null id.
                            if (VellezoInternal.getInstance() != null && VellezoInternal.params != null) {
                                val params = VellezoInternal.params
                                VellezoLogger.info("set uid: from='" + params.userId + "' to='" + deviceId + "'")
                                if (params.userId != deviceId) {
                                    params.userId = deviceId
                                    VellezoInternal.repository.cacheIsDirty = true
                                    PreferenceManager.preferences?.edit()?.clear()?.apply()
                                    if (deviceId != null) {
                                        VellezoInternal.loginListener?.onLogin()
                                    }
                                    PreferenceManager.putString(PreferenceManager.Companion.Field.USER_ID, deviceId)
                                }
                            }
                            // Any birth value other than empty, "child" or "skip" must begin with
                            // a four-digit year; for example, "19950312" gives 1995. Logged-out
                            // users skip this step.
                            if (UserUtil.isLoggedIn() && UserUtil.userProfile.birth != ""
                                && UserUtil.userProfile.birth != "child"
                                && UserUtil.userProfile.birth != "skip"
                            ) {
                                val birth = UserUtil.userProfile.birth!!.substring(0, 4).toInt()
                                if (VellezoInternal.params != null) {
                                    val params = VellezoInternal.params
                                    VellezoLogger.info("set birth year: from='" + params.userBirthdyear + "' to='" + birth + "'")
                                    if (params.userBirthdyear != birth) {
                                        params.userBirthdyear = birth
                                        // The birth year is written to the offerwall preferences
                                        // under a lock on PreferenceManager, and only when it
                                        // changed.
                                        synchronized(PreferenceManager) {
                                            val editor = PreferenceManager.preferences!!.edit()
                                            editor.putInt("birth_year", birth)
                                            editor.apply()
                                        }
                                    }
                                }
                            }
                            // Any value other than "male" or "female", null included, maps to
                            // UNKNOWN.
                            val gender = when (UserUtil.userProfile.gender) {
                                "male" -> Gender.MALE
                                "female" -> Gender.FEMALE
                                else -> Gender.UNKNOWN
                            }
                            if (VellezoInternal.params != null) {
                                val params = VellezoInternal.params
                                VellezoLogger.info("set gender: from='" + params.userGender + "' to='" + gender + "'")
                                if (params.userGender != gender) {
                                    params.userGender = gender
                                    PreferenceManager.putString(PreferenceManager.Companion.Field.GENDER, gender.id)
                                }
                            }
                            // The config is installed before the launch so the list screen uses
                            // this title and loading animation. The drawable must be an animation
                            // list for the cast to hold.
                            val loadingConfig = VellezoConfig()
                            loadingConfig.actionBarTitle = getString(R.string.charging_vellezo_title)
                            loadingConfig.loadingAnimation = ContextCompat.getDrawable(requireContext(), R.drawable.charging_vellezo_loading) as AnimationDrawable
                            VellezoInternal.config = loadingConfig
                            // With no offerwall instance, nothing is cleared and no screen opens.
                            val internal = VellezoInternal.getInstance()
                            if (internal != null) {
                                VellezoInternal.repository.clearAll()
                                val params = VellezoInternal.params
                                VellezoLogger.info(
                                    "Display current info\n" +
                                        "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n" +
                                        "user:\n" +
                                        "  user_id: " + params.userId + "\n" +
                                        "  gender: " + params.userGender + "\n" +
                                        "  birth_year: " + params.userBirthdyear + "\n" +
                                        "device:\n" +
                                        "  google_ad_id: " + params.googleAdId + "\n" +
                                        "  is_lat: " + params.isLat + "\n" +
                                        "app:\n" +
                                        "  package_name: " + params.packageName + "\n" +
                                        "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n"
                                )
                                // Each opening of the list starts a new VellezoSession.
                                VellezoInternal.session = VellezoSession()
                                // The list is started from the offerwall's application context,
                                // which is not an activity and therefore needs
                                // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP with SINGLE_TOP reuses an
                                // already open list screen.
                                val offerwallContext = internal.getApplicationContext()
                                if (offerwallContext != null) {
                                    val intent = Intent(offerwallContext, OfwListActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    offerwallContext.startActivity(intent)
                                }
                            }
                        }
                        ChargeItem.FreeItemAttribute.DESERT_ISLAND -> {
                            desertIslandRewardAd?.show(object : PlayRewardAd.PlayRewardAdCallback {
                                override fun onRewarded(currencyAmount: Int) {
                                    if (rewardPending && System.currentTimeMillis() - creationTime <= 60000L) {
                                        rewardPending = false
                                    }
                                    requestFreeChargeById(ChargeItem.FreeItemAttribute.DESERT_ISLAND.id, false)
                                }
                            })
                        }
                        ChargeItem.FreeItemAttribute.PIRATE -> {
                            pirateRewardAd?.show(object : PlayRewardAd.PlayRewardAdCallback {
                                override fun onRewarded(currencyAmount: Int) {
                                    if (rewardPending && System.currentTimeMillis() - creationTime <= 60000L) {
                                        rewardPending = false
                                    }
                                    requestFreeChargeById(ChargeItem.FreeItemAttribute.PIRATE.id, false)
                                }
                            })
                        }
                        ChargeItem.FreeItemAttribute.GEMSTONE_BOX -> {
                            gemstoneBoxRewardAd?.show(object : PlayRewardAd.PlayRewardAdCallback {
                                override fun onRewarded(currencyAmount: Int) {
                                    if (rewardPending && System.currentTimeMillis() - creationTime <= 60000L) {
                                        rewardPending = false
                                    }
                                    requestFreeChargeById(ChargeItem.FreeItemAttribute.GEMSTONE_BOX.id, false)
                                }
                            })
                        }
                        ChargeItem.FreeItemAttribute.PARROT -> {
                            parrotRewardAd?.show(object : PlayRewardAd.PlayRewardAdCallback {
                                override fun onRewarded(currencyAmount: Int) {
                                    if (rewardPending && System.currentTimeMillis() - creationTime <= 60000L) {
                                        rewardPending = false
                                    }
                                    requestFreeChargeById(ChargeItem.FreeItemAttribute.PARROT.id, false)
                                }
                            })
                        }
                        else -> {
                        }
                    }
                }
            }
        }.map<BannerAdViewModel, ItemChargeBannerAdBinding>(R.layout.item_charge_banner_ad) {
            // The card is sized from chargeAdSize, with its dp values converted to pixels.
            onBind {
                it.binding.cardView.layoutParams.height =
                    CalculateUtils.dp2px(chargeAdSize.height.toFloat()).toInt()
                it.binding.cardView.layoutParams.width =
                    CalculateUtils.dp2px(chargeAdSize.width.toFloat()).toInt()
                // Four cases: no view model means nothing is done; still loading means the card
                // blinks; a failed load means the card stays static and empty; a loaded banner
                // means the card stops blinking and holds the ad.
                if (it.binding.mViewModel != null) {
                    if (bannerAdView == null) {
                        if (bannerLoaded) {
                            it.binding.cardView.clearAnimation()
                        } else {
                            it.binding.cardView.startAnimation(blinkAnim)
                        }
                    } else {
                        it.binding.cardView.clearAnimation()
                        it.binding.mViewModel?.layout?.let { ad ->
                            // Re-attach only when the container does not already hold an ad view
                            if (it.binding.cardView.children.firstOrNull() is AdView && ad is AdView) {
                            } else {
                                it.binding.cardView.removeAllViews()
                                // A view can have only one parent. The ad is detached from any
                                // earlier card, such as a recycled holder's, before addView, which
                                // would otherwise throw.
                                if (ad.parent != null) {
                                    (ad.parent as? ViewGroup)?.removeView(ad)
                                }
                                it.binding.cardView.addView(ad)
                            }
                        }
                    }

                }
            }
        }.into(binding!!.recyclerView)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // Must be set before initRecyclerState attaches the adapter, so rows have a layout manager
        // from the first bind.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.setHasFixedSize(false)

        // Adapter mappings are registered before the first rebuild so every row class already has
        // a layout.
        initRecyclerState()
        rebuildItems()
        fetchRewardStatus()

        // Bus listeners are added to autoDisposable. Each consumer gets this fragment to refresh
        // the list, react to offerwall connection, react to login or handle a free-item click.
        autoDisposable.add(
            RxBus.listen(RxEvents.EventRefreshFreeChargeList::class.java).subscribe(RefreshFreeChargeListConsumer(this))
        )
        autoDisposable.add(
            RxBus.listen(RxEvents.EventTJOfferwallConnected::class.java).subscribe(OfferwallConnectedConsumer(this))
        )
        autoDisposable.add(
            RxBus.listen(RxEvents.EventUserLoggedIn::class.java).subscribe(UserLoggedInConsumer(this))
        )
        autoDisposable.add(
            RxBus.listen(RxEvents.EventFreeItemClicked::class.java).subscribe(FreeItemClickedConsumer(this))
        )

        // Published only after the click listener above has been registered.
        RxBus.publish(RxEvents.EventFreeItemClicked())

        // Any change to the stored user profiles rebuilds the list. The observer is tied to this
        // fragment's lifecycle.
        RealmDataChangeUtil(lifecycle, realm.where(UserProfileModel::class.java).findAllAsync()).observeChanges {
            rebuildItems()
        }
    }

    companion object;

    override fun getScreenName(): String = "FreeChargeTabFragment"
}
