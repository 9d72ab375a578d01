/*
 * Runs as LastAdapter's bind callback for the add-live-motion tile. On each bind it gives the
 * tile's linearContainer a new edit click listener, built from the activity and the
 * KeywordMotionViewModel captured when this binder was created.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeAddLiveMotionBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.KeywordMotionViewModel
import app.mytheme.live.listeners.LiveThemeMotionEditClickListener

class AddLiveMotionBinder internal constructor(
    private val activity: CustomLiveThemeActivity,
    private val model: KeywordMotionViewModel
) :
    Function1<Holder<ItemCustomThemeAddLiveMotionBinding>, Unit> {
    override fun invoke(holder: Holder<ItemCustomThemeAddLiveMotionBinding>) {
        // This replaces any listener left from an earlier bind, so a recycled view acts on this
        // binder's model.
        holder.binding.linearContainer.setOnClickListener(
            LiveThemeMotionEditClickListener(activity, model)
        )
    }
}
