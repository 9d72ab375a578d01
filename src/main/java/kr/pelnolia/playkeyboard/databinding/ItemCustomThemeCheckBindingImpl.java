/*
 * Fills a switch row from its CustomThemeCheckViewModel. The constructor maps the root, two tagged
 * text views and the id-found switch. setVariable stores the model, sets the flag to 1 and
 * requests a pass. Each pass clears the flag first and then, whenever a model is present, copies
 * the title, description and checked state without testing the flag.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.BR;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.CustomThemeCheckViewModel;

/**
 * The listContent variable (BR.listContent) is kept for the code that reads it; its fields fill the tagged views. The views code reads are looked up by id, the root by its tag.
 */
public class ItemCustomThemeCheckBindingImpl extends ItemCustomThemeCheckBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 3 is the switch, found by id. Slots 1 and 2 are tagged text views and slot 0 is the
    // root, four slots in all.
    sViewsWithIds.put(R.id.toggle_switch, 3);
  }

  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  private long mDirtyFlags = -1;

  public ItemCustomThemeCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemCustomThemeCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (SwitchCompat) bindings[3]);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.listContent == variableId) {
      listContent = (CustomThemeCheckViewModel) variable;
      synchronized (this) {
        mDirtyFlags = 1;
      }
      notifyPropertyChanged(BR.listContent);
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing before the views are written means a setVariable that lands during the pass sets
    // the flag again and gets its own pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    CustomThemeCheckViewModel listContent = this.listContent;
    // A null model leaves the previous text and switch state in place.
    if (listContent != null) {
      TextViewBindingAdapter.setText(mboundView1, listContent.getTitle());
      TextViewBindingAdapter.setText(mboundView2, listContent.getDescription());
      // setChecked notifies any OnCheckedChangeListener on the switch when the state differs, so a
      // rebind can reach such a listener as if the user had toggled it.
      toggleSwitch.setChecked(listContent.getChecked());
    }
  }
}
