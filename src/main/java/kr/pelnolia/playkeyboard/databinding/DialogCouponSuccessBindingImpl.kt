/*
 * Writes a reward count into the message text of a coupon success dialog, formatting it from a
 * string resource and rendering it as HTML. setRewardCount stores the count, marks bit 0x1 and
 * requests a rebind, while invalidateAll marks bit 0x2. executeBindings takes and clears the flags
 * under the object lock and rewrites the text when either bit is set.
 */
package kr.pelnolia.playkeyboard.databinding

import android.text.Html
import android.util.SparseIntArray
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kr.pelnolia.keyboardsdk.R

class DialogCouponSuccessBindingImpl : DialogCouponSuccessBinding {
    /**
     * Every bit starts set, so the first executeBindings always writes the text.
     */
    private var mDirtyFlags: Long = -1
    private val rootLayout: ConstraintLayout

    /**
     * mapBindings fills five slots: index 0 is the root, index 1 is the message text, and indices
     * 2 to 4 come from the id table below.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds)) {
    }
    private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View, bindings: Array<Any?>?) : super(bindingComponent, root, 0
        , bindings!![4] as android.widget.Button? //cancelButton
        , bindings[3] as ImageView? //closeButton
        , bindings[1] as android.widget.TextView? //messageText
        , bindings[2] as android.widget.TextView? //title
        ) {
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.messageText.setTag(null)

        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // Variable id 1 must hold an Int, and a null or non-Int value throws on the cast. Any
        // other id reports false.
        if (1 == variableId) {
            setRewardCount(variable as Int)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setRewardCount(RewardCount: Int) {
        this.mRewardCount = RewardCount
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Reading and clearing under the lock keeps any flag set during this pass for the next
            // pass.
            mDirtyFlags = 0
        }
        var javaLangStringRewardCountMessageText: String? = null
        val rewardCount = mRewardCount

        if ((dirtyFlags and 0x3L) != 0L) {
            // The count fills the format argument of my_reward_pop_content, so a count of 3
            // appears there, and fromHtml then applies any markup in the result.
            javaLangStringRewardCountMessageText = messageText.getResources().getString(R.string.my_reward_pop_content, rewardCount)
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            this.messageText.setText(Html.fromHtml(javaLangStringRewardCountMessageText))
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.title, 2)
            sViewsWithIds.put(R.id.close_button, 3)
            sViewsWithIds.put(R.id.cancel_button, 4)
        }
    }
}
