/*
 * Data-binding implementation for item_language that keeps the language text view in step with the
 * bound TranslationLanguageEntity. Construction collects three views via mapBindings, clears their
 * lookup tags and calls invalidateAll. mDirtyFlags records pending work: 0x1 when the entity is
 * set, 0x2 after invalidateAll. Setters and invalidateAll change it under the object lock and call
 * requestRebind, and executeBindings takes and clears the flags and then writes
 * entity.getLanguage() into the text view.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;

public class ItemLanguageBindingImpl extends ItemLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // checkImageView has an id but no binding expression, so it is placed at index 2 by id,
        // while index 0 is the root and index 1 the text view.
        sViewsWithIds.put(R.id.checkImageView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, matching indices 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag used to find this view during mapBindings, now that it is stored.
        this.languageTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes the text even before any
        // entity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so the flag word becomes exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.translationEntity is accepted, and any other id returns false so the caller
        // knows it was not applied.
        if (BR.translationEntity == variableId) {
            setTranslationEntity((kr.pelnolia.keyboardsdk.ui.keyboard.translation.TranslationLanguageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTranslationEntity(@Nullable kr.pelnolia.keyboardsdk.ui.keyboard.translation.TranslationLanguageEntity TranslationEntity) {
        this.mTranslationEntity = TranslationEntity;
        synchronized(this) {
            // OR keeps any pending 0x2 bit, and both bits fall inside the 0x3 mask tested in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.translationEntity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset under the lock, so a setter running meanwhile re-marks them
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTranslationEntityLanguage = null;
        kr.pelnolia.keyboardsdk.ui.keyboard.translation.TranslationLanguageEntity translationEntity = mTranslationEntity;

        // Example: after setTranslationEntity the flags are 0x1, and 0x1 & 0x3 = 1 selects the
        // update. After construction they are 0x2 and are selected too.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves the string null, so the text view is cleared.
                if (translationEntity != null) {
                    // read translationEntity.language
                    javaLangStringTranslationEntityLanguage = translationEntity.getLanguage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on the same mask, so the text is written whenever either the entity or
            // invalidateAll marked work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageTextView, javaLangStringTranslationEntityLanguage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
