/*
 * Binds one popular-theme card to a TopThemeListViewModel: the theme name, its download count
 * formatted by CalculateUtils.formatNumber, and the view model's hashtag. A tap on the card logs
 * an analytics event with the theme id and opens ThemeInfoActivity for that theme. setVariable and
 * invalidateAll set dirty bits and request a rebind. executeBindings clears the bits under a lock
 * and rewrites the views only when bit 1 or 2 was set, retargeting one cached OnClickListenerImpl
 * at the current view model.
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
import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.TopThemeListViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.util.CalculateUtils

class ItemTopThemeListBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>
) : ItemTopThemeListBinding(
    bindingComponent,
    view,
    0,
    bindings[6] as MaterialCardView?,
    bindings[7] as ImageView?,
    bindings[5] as TextView?,
    bindings[0] as ConstraintLayout?,
    bindings[4] as TextView?,
    bindings[3] as TextView?,
    bindings[2] as TextView?,
    bindings[1] as TextView?
) {
    /**
     * Null until the first bind with a non-null view model; afterwards reused with only its
     * viewModel replaced.
     */
    var mTopViewModelAndroidViewViewOnClickListenerNullableInnerClickAndroidViewViewOnClickListenerKtx: OnClickListenerImpl? = null
    /**
     * Bit 1 means the view model changed and bit 2 means a full invalidation. Init's invalidateAll
     * replaces the starting -1 with 2, so the first pass writes every view.
     */
    var mDirtyFlags: Long = -1L

    init {
        this.countText.tag = null
        this.rootLayout.tag = null
        this.nameText.tag = null
        this.ratingText.tag = null
        this.priceText.tag = null
        this.descriptionText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * mapBindings fills eight slots: the card and image from sViewsWithIds at 6 and 7, the root at
     * 0, and the text views in the rest. The private constructor casts them in the parent's
     * argument order.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds)
    )

    /**
     * Only id 4 is accepted; others return false with no change. A value that is not a
     * TopThemeListViewModel throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (4 == variableId) {
            this.topViewModel = variable as TopThemeListViewModel?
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
        // Reading and zeroing together under the lock means a setVariable during this pass sets
        // its bit again for the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val topViewModel = this.topViewModel
        var ratingTextVisibility = View.GONE
        val dirtyBits = dirtyFlags and 3L
        val rootLayoutAndroidViewViewOnClickListener: OnClickListenerImpl?
        val priceTextVisibility: Int
        var topViewModelTopThemeName: String? = null
        var topViewModelTopThemeDownloads: String? = null
        var topViewModelHashTag: String? = null
        if (dirtyBits != 0L) {
            // Without a view model the root gets no click listener and the texts are cleared.
            if (topViewModel != null) {
                topViewModelTopThemeName = topViewModel.topTheme.name
                topViewModelTopThemeDownloads = CalculateUtils.formatNumber(topViewModel.topTheme.downloads)
                topViewModelHashTag = topViewModel.hashTag
                var listener = this.mTopViewModelAndroidViewViewOnClickListenerNullableInnerClickAndroidViewViewOnClickListenerKtx
                if (listener == null) {
                    listener = OnClickListenerImpl()
                    this.mTopViewModelAndroidViewViewOnClickListenerNullableInnerClickAndroidViewViewOnClickListenerKtx = listener
                }
                listener.viewModel = topViewModel
                rootLayoutAndroidViewViewOnClickListener = listener
            } else {
                rootLayoutAndroidViewViewOnClickListener = null
            }
            // Bits 4, 0x10 and 0x40 only record which branch was taken; the write step tests bits
            // 1 and 2 alone.
            if (dirtyBits != 0L) {
                dirtyFlags = dirtyFlags or 4L
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            priceTextVisibility = View.GONE
        } else {
            rootLayoutAndroidViewViewOnClickListener = null
            priceTextVisibility = View.VISIBLE
        }
        // Whenever views are written, ratingText and priceText both end up GONE. The VISIBLE
        // values are chosen only when bits 1 and 2 are clear, and then nothing is written.
        val rebindBits = dirtyFlags and 3L
        if (rebindBits != 0L) {
            if (rebindBits != 0L) {
                dirtyFlags = dirtyFlags or 0x10L
            }
        } else {
            ratingTextVisibility = View.VISIBLE
        }

        // Text and visibility are written only when bit 1 or 2 was set.
        if ((dirtyFlags and 3L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, topViewModelTopThemeDownloads)
            this.rootLayout.setOnClickListener(rootLayoutAndroidViewViewOnClickListener)
            TextViewBindingAdapter.setText(this.nameText, topViewModelTopThemeName)
            this.ratingText.visibility = ratingTextVisibility
            this.priceText.visibility = priceTextVisibility
            TextViewBindingAdapter.setText(this.descriptionText, topViewModelHashTag)
        }
    }

    class OnClickListenerImpl : View.OnClickListener {
        var viewModel: TopThemeListViewModel? = null

        override fun onClick(view: View) {
            // Throws NullPointerException if tapped before any bind attached a view model. Past
            // this check, the !! on the next line cannot fail.
            Objects.requireNonNull(viewModel)
            // The same theme id goes into the analytics event and into the "_id" extra that
            // ThemeInfoActivity receives.
            val themeId = viewModel!!.topTheme.themeId
            analyst.logEvent(
                "user_store_popular_theme_click", "theme_id" to themeId
            )
            val context = view.context
            val intent = Intent(context, ThemeInfoActivity::class.java)
            intent.putExtra("_id", themeId)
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
            sViewsWithIds.put(R.id.my_theme_item_card, 6)
            sViewsWithIds.put(R.id.item_top_theme_list_image, 7)
        }
    }
}
