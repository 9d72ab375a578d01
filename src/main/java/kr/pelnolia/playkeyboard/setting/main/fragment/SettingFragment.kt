/*
 * Shows the keyboard settings menu as a RecyclerView list and sends each row tap to its own screen
 * or flow. The rows are rebuilt from SettingItemObject into the items list that LastAdapter
 * renders, and the adapter picks a layout and bind and click handlers by each element's class.
 * updateSettingItems runs again when an RxBus refresh event arrives or the Realm user profile
 * results change. A profile change also rotates the profile image cache key read during binding.
 * Network calls and the bus subscription are collected in compositeDisposable, and the Glide
 * request manager follows the fragment's start and stop.
 */
package kr.pelnolia.playkeyboard.setting.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.setting.main.callback.InvitationRequestConsumer
import app.setting.main.callback.LoadingDismissConsumer
import app.setting.main.callback.RefreshSettingConsumer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.github.nitrico.lastadapter.LastAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.dordavel.channel.plugin.android.ChannelIO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.kotlin.where
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.realm.utils.RealmDataChangeUtil
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.databinding.FragmentSettingBinding
import kr.pelnolia.playkeyboard.databinding.ItemSettingAppToStudioBinding
import kr.pelnolia.playkeyboard.databinding.ItemSettingListBinding
import kr.pelnolia.playkeyboard.databinding.ItemSettingProfileBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerStoreActivity
import kr.pelnolia.playkeyboard.setting.main.model.SettingItemObject
import kr.pelnolia.playkeyboard.setting.main.ui.InvitationDialog
import kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingAppToStudioViewModel
import kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingListViewModel
import kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingProfileViewModel
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.playkeyboard.util.UserUtil

class SettingFragment : BaseBindFragment<FragmentSettingBinding>(R.layout.fragment_setting) {
    /**
     * Sent as the screen class in the screen-view event logged by onResume.
     */
    private val screenName: String = "SettingFragment"

    /**
     * Holds rows of mixed types: String headers and the three view model classes registered in
     * initView. An element of any other class has no layout mapped to it.
     */
    private val items: ArrayList<Any> = ArrayList()
    /**
     * The adapter is built over this same list object, so rows change by mutating items in place
     * and then notifying the adapter. BR.item is the binding variable that each row layout
     * receives.
     */
    private val adapter = LastAdapter(items, BR.item)
    /**
     * Lazy because requireContext only works once the fragment is attached, not while its fields
     * are being set up.
     */
    val settingPref: SettingPreference by lazy { SettingPreference.getInstance(requireContext()) }
    private val registerPreference = RegisterPreference.getInstance()

    /**
     * Public and nullable so other code can hold the open dialog here; onDestroy dismisses
     * whatever it points to.
     */
    var invitationDialog: InvitationDialog? = null
    /**
     * Glide.with(this) ties the request manager to this fragment; it is created on first use from
     * onStart or a row bind.
     */
    private val imageRequestManager: RequestManager by lazy { Glide.with(this) }

    companion object

    /**
     * Replaces every row with a fresh SettingItemObject list. The whole list is notified because
     * no per-row diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSettingItems() {
        items.clear()
        items.addAll(SettingItemObject().settingItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * Fetches the user's invitation code only when UserUtil.requireLogin returns true; otherwise
     * no request is made. The result goes to InvitationRequestConsumer on the main thread and
     * errors go to LoadingDismissConsumer.
     */
    fun fetchInvitationCode() {
        if (!UserUtil.requireLogin(requireActivity(), false)){
            return
        }
        val dis = RxNetworkHelper.getClient()
            .getMyInvitationCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InvitationRequestConsumer(this), LoadingDismissConsumer(this))
        compositeDisposable.add(dis)
    }

    fun showProgress(show: Boolean) {
        // The host activity must be MainActivity, or the cast throws ClassCastException.
        val progressDialog = (requireActivity() as MainActivity).progressDialog
        if (show) progressDialog.show() else progressDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the held invitation dialog, if any, so it is not left showing after the
        // fragment is destroyed.
        invitationDialog?.dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        // The screen view is logged only when this fragment is the activity's primary navigation
        // fragment. With no activity the value is null, the check fails and nothing is logged.
        val topFragment = activity?.supportFragmentManager?.primaryNavigationFragment
        if (topFragment == this) {
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Forwards the fragment's start to Glide so paused image requests resume.
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Pauses in-flight image requests while the fragment is not visible.
        imageRequestManager.onStop()
    }

    /**
     * Sets up the list, registers a layout and handlers for each row class, attaches the adapter,
     * fills the rows, then subscribes to refresh events and profile changes.
     */
    override fun initView() {
        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }

        // String elements use the header layout with no bind or click logic.
        adapter
                .map(String::class.java, R.layout.item_setting_list_header)
                .map<SettingProfileViewModel, ItemSettingProfileBinding>(R.layout.item_setting_profile) {
                    onBind {
                        val binding = it.binding
                        // The sign-in provider icon is chosen from userProfile.type; for example,
                        // a google account shows ic_auth_app_show_google and local shows
                        // ic_auth_app_show_false.
                        imageRequestManager
                                .load(
                                        when (UserUtil.userProfile.type) {
                                            "local" -> R.drawable.ic_auth_app_show_false
                                            "google" -> R.drawable.ic_auth_app_show_google
                                            "kakao" -> R.drawable.ic_auth_app_show_kakao
                                            "facebook" -> R.drawable.ic_auth_app_show_facebook
                                            "apple" -> R.drawable.ic_auth_app_show_apple
                                            else -> Unit
                                        }
                                )
                                .apply(RequestOptions.circleCropTransform())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(binding.checkIcon)

                        // The signature adds profileImageCacheKey to Glide's cache key. When that
                        // key is rotated after a profile change, a fresh image is loaded instead
                        // of a cached one. The landscape icon shows while loading and on failure.
                        imageRequestManager
                                .load(it.binding.viewModel!!.user?.country)
                                .apply(RequestOptions.circleCropTransform())
                                .signature(ObjectKey(settingPref.profileImageCacheKey))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .placeholder(R.drawable.seaicon_landscape_73)
                                .error(R.drawable.seaicon_landscape_73)
                                .into(binding.iconView)
                    }
                    onClick {
                        // NO_POSITION means the holder is no longer bound to a row, for example
                        // during removal, so such taps are ignored.
                        if (it.adapterPosition != RecyclerView.NO_POSITION) {
                            analyst.logEvent("user_setting_profile_click")

                            if (!UserUtil.isLoggedIn()) {
                                analyst.logEvent("user_setting_profile_login")
                            }

                            val context = requireContext()
                            // requireLogin with true; when it returns false, the tap does nothing
                            // more.
                            if (!UserUtil.requireLogin(requireActivity(), true)) return@onClick

                            // A registered user opens profile editing. An unregistered user is
                            // sent to registration and the host activity is finished.
                            when (registerPreference.isRegisterDone) {
                                true -> context.startActivity(Intent(context, EditProfileActivity::class.java))
                                false -> {
                                    context.startActivity(Intent(context, UserRegisterActivity::class.java))
                                    requireActivity().finish()
                                }
                            }
                        }
                    }
                }
                .map<SettingAppToStudioViewModel, ItemSettingAppToStudioBinding>(R.layout.item_setting_app_to_studio) {
                    onBind {
                        it.binding.viewModel!!
                    }
                    onClick {
                        if (it.adapterPosition != RecyclerView.NO_POSITION) {
                            val binding = it.binding
                            val viewModel: SettingAppToStudioViewModel = binding.viewModel!!
                        }
                    }
                }
                .map<SettingListViewModel, ItemSettingListBinding>(R.layout.item_setting_list) {
                    onBind { bindingHolder ->
                        val binding = bindingHolder.binding
                        // A tint is applied as an int color. Without one the filter is set to 0,
                        // which clears a tint left by a recycled holder from an earlier row.
                        val tint = binding.viewModel?.tintColor
                        if (tint != null) {
                            binding.ivSettingIcon.setColorFilter(tint.toInt())
                        } else {
                            binding.ivSettingIcon.setColorFilter(0)
                        }

                        // Loads the row's icon drawable into the same view that carries the color
                        // filter set above.
                        imageRequestManager
                                .load(binding.viewModel!!.imgDrawable)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(binding.ivSettingIcon)
                    }
                    onClick {
                        if (it.adapterPosition != RecyclerView.NO_POSITION) {
                            val binding = it.binding
                            val viewModel: SettingListViewModel = binding.viewModel!!

                            // Invitation code and sticker store rows open their own flows. FAQ
                            // goes elsewhere only when the remote config flag and ChannelIO.isBooted()
                            // are both true; otherwise it falls through to SettingActivity.
                            if (viewModel.title == R.string.SETTING_MENU_INVITATION_CODE) {
                                analyst.logEvent("user_setting_invitation_code_click")
                                fetchInvitationCode()
                            } else if (viewModel.title == R.string.SETTING_MENU_STICKER_STORE) {
                                analyst.logEvent("user_setting_sticker_store_click")
                                startActivity(Intent(requireContext(), SettingStickerStoreActivity::class.java))
                            } else if (viewModel.title == R.string.setting_title_cs &&
                                    FirebaseRCUtils.getBoolean(FirebaseRCUtils.Parameters.REPLACE_FAQ_TO_CHANNELIO) &&
                                    ChannelIO.isBooted()
                            ) {
                                activity?.let { ChannelIO.showMessenger(it) }
                            } else {
                                // Only the analytics event depends on the title. A title not
                                // listed here logs nothing but still opens SettingActivity. This
                                // branch is also reached by the customer service row when the
                                // ChannelIO condition above is false.
                                when (viewModel.title) {
                                    R.string.setting_title_version -> analyst.logEvent("user_setting_app_info_click")
                                    R.string.setting_title_backup -> analyst.logEvent("user_setting_backup_and_restore_click")
                                    R.string.setting_title_cs -> analyst.logEvent("user_setting_faq_click")
                                    R.string.setting_title_noti -> analyst.logEvent("user_setting_notice_click")
                                    R.string.setting_title_alternative_character -> analyst.logEvent("user_setting_special_character_click")
                                    R.string.setting_title_boilerplate -> analyst.logEvent("user_setting_frequent_click")
                                    R.string.setting_title_convenience -> analyst.logEvent("user_setting_advanced_feature_click")
                                    R.string.setting_title_font -> analyst.logEvent("user_setting_font_size_click")
                                    R.string.setting_title_lab -> analyst.logEvent("user_setting_labs_click")
                                    R.string.setting_title_keyboard_layout -> analyst.logEvent("user_setting_language_layout_click")
                                    R.string.setting_title_punctuation -> analyst.logEvent("user_setting_period_key_click")
                                    R.string.setting_title_shortcut -> analyst.logEvent("user_setting_shortcut_click")
                                    R.string.setting_title_keyboard_size -> analyst.logEvent("user_setting_keyboard_size_click")
                                    R.string.setting_title_key_feedback -> analyst.logEvent("user_setting_sound_vibration_click")
                                    R.string.setting_title_toolbar_navbar -> analyst.logEvent("user_setting_toolbar_click")
                                    R.string.setting_title_top_number -> analyst.logEvent("user_setting_top_num_click")
                                    R.string.setting_title_word_suggestion -> analyst.logEvent("user_setting_word_suggestion_click")
                                }

                                val context = requireContext()
                                val intent = Intent(requireContext(), SettingActivity::class.java)
                                // SettingActivity receives the row's string resource id under
                                // title and its keyboardTest value under keyboardTest.
                                intent.putExtra("title", viewModel.title)
                                intent.putExtra("keyboardTest", viewModel.keyboardTest)

                                context.startActivity(intent)
                            }
                        }
                    }
                }
                .into(withBinding(null).recyclerView)

        // First fill of the rows, done after the adapter is attached to the RecyclerView.
        updateSettingItems()

        // Each EventRefreshSetting posted on RxBus is handled by RefreshSettingConsumer, and the
        // subscription is kept in compositeDisposable.
        val dis = RxBus
                .listen(RxEvents.EventRefreshSetting::class.java)
                .subscribe(RefreshSettingConsumer(this))
        compositeDisposable.add(dis)

        // Refresh the list and the profile image cache key whenever the user profile changes
        RealmDataChangeUtil(lifecycle, realm.where<UserProfileModel>().findAllAsync()).observeChanges {
            updateSettingItems()
            // A current-time string gives a new key on each change, so the profile image signature
            // differs and Glide reloads the image.
            settingPref.setProfileImageCacheKey(System.currentTimeMillis().toString())
        }
    }

    /**
     * Returns null; this fragment's screen-view event is logged from onResume with screenName
     * instead.
     */
    override fun getScreenName(): String? = null
}
