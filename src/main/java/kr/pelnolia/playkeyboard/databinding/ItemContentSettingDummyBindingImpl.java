/*
 * Binds a SettingContentDummy model to a row made of a root ConstraintLayout and two text views.
 * The title goes to titleView, and the description goes to descriptionView, which is shown only
 * when the description is not null. setVariable stores the model and sets bit 0, invalidateAll
 * sets bit 1, and both ask the data binding runtime for a rebind. executeBindings later takes and
 * clears the flags under the object's lock, and it writes all three view properties when either
 * bit was set. mDirtyFlags is the state these methods share.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentDummy;

public class ItemContentSettingDummyBindingImpl extends ItemContentSettingDummyBinding  {

    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemContentSettingDummyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for three binding slots: slot 0 is the root ConstraintLayout, and
        // slots 1 and 2 are the text views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemContentSettingDummyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared once mapBindings has used them to find the views.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Starts with bit 1 set, so the first executeBindings fills every view even if no model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new model or a full invalidation, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, and a value of another type makes the cast throw
        // ClassCastException; any other id leaves the binding unchanged and returns false.
        if (4 == variableId) {
            this.mItem = (SettingContentDummy) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset while locked, so a setVariable arriving during the view
            // updates below sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelTitleView = null;
        String modelDescriptionView = null;
        int descriptionVisibility = 0;
        SettingContentDummy model = mItem;
        boolean modelDescriptionViewIsNull = false;

        // Mask 0x3 covers both bits. For example, right after construction the flags are 0x2, so
        // the views are written with a null model, which leaves both texts null and the
        // description GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    modelTitleView = model.getTitle();
                    modelDescriptionView = model.getDescription();
                }


                modelDescriptionViewIsNull = (modelDescriptionView) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelDescriptionViewIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the description view is hidden when there is no description
                descriptionVisibility = ((modelDescriptionViewIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.descriptionView.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.descriptionView, modelDescriptionView);
            TextViewBindingAdapter.setText(this.titleView, modelTitleView);
        }
    }
    // dirty flag: bit 0 marks a new variable, bit 1 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
