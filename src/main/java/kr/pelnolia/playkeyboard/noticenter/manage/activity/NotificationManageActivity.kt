/*
 * Shows a list of notification topics under section headers and lets the user turn each one on or
 * off. onCreate fills one shared list with header strings and NotificationSettingCheck rows, and
 * initView binds that list to a RecyclerView through a LastAdapter that gives each item type its
 * own layout. Tapping a row switches its topic. Turning off the reply, like or marketing topic
 * first asks for confirmation in a dialog, while any other change happens at once. Marketing
 * changes also send consent to the server for logged-in users, store a popup preference, log
 * analytics and show a toast with the date, and every tap ends by rebinding the whole list.
 */
package kr.pelnolia.playkeyboard.noticenter.manage.activity

import android.os.Bundle
import app.rx.noop.core.ErrorNoOpConsumerFour
import app.rx.noop.core.ErrorNoOpConsumerThree
import app.rx.noop.core.ResponseNoOpConsumerFour
import app.rx.noop.core.ResponseNoOpConsumerThree
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceNotificationAnalytics
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationService
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ActivityNotificationManageBinding
import kr.pelnolia.playkeyboard.databinding.ItemContentNotificationCheckBinding
import kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationSettingCheck
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

class NotificationManageActivity : BaseBindActivity<ActivityNotificationManageBinding>(R.layout.activity_notification_manage) {

    private val appPreference: ApplicationPreference by lazy { ApplicationPreference.getInstance(this) }
    private var dialog: SimpleDialog? = null
    /**
     * Holds a mix of String headers and NotificationSettingCheck rows in display order. The
     * adapter is built over this list, so the adapter's map calls decide how each element type is
     * drawn.
     */
    val notificationItems = ArrayList<Any>()

    /**
     * Lazy, so the adapter is first created in initView, when the item layouts are mapped.
     */
    private val adapter: LastAdapter by lazy {
        LastAdapter(notificationItems, BR.item)
    }

    private val notificationService: NotificationService by lazy { NotificationServiceImpl(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseRCUtils.attendanceNotifyMethod

        // Plain strings become section header rows through the String mapping in initView.
        notificationItems.add(getString(R.string.notification_manage_important_title))
        // Each row pairs a title and a description with the topic object from notificationService.
        // The topic's subscribed state drives both the row's display and the tap handling.
        notificationItems.add(NotificationSettingCheck(getString(R.string.notification_settings_marketing_title), getString(R.string.notification_manage_important_desc), notificationService.getMarketingTopic()))

        notificationItems.add(getString(R.string.notification_manage_user_content_title))
        notificationItems.add(NotificationSettingCheck(getString(R.string.notification_settings_comments_reply_title), getString(R.string.notification_manage_user_content_comments_desc), notificationService.getCommentsReplyTopic()))
        notificationItems.add(NotificationSettingCheck(getString(R.string.notification_settings_comments_like_title), getString(R.string.notification_manage_user_content_post_like_desc), notificationService.getCommentsLikeTopic()))
        notificationItems.add(NotificationSettingCheck(getString(R.string.notification_settings_ranking_title), getString(R.string.notification_manage_important_ranking_desc), notificationService.getRankingsTopic()))

        notificationItems.add(getString(R.string.notification_manage_header_system))

        notificationItems.add(NotificationSettingCheck(getString(R.string.notification_settings_update_title), getString(R.string.notification_manage_system_version_desc), notificationService.getKeyboardVersionTopic()))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any confirmation dialog still showing, so it is not left attached to a finished
        // activity.
        dialog?.dismiss()
    }

    override fun getToolbarId(): Int = R.id.toolbar_notification_manage

    override fun initView() {
        binding.rvNotification.layoutManager = LinearLayoutManager(this)

        // Header strings use the common header layout, and the adapter binds each item to the
        // BR.item variable.
        adapter.map<String>(R.layout.item_header_common)

        adapter.map<NotificationSettingCheck, ItemContentNotificationCheckBinding>(R.layout.item_content_notification_check) {
            onClick {
                // Ignores taps on a holder that no longer has a valid position, for example while
                // the list is being rebound.
                if (it.adapterPosition != RecyclerView.NO_POSITION) {
                    // Assumes the row binding always holds its item, because only
                    // NotificationSettingCheck elements are mapped to this layout.
                    val notificationSettingCheck = it.binding.mItem!!
                    val topic = notificationSettingCheck.topic

                    // Formats the current date in the device locale's medium style. Only the two
                    // marketing toasts use it.
                    val today = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(Date())
                    // A subscribed topic means this tap turns it off. Topics that need
                    // confirmation only change when the user presses the yes button.
                    if (topic.isSubscribed) {
                        when (topic.topic) {
                            "comments_reply" -> {
                                // The dialog is kept in a field so onDestroy can dismiss it. The
                                // topic is unsubscribed only in the yes handler, which also
                                // rebinds the list.
                                dialog = SimpleDialog.Builder(this@NotificationManageActivity).apply {
                                    setMessage(R.string.message_manage_reply_enable)
                                    setLeftButton(R.string.simple_dialog_default_yes, false) {
                                        topic.unsubscribe()
                                        adapter.notifyDataSetChanged()

                                        it.dismiss()
                                    }
                                    setRightButton(R.string.simple_dialog_default_no, true) {
                                        it.dismiss()
                                    }
                                }.build()
                                dialog?.show(true)
                            }
                            "comments_like" -> {
                                // Same confirmation flow as for replies, with a message specific
                                // to likes.
                                dialog = SimpleDialog.Builder(this@NotificationManageActivity).apply {
                                    setMessage(R.string.message_manage_like_enable)
                                    setLeftButton(R.string.simple_dialog_default_yes, false) {
                                        topic.unsubscribe()
                                        adapter.notifyDataSetChanged()

                                        it.dismiss()
                                    }
                                    setRightButton(R.string.simple_dialog_default_no, true) {
                                        it.dismiss()
                                    }
                                }.build()
                                dialog?.show(true)
                            }
                            "v3_marketing" -> {

                                dialog = SimpleDialog.Builder(this@NotificationManageActivity).apply {
                                    setMessage(R.string.message_manage_notice_enable)
                                    setLeftButton(R.string.simple_dialog_default_yes, false) {
                                        // Server consent is withdrawn only for logged-in users.
                                        // The no-op consumers discard both the response and any
                                        // error, and the disposable joins compositeDisposable so
                                        // it can be cleared with the activity.
                                        if (UserUtil.isLoggedIn()) {
                                            val disposable = RxNetworkHelper.getClient().setMarketingConsent(false)
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(ResponseNoOpConsumerThree.INSTANCE, ErrorNoOpConsumerThree.INSTANCE)
                                            compositeDisposable.add(disposable)
                                        }

                                        Toaster.toast(this@NotificationManageActivity, getString(R.string.marketing_notification_toast_disagree, today))

                                        // Unsubscribing before logging means logMarketingChange
                                        // receives false here.
                                        topic.unsubscribe()
                                        appPreference.setNotificationPopup(false)
                                        ServiceNotificationAnalytics.logMarketingChange(topic.isSubscribed)
                                        adapter.notifyDataSetChanged()

                                        it.dismiss()
                                    }
                                    setRightButton(R.string.simple_dialog_default_no, true) {
                                        it.dismiss()
                                    }
                                }.build()
                                dialog?.show(true)
                            }
                            else -> topic.unsubscribe()
                        }
                    } else {
                        // Subscribing never asks for confirmation and takes effect at once.
                        topic.subscribe()
                        if (topic.topic == "v3_marketing") {
                            if (UserUtil.isLoggedIn()) {
                                // Mirrors the withdrawal path: consent is sent only when logged
                                // in, and the result is ignored.
                                val disposable = RxNetworkHelper.getClient().setMarketingConsent(true)
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(ResponseNoOpConsumerFour.INSTANCE, ErrorNoOpConsumerFour.INSTANCE)
                                compositeDisposable.add(disposable)
                            }
                            // Runs after subscribe, so the logged value is true.
                            ServiceNotificationAnalytics.logMarketingChange(topic.isSubscribed)
                            appPreference.setNotificationPopup(true)
                            Toaster.toast(this@NotificationManageActivity, getString(R.string.marketing_notification_toast_agree, today))
                        }
                    }
                    // Runs after either direction of change. The notice and version topics never
                    // go through a dialog, so the logged value is already the new state.
                    when (topic.topic) {
                        "v3_notice" -> analyst.logEvent("user_noti_important_change", mapOf("value" to topic.isSubscribed))
                        "v3_keyboard_version" -> analyst.logEvent("user_noti_update_change", mapOf("value" to topic.isSubscribed))
                    }
                    // Rebinds right away. For topics waiting on a dialog nothing has changed yet,
                    // so their yes handlers rebind again after unsubscribing.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Attaches the adapter to the RecyclerView, and the following call draws the items
        // collected in onCreate.
        adapter.into(binding.rvNotification)
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val defaultFlag = 0
    }

}
