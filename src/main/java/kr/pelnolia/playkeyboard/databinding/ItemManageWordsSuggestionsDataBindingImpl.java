/*
 * Binds one word-suggestion data set to three TextView rows. Calling setDataSet, or setVariable
 * with id 4, stores the set, raises a dirty bit and requests a rebind. executeBindings then writes
 * the set's language into all three rows and leaves visible only the row matching the set's
 * status. mapBindings places the rows by id in slots 1 to 3, with the root ConstraintLayout in
 * slot 0.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_manage_words_suggestions_data: its views by id; the code reads the bound item through the getter.
 */
public class ItemManageWordsSuggestionsDataBindingImpl extends ItemManageWordsSuggestionsDataBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uninstalled_layout, 1);
        sViewsWithIds.put(R.id.installed_layout, 2);
        sViewsWithIds.put(R.id.installing_layout, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Four slots are needed: the root plus the three rows mapped by id.
     */
    public ItemManageWordsSuggestionsDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemManageWordsSuggestionsDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks a pending pass with bit 0x1, the same bit setDataSet raises. executeBindings never
     * tests which bit is set; it rebinds whenever it runs.
     */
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

    /**
     * Only id 4 is accepted. Any other id returns false and leaves the data set unchanged. The
     * variable must be a WordSuggestionDataSetRealmImpl or null, or the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setDataSet((kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSetRealmImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the set before marking it dirty, so the pass that requestRebind schedules reads the
     * new value. notifyPropertyChanged(4) informs registered property listeners that the bindable
     * changed.
     */
    public void setDataSet(@Nullable kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSetRealmImpl dataSet) {
        this.mDataSet = dataSet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All dirty bits are cleared before mDataSet is read. A setDataSet call that lands during this
     * pass raises the bit again and schedules another pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // each state's row names the language; only the row of the data set's state shows
        kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSetRealmImpl dataSet = mDataSet;
        // With no data set, the rows keep whatever text and visibility they already had.
        if (dataSet == null) return;
        kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet.Status status = dataSet.getStatus();
        // Each row view is cast to TextView, so all three views mapped by id must be TextViews.
        for (android.view.View row : new android.view.View[] { uninstalledLayout, installedLayout, installingLayout }) {
            ((android.widget.TextView) row).setText(dataSet.getLanguage().getLanguage());
        }
        uninstalledLayout.setVisibility(status == kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet.Status.UNINSTALLED ? android.view.View.VISIBLE : android.view.View.GONE);
        // UNINSTALLING is grouped with INSTALLED. For example, status UNINSTALLING gives
        // uninstalled GONE, installed VISIBLE and installing GONE. A null status, or one matching
        // none of the four tested values, hides all three rows.
        installedLayout.setVisibility(status == kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet.Status.INSTALLED || status == kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet.Status.UNINSTALLING ? android.view.View.VISIBLE : android.view.View.GONE);
        installingLayout.setVisibility(status == kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet.Status.INSTALLING ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
