/*
 * Binds one recommended-theme card to a RecommendThemeListViewModel and opens ThemeInfoActivity
 * when the card is tapped. setVariable and invalidateAll set dirty bits and request a rebind.
 * executeBindings takes and clears those bits under a lock and rewrites the views only when bit 1
 * or 2 was set. A single OnClickListenerImpl is created on first need, kept in a field, and
 * pointed at the current view model on each such rebind.
 */
package kr.pelnolia.playkeyboard.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.card.MaterialCardView
import java.util.Objects
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.RecommendThemeListViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ItemThemeListBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>
) : ItemThemeListBinding(
    bindingComponent, view, 0,
    bindings[5] as MaterialCardView?, bindings[6] as ImageView?, bindings[4] as TextView?,
    bindings[0] as ConstraintLayout?, bindings[3] as TextView?, bindings[2] as TextView?,
    bindings[1] as TextView?
) {
    /**
     * Null until a bind sees a non-null view model. After that, the same object is reused and only
     * its viewModel is replaced.
     */
    var mRecommendViewModelAndroidViewViewOnClickListenerNullableInnerClickAndroidViewViewOnClickListenerKtx: OnClickListenerImpl? = null
    /**
     * Bit 1 means the view model changed and bit 2 means a full invalidation. The starting -1 is
     * replaced by 2 in init's invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    init {
        this.countText.tag = null
        this.rootLayout.tag = null
        this.nameText.tag = null
        this.ratingText.tag = null
        this.descriptionText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * mapBindings fills seven slots: the card and image listed in sViewsWithIds go to 5 and 6, and
     * the root goes to 0.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds)
    )

    /**
     * Accepts only id 4; other ids return false without touching state. Setting bit 1 and
     * requesting a rebind defers the view update to executeBindings.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (4 == variableId) {
            this.recommendViewModel = variable as RecommendThemeListViewModel?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            this.notifyPropertyChanged(4)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.mDirtyFlags != 0L) true else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L
        }

        this.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Zeroing the flags in the same locked step as reading them keeps a concurrent
        // setVariable's bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val recommendViewModel = this.recommendViewModel
        var returnViewRatingTextVisibility = View.GONE
        var viewDescriptionTextVisibility = View.VISIBLE
        val dirtyBits = dirtyFlags and 3L
        val rootLayoutAndroidViewViewOnClickListener: OnClickListenerImpl?
        if (dirtyBits != 0L) {
            if (recommendViewModel != null) {
                var listener = this.mRecommendViewModelAndroidViewViewOnClickListenerNullableInnerClickAndroidViewViewOnClickListenerKtx
                if (listener == null) {
                    listener = OnClickListenerImpl()
                    this.mRecommendViewModelAndroidViewViewOnClickListenerNullableInnerClickAndroidViewViewOnClickListenerKtx = listener
                }
                listener.viewModel = recommendViewModel
                rootLayoutAndroidViewViewOnClickListener = listener
            } else {
                rootLayoutAndroidViewViewOnClickListener = null
            }
            if (dirtyBits != 0L) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or 4L
            }
            viewDescriptionTextVisibility = View.GONE
        } else {
            rootLayoutAndroidViewViewOnClickListener = null
            returnViewRatingTextVisibility = View.VISIBLE
        }
        // Whenever this block runs, count and name text are set to null, and rating and
        // description are both GONE from the dirty branch above.
        if ((dirtyFlags and 3L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, null)
            this.rootLayout.setOnClickListener(rootLayoutAndroidViewViewOnClickListener)
            TextViewBindingAdapter.setText(this.nameText, null)
            this.ratingText.visibility = returnViewRatingTextVisibility
            this.descriptionText.visibility = viewDescriptionTextVisibility
        }
    }

    class OnClickListenerImpl : View.OnClickListener {
        var viewModel: RecommendThemeListViewModel? = null

        override fun onClick(view: View) {
            // Throws NullPointerException if tapped before any bind attached a view model;
            // executeBindings sets it before putting the listener on the root.
            Objects.requireNonNull(viewModel)
            analyst.logEvent(
                "user_store_today_theme_click", "theme_id" to null
            )
            val context = view.context
            val intent = Intent(context, ThemeInfoActivity::class.java)
            intent.putExtra("_id", null as String?)
            context.startActivity(intent)
        }
    }

    /**
     * Ids of views that have no binding expressions, each mapped to its slot in the bindings
     * array.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.my_theme_item_card, 5)
            sViewsWithIds.put(R.id.item_theme_list_image, 6)
        }
    }

}
