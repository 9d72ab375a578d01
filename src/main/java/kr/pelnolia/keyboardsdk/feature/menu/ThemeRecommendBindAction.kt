/*
 * Binds a recommended-theme row: loads its preview image, colors the title, and wires a click to
 * onThemeClick. On click, the model is looked up again in view.themeList by the bound position.
 * The click then passes a shared throttle and a network check, and a progress popup replaces any
 * earlier one. Owned themes go to a full download-and-apply with the user token; others go to a
 * preview download. Both paths share the view's lastTimeClicked, popup and downloadManager state.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.os.SystemClock
import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendBinding
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.func.remote.NetworkHelper
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.SimpleKeyboardDialog
import kr.pelnolia.keyboardsdk.util.Toaster

class ThemeRecommendBindAction(private val view: MenuKeyboardView) :
    (Holder<ItemThemeRecommendBinding>) -> Unit {
    override fun invoke(it: Holder<ItemThemeRecommendBinding>) {
        // The position is read at bind time, and the click resolves its model from themeList with
        // it.
        val position = it.adapterPosition
        val itemBinding = it.binding

        itemBinding.apply {
            listContent?.let {
                view.imageRequestManager
                    .load(it.imageUrl)
                    .signature(ObjectKey(it.updatedAt))
                    .placeholder(R.drawable.img_dummy_theme)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivPreviewTheme)
                tvTitleTheme.isSelected = true
                tvTitleTheme.setTextColor(it.color)
                clThemeRecommend.setOnClickListener { actionView ->
                    onThemeClick(
                        view, position, actionView
                    )
                }
            }
        }
    }

    private fun onThemeClick(view: MenuKeyboardView, position: Int, clickedView: View) {
        // Returns silently when the position is out of range or the entry is not a theme model.
        val model = view.themeList.getOrNull(position) as? ThemeRecommendViewModel ?: return
        // The click is logged before the throttle check, so throttled clicks are still logged.
        ActionKeyboardPmenuAnalytics.onClickTheme(model.id)
        // The cast throws if the view's context is not the keyboard service.
        val service = view.context as PlayKeyboardService
        // Ignore repeated clicks within the throttle interval
        if (SystemClock.elapsedRealtime() - view.lastTimeClicked < view.defaultInterval) {
            return
        }
        // The timestamp is set only after passing the throttle. For example, with defaultInterval
        // 1000 and lastTimeClicked 5000, a click at 5600 returns, and one at 6000 proceeds.
        view.lastTimeClicked = SystemClock.elapsedRealtime()
        // When offline, a toast is shown and no popup is opened, but the throttle timestamp is
        // already set.
        if (!NetworkHelper.isNetworkConnected(view.context)) {
            Toaster.toast(view.context, view.context.getString(R.string.no_response_message))
            return
        }
        // The old popup is dismissed first, so view.popup refers to only one progress dialog. Its
        // cancel action receives the model and the view.
        view.popup?.dismiss()
        view.popup = SimpleKeyboardDialog.Builder(service).setProgress()
            .setProgressCancelAction(CancelPreviewAction(model, view))
            .setHideBackground(true).build()
        view.popup?.show(false)
        // The bought path passes false and the user token, with ApplyThemeAction as the callback.
        // Unbought themes use ThemePreviewAction instead.
        if (model.isBought) {
            view.downloadManager.performDownloadAndInstall(
                model.id,
                false,
                service.credentialPreference.userToken,
                ApplyThemeAction(model, view, service)
            )
        } else {
            view.downloadManager.performPreviewDownloadAndInstall(
                model.id,
                ThemePreviewAction(view, service, model)
            )
        }
    }
}
