/*
 * Hosts the charge screen: a pull-to-refresh layout over a two-page pager (free and cash tabs)
 * whose tab labels come from a remote-config JSON keyed by locale. initView wires the pager, tabs,
 * coupon button and event-bus listeners, then loads the user profile once. Profile loads go
 * through refreshUserProfile, which the isRefreshing flag keeps to one at a time. Coupon entry is
 * login-gated: showCouponDialog asks for login with request code 1234, and a successful result
 * re-enters it through onActivityResult. External callers steer the screen with selectTab and
 * handleArguments.
 */
package kr.pelnolia.playkeyboard.charge.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.charge.callbacks.CashRefreshConsumer
import app.charge.callbacks.ChargeFragmentErrorConsumer
import app.charge.callbacks.ChargeProfileResponseConsumer
import app.charge.callbacks.CouponClickListener
import app.charge.callbacks.ChargeRefreshConsumer
import app.charge.callbacks.ChargeRefreshListener
import app.charge.callbacks.ChargeTabConfigurator
import app.charge.callbacks.CouponSuccessConsumer
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.ui.adapters.ChargeTabAdapter
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.AttendanceStampDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.StampBookDialog
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.databinding.FragmentChargeBinding
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class ChargeFragment : BaseBindFragment<FragmentChargeBinding>(R.layout.fragment_charge) {

    /**
     * Sent as the screen class in the screen-view event from onResume, since getScreenName returns
     * null.
     */
    @JvmField val screenName = "ChargeFragment"
    private val credentialPref by lazy { CredentialPreference.getInstance() }
    /**
     * Set to true when a profile fetch starts; while it is true, further refreshUserProfile calls
     * return at once.
     */
    var isRefreshing = false
    var selectedTab: Int = 0
    /**
     * Holds the id from handleArguments for code that reacts to the free-item-clicked event.
     */
    var freeDialogId: String? = null

    // Looks for a shown dialog, first below the primary navigation fragment, else below the last added fragment.
    fun findDialogFragment(fragmentManager: FragmentManager): DialogFragment? {

        val primary = fragmentManager.primaryNavigationFragment
        if (primary != null && primary is DialogFragment && primary.showsDialog) {
            return primary
        }

        // Once a primary navigation fragment exists, the search only descends into its children
        // and never checks this manager's fragment list.
        if (primary != null) {
            val childFragmentManager = primary.childFragmentManager

            return findDialogFragment(childFragmentManager)
        }

        val fragments = fragmentManager.fragments

        // Only the most recently added fragment is checked, so dialogs lower in the list are not
        // found; an empty list ends the search with null.
        if (fragments.size > 0) {
            val lastFragment = fragments[fragments.size - 1]
            if (lastFragment is DialogFragment && lastFragment.showsDialog) {
                return lastFragment
            }
            return findDialogFragment(lastFragment.childFragmentManager)
        }

        return null
    }

    override fun initView() {

        binding?.refreshLayout?.setColorSchemeResources(R.color.primaryColor)

        binding?.refreshLayout?.setOnRefreshListener(ChargeRefreshListener(this@ChargeFragment))

        binding?.run {
            // Page order fixes the tab indexes used elsewhere: 0 is the free tab and 1 is the cash
            // tab.
            val adapter = ChargeTabAdapter(
                this@ChargeFragment.childFragmentManager, lifecycle, listOf(
                    FreeChargeTabFragment(), CashChargeTabFragment()
                )
            )
            pager.adapter = adapter

            // The locale string is used as a key into the JSON object; when it is missing, the
            // "en" entry is used, so a locale with no entry shows the English shop name.
            val shopName = Locales.getLocale()
            val shopHashJson = FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.CHARGE_STATION_SHOP_NAME)
            val shopHash = JSONObject(shopHashJson).let {
                if (it.has(shopName)) it.getString(shopName)
                else it.getString("en")
            }

            val mediator =
                TabLayoutMediator(tabLayout, pager, ChargeTabConfigurator(this@ChargeFragment, shopHash))
            mediator.attach()
            backImage.setOnClickListener(CouponClickListener(this@ChargeFragment))
        }

        refreshUserProfile()

        // Both subscriptions go into autoDisposable, which ties their lifetime to the fragment's
        // base class.
        autoDisposable.add(
            RxBus.listen(RxEvents.EventRefreshCash::class.java)
                .subscribe(
                    CashRefreshConsumer(this@ChargeFragment)
                )
        )

        autoDisposable.add(
            RxBus.listen(RxEvents.EventRefreshStamp::class.java)
                .subscribe(ChargeRefreshConsumer.INSTANCE)
        )
    }

    override fun getScreenName(): String? = null

    /**
     * Screen views are logged only while this fragment is the activity's primary navigation
     * fragment, so a resume while another screen is primary logs nothing.
     */
    override fun onResume() {
        super.onResume()

        if (activity?.supportFragmentManager?.primaryNavigationFragment == this) {
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
            }
        }
    }

    /**
     * Returns without fetching when a fetch is already running, the view binding is gone, or the
     * user is not logged in. The two flags are passed on to the success consumer.
     */
    fun refreshUserProfile(showGemDialog: Boolean = false, hapticFeedback: Boolean = false) {
        if (isRefreshing) return
        if (binding == null) return
        if (UserUtil.isLoggedIn()) {
            isRefreshing = true
            autoDisposable.add(
                UserUtil.fetchUserProfile(autoDisposable.compositeDisposable)
                    .subscribe(ChargeProfileResponseConsumer(this@ChargeFragment, showGemDialog, hapticFeedback),
                        ChargeFragmentErrorConsumer(this@ChargeFragment))
            )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK is ignored, including a cancelled login.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            0 -> refreshUserProfile()
            // 1234 is the code showCouponDialog passes to the login request, so a successful login
            // reopens the coupon flow.
            1234 -> showCouponDialog()
        }
    }

    fun showCouponDialog() {
        // When this check returns false, nothing is shown here, and the coupon dialog waits for
        // the RESULT_OK path in onActivityResult.
        if (UserUtil.requireLoginForResult(this, 1234)) {
            val couponDialogFragment = CouponDialogFragment()
            // The dialog's subject completes in onDismiss, so CouponSuccessConsumer sees that
            // completion when the dialog closes.
            val dismissSubject = couponDialogFragment.dismissSubject
            couponDialogFragment.show(childFragmentManager, "coupon_dialog")
            autoDisposable.add(
                dismissSubject
                    .subscribe(
                        CouponSuccessConsumer(this@ChargeFragment)
                    )
            )
        }
    }

    fun selectTab(index: Int) {
        // The pager holds exactly two tabs, free at 0 and cash at 1; the attendance routes pass any
        // other index: today's stamp, or the stamp book once it is taken, shown when this fragment is up.
        if (index == 0 || index == 1) {
            binding?.pager?.setCurrentItem(index, true)
        } else lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
                // Today's date is compared with lastStampDay in the same yyyyMMdd form, so a stamp
                // already taken today opens the stamp book instead.
                val today = SimpleDateFormat("yyyyMMdd").format(Date())
                if (kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(requireContext()).lastStampDay == today) {
                    StampBookDialog().show(childFragmentManager, "stamp_book")
                } else AttendanceStampDialog().apply {
                    arguments = bundleOf("reward_type" to PaymentType.CANDY,
                        "reward_amount" to StampBookDialog.dayCandyMap[getStampCount() % 7 + 1])
                }.show(childFragmentManager, "attendance_stamp")
            }
        })
    }

    fun handleArguments(mode: Bundle) {
        // A bundle without "tab" reads as 0, so the pager falls back to the free tab.
        val tab = mode.getInt("tab")
        val freeDialogPosition = mode.getInt("free_dialog_position")
        val freeDialogId = mode.getString("free_dialog_id")

        binding?.pager?.setCurrentItem(tab, true)

        // The id is stored before the event is published, so handlers of EventFreeItemClicked can
        // read freeDialogId.
        if (tab == 0 && freeDialogId != null) {
            this@ChargeFragment.freeDialogId = freeDialogId
            RxBus.publish(RxEvents.EventFreeItemClicked())
        }
    }

    companion object
}
