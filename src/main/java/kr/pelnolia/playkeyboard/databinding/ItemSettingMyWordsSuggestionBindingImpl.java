/*
 * Shows one custom word suggestion. setItem stores the object, notifies id 4 and requests a rebind
 * without touching mDirtyFlags. executeBindings clears the flags, casts mItem to
 * CustomWordSuggestion and, when it is not null, writes the input and the suggestion joined by an
 * arrow into item_layout. The constructor scans for the root ConstraintLayout and item_layout and
 * calls invalidateAll, which sets bit 0 and schedules the first rebind.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_setting_my_words_suggestion: its views by id; the code reads the bound item through the getter.
 */
public class ItemSettingMyWordsSuggestionBindingImpl extends ItemSettingMyWordsSuggestionBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id item_layout goes to slot 1; executeBindings later treats it as a
        // TextView, so the layout must declare it as one.
        sViewsWithIds.put(R.id.item_layout, 1);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSettingMyWordsSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemSettingMyWordsSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Any object is taken for id 4, but executeBindings casts it, so anything other than a
        // CustomWordSuggestion or null fails at the next rebind.
        if (4 == variableId) {
            setItem((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable java.lang.Object item) {
        this.mItem = item;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // the row shows the word as typed and the text it suggests
        kr.pelnolia.keyboardsdk.app.entity.CustomWordSuggestion word = (kr.pelnolia.keyboardsdk.app.entity.CustomWordSuggestion) mItem;
        // Example: input "ty" and suggestion "thank you" set the text to "ty → thank you"; a null
        // item leaves the last text in place.
        if (word != null) ((android.widget.TextView) itemLayout).setText(word.getInput() + " → " + word.getSuggestion());
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
