/*
 * Concrete binding for the clip-data header row. It maps the root ConstraintLayout and the two
 * text views out of the inflated tree and keeps a dirty-flag word that records whether a rebind is
 * pending. invalidateAll sets that word and schedules a rebind. executeBindings only clears it and
 * writes nothing to any view, so the listContent string is stored for getListContent and is not
 * pushed into the text views.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;

public class ItemClipdataHeaderBindingImpl extends ItemClipdataHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: 1 holds the title and 2 the ad-reason text,
    // with slot 0 left for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_ad_reason, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemClipdataHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two id-mapped text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemClipdataHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed as 2 then 1 because the base constructor takes tvAdReason before
    // tvTitle.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind on the same view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Runs after the field initializer, so the all-ones start value becomes 0x2, and
        // hasPendingBindings reports true until executeBindings clears it.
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
    if (BR.listContent == variableId) {
      // Any other id leaves the binding untouched and makes the method return false.
      setListContent((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListContent(@Nullable String ListContent) {
    // Stores the value only; no dirty bit is set and no rebind is requested.
    this.mListContent = ListContent;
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
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
