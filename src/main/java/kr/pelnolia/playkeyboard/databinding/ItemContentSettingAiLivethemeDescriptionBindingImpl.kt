/*
 * Sets a fixed HTML description on one text view of an AI live theme description item. setVariable
 * checks the view model with a cast but never stores it. So the text is written only when bit 0x2
 * is set, which happens through invalidateAll, and the constructor calls that. executeBindings
 * takes and clears the dirty flags under the object lock before it writes.
 */
package kr.pelnolia.playkeyboard.databinding

import android.text.Html
import android.util.SparseIntArray
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.AiLiveThemeDescriptionViewModel

class ItemContentSettingAiLivethemeDescriptionBindingImpl : ItemContentSettingAiLivethemeDescriptionBinding {
    /**
     * Every bit starts set, including 0x2, so the first pass writes the description.
     */
    private var mDirtyFlags: Long = -1
    private val rootLayout: ConstraintLayout

    /**
     * Six views are mapped: index 0 is the root, index 1 is the description view, and indices 2 to
     * 5 come from the id table.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds)) {
    }
    private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View, bindings: Array<Any?>?) : super(bindingComponent, root, 0
        , bindings!![2] as ImageView? //aiTool
        , bindings[4] as ImageView? //close
        , bindings[1] as android.widget.TextView? //descriptionView
        , bindings[3] as android.widget.TextView? //description_link
        , bindings[5] as android.widget.TextView? //errorTextView
        ) {
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.descriptionView.setTag(null)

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
        // Id 4 is accepted even when the value is null, and a value of another type throws on the
        // cast. Any other id returns false.
        if (4 == variableId) {
            // The view model is accepted but nothing in this layout binds to it
            variable as AiLiveThemeDescriptionViewModel?
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var javaLangStringDescriptionViewAndroidStringAiThemeDescription: String? = null
        // Only invalidateAll sets this bit, so setting the view model never rewrites the text.
        if ((dirtyFlags and 0x2L) != 0L) {
            javaLangStringDescriptionViewAndroidStringAiThemeDescription = descriptionView.getResources().getString(R.string.ai_theme_description)
            this.descriptionView.setText(Html.fromHtml(javaLangStringDescriptionViewAndroidStringAiThemeDescription))
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        /**
         * These four views are located by id and are never written by executeBindings.
         */
        private val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.aiTool, 2)
            sViewsWithIds.put(R.id.description_link, 3)
            sViewsWithIds.put(R.id.close, 4)
            sViewsWithIds.put(R.id.errorTextView, 5)
        }
    }
}
