/*
 * Binds one sent-gift list row to a SendGiftViewModel. setVariable and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under a
 * lock, and rewrites the row only when bit 1 or 2 was set. It turns the UTC creation time into a
 * localized date line and the expiry time into a whole-day countdown. The status decides which of
 * the done, expire and refund labels is visible.
 */
package kr.pelnolia.playkeyboard.databinding

import android.text.format.DateUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.store.gift.viewmodel.GiftStatus
import kr.pelnolia.playkeyboard.store.gift.viewmodel.SendGiftViewModel

class ItemSendGiftBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemSendGiftBinding(
    bindingComponent, root, 0,
    bindings[6] as CardView?, bindings[0] as ConstraintLayout?, bindings[7] as ImageView?,
    bindings[2] as TextView?, bindings[1] as TextView?, bindings[3] as TextView?,
    bindings[5] as TextView?, bindings[4] as TextView?
) {
    /**
     * Bit 1 means the view model changed and bit 2 means a full invalidation. Init's invalidateAll
     * replaces the starting -1 with 2, so the first executeBindings writes every view.
     */
    var mDirtyFlags: Long = -1L

    init {
        rootLayout.tag = null
        doneText.tag = null
        expireText.tag = null
        refundText.tag = null
        dateText.tag = null
        nameText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings fills eight slots. The card and logo listed in sViewsWithIds land in 6 and 7 and
     * the root in 0. The private constructor casts all slots in the parent's argument order.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
    )

    public override fun executeBindings() {
        var refundVisibility = 0
        var readyVisibility = 0
        var doneVisibility = 0
        var expireDaysText: String? = null
        var giftName: String? = null
        var createdDateText: String? = null
        var dirtyFlags: Long
        // Reading and zeroing the flags together under the lock means a setVariable arriving
        // during this pass sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val giftViewModel = viewModel
        val dirtyBits = dirtyFlags and 3L

        if (dirtyBits != 0L) {
            var createAt: String? = null
            var status: GiftStatus? = null
            var expiredAt: String? = null
            // A null view model leaves every text null and all three status labels GONE.
            if (giftViewModel != null) {
                createAt = giftViewModel.createdAt
                giftName = giftViewModel.name
                status = giftViewModel.status
                expiredAt = giftViewModel.expiredAt
            }
            // Gift times arrive as UTC ISO-8601 strings
            val createdFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            createdFormat.timeZone = TimeZone.getTimeZone("UTC")
            // parse throws ParseException for a string that does not match the pattern. A null
            // createdAt skips parsing and leaves the date text null.
            val createdTime = createAt?.let { createdFormat.parse(it)!!.time }
            val formattedDate: String? = createdTime?.let {
                DateUtils.formatDateTime(
                    PlayApplication.instance, it,
                    DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
                )
            }

            val isRefund = status == GiftStatus.REFUND
            val isReady = status == GiftStatus.READY
            val isDone = status == GiftStatus.DONE

            val expireFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            expireFormat.timeZone = TimeZone.getTimeZone("UTC")
            val expireTime = expiredAt?.let { expireFormat.parse(it)!!.time }
            // milliseconds per day
            val dayMillis = 86400000L
            // Subtracting whole UTC day numbers counts day boundaries, not 24-hour spans. With
            // expiry at 3 days 1 hour after the epoch and now at 1 day 23 hours, the result is 3 -
            // 1 = 2. It goes negative once the expiry day has passed.
            val daysLeft = expireTime?.let { it / dayMillis - Calendar.getInstance().timeInMillis / dayMillis }

            // These higher bits only record which way each status test went; the write step below
            // tests bits 1 and 2 alone.
            if (dirtyBits != 0L) {
                dirtyFlags = if (isRefund) dirtyFlags or 128L else dirtyFlags or 64L
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = if (isReady) dirtyFlags or 8L else dirtyFlags or 4L
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = if (isDone) dirtyFlags or 32L else dirtyFlags or 16L
            }

            createdDateText = formattedDate?.let { String.format(this.dateText.resources.getString(R.string.send_gift_date_format), it) }
            refundVisibility = if (isRefund) View.VISIBLE else View.GONE
            readyVisibility = if (isReady) View.VISIBLE else View.GONE
            doneVisibility = if (isDone) View.VISIBLE else View.GONE
            expireDaysText = daysLeft?.let { String.format(this.expireText.resources.getString(R.string.send_gift_expire_format), it) }
        }

        // Since status holds one value, at most one label is VISIBLE, and expireText with its
        // countdown shows only for READY.
        if ((dirtyFlags and 3L) != 0L) {
            this.doneText.visibility = doneVisibility
            TextViewBindingAdapter.setText(this.expireText, expireDaysText)
            this.expireText.visibility = readyVisibility
            this.refundText.visibility = refundVisibility
            TextViewBindingAdapter.setText(this.dateText, createdDateText)
            TextViewBindingAdapter.setText(this.nameText, giftName)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Only variable id 4 is accepted: it stores the view model, sets bit 1, notifies property 4
     * and schedules a rebind. Any other id returns false and changes nothing. A value of another
     * type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (4 == variableId) {
            this.viewModel = variable as SendGiftViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(4)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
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
            sViewsWithIds.put(R.id.iv_gift_logo, 7)
        }
    }

}
