/*
 * Shows onboarding themes in a two-column grid and lets the user pick one as the tutorial theme.
 * Callers stage view models in pendingItems, and initView copies them into the adapter's backing
 * list. A tap opens a bottom sheet with that theme's preview image. Confirming in the sheet starts
 * KeyboardEnableActivity, writes the tutorial preferences and saves the theme to Realm with an
 * expiry 30 minutes ahead. Once the transaction completes, it stores the same expiry in
 * SettingPreference and finishes OnBoardingActivity.
 */
package kr.pelnolia.playkeyboard.application.onboarding

import android.annotation.SuppressLint
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import com.github.nitrico.lastadapter.LastAdapter
import kr.pelnolia.playkeyboard.common.data.realm.realmTransactionAsync
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.minutes
import androidx.core.os.bundleOf
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.onboarding.viewmodel.NUXBundleThemeListViewModel
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.databinding.FragmentThemeBundleOnBoardingBinding
import kr.pelnolia.playkeyboard.databinding.ItemNuxBundleThemeListBinding
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity

class ThemeBundleOnBoardingFragment: BaseBindFragment<FragmentThemeBundleOnBoardingBinding>(R.layout.fragment_theme_bundle_on_boarding) {

    /**
     * Holds the sheet from the latest click so onStop can dismiss it; each click replaces the
     * reference.
     */
    private var bottomSheet: ThemeBundleBottomSheet? = null
    /**
     * Staging list that can be filled before the view exists; initView is the only place in this
     * class that copies it into items.
     */
    val pendingItems = arrayListOf<NUXBundleThemeListViewModel>()
    private val items = arrayListOf<NUXBundleThemeListViewModel>()
    /**
     * items is the list the adapter reads directly, so any change to it must be followed by a
     * notify call.
     */
    private val adapter = LastAdapter(items, BR.viewModel)
    /**
     * Glide.with(this) needs an attached fragment, so the request manager is created on the first
     * bind rather than at construction.
     */
    private val imageRequestManager = lazy { Glide.with(this) }
    /**
     * Dismissing here stops the sheet from staying open once the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        bottomSheet?.dismiss()
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        binding?.apply {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            adapter.map<NUXBundleThemeListViewModel, ItemNuxBundleThemeListBinding>(R.layout.item_nux_bundle_theme_list) {
                onBind {
                    // Each cell shows a placeholder, then loads the image at its original size
                    // with immediate priority, caches only the source data on disk and cross-fades
                    // it in.
                    imageRequestManager.value
                        .load(it.binding.viewModel!!.imageUrl)
                        .placeholder(R.drawable.img_default_mytheme)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(it.binding.previewImage)
                }
                onClick {
                    // m is the clicked item; the confirm callback below captures it, so its theme
                    // fields come from that item.
                    it.binding.viewModel?.also { m ->
                        ActionNUXAnalytics.logThemeEvent("USER_NUX_ONBOARDING4_THEME_CLICK", m.theme.themeId)
                        val preview = it.binding.viewModel!!.imageUrl
                        val sheet = ThemeBundleBottomSheet()
                        // The sheet receives only the preview URL, under the key "preview".
                        sheet.arguments = bundleOf("preview" to preview)
                        // b is the sheet handed back when the user confirms; the activity is
                        // started before any preference or Realm work.
                        sheet.onThemeSelected = { b ->
                            startActivity(Intent(requireActivity(), KeyboardEnableActivity::class.java))
                            ActionNUXAnalytics.logThemeEvent("USER_NUX_ONBOARDING4_THEME_SELECT", m.theme.themeId)
                            requireContext().let { c ->
                                TutorialPreference.getInstance(c).also { p ->
                                    p.isOnBoardingDone = true
                                    p.tutorialThemeId = m.theme.themeId
                                    p.isTutorialThemeLive = m.theme.isLiveTheme
                                    // Reloads the service's preferences so it picks up the
                                    // tutorial theme values written just above.
                                    PlayKeyboardService.reloadPreferences()
                                }
                                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                // For example, a selection at 12:00:00.000 UTC gives an expiry
                                // such as "…T12:30:00.000Z"; the UTC zone on the line above keeps
                                // the literal 'Z' accurate.
                                val expiredDate = sdf.format(System.currentTimeMillis() + 30.minutes.inWholeMilliseconds)
                                // Saves the selected theme to Realm, then stores the expiry date and closes onboarding
                                autoDisposable.compositeDisposable.realmTransactionAsync({ r: Realm ->
                                    RealmMyThemeModel.create(r,
                                        m.theme.themeId,
                                        m.theme.imageUrl,
                                        m.theme.name,
                                        m.theme.creator,
                                        isSelected = false,
                                        isLiveTheme = m.theme.isLiveTheme,
                                        isDeleted = false,
                                        isHidden = isHidden,
                                        state = MyThemeState.NOT_DOWNLOADED,
                                        localLastUpdatedAt = 0L,
                                        paymentType = m.theme.paymentType,
                                        preDownloadTheme = false,
                                        priceUnit = m.theme.price,
                                        expiredDate = expiredDate
                                    )
                                }, {
                                    // Runs after the Realm transaction, so the expiry reaches
                                    // preferences only when the theme record has been written; the
                                    // safe cast makes finishing a no-op under any other host
                                    // activity.
                                    SettingPreference.getInstance(requireContext()).expiredDate = expiredDate
                                    b.dismiss()
                                    (activity as? OnBoardingActivity)?.finish()
                                })
                            }
                        }
                        // Kept for onStop; the sheet is shown on the parent fragment manager under
                        // a fixed tag.
                        bottomSheet = sheet
                        bottomSheet?.show(parentFragmentManager, "ThemeBundleBottomSheet")
                    }
                }
            }.into(recyclerView)
            // Pending items are added to the shown list only when there are some; the whole-list
            // notify covers the bulk insert.
            if (pendingItems.isNotEmpty()){
                items.addAll(pendingItems)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Fixed name this fragment reports through the base class's getScreenName.
     */
    override fun getScreenName(): String = "ThemeBundleOnBoardingFragment"
}
