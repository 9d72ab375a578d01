/*
 * Fills a row from its item in a deferred pass. setItem or invalidateAll sets flag 0x1 and
 * requests a rebind; executeBindings then copies the item's icon, name and selected state into the
 * image and the radio button. Views are found by their layout tags, not by ids.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds item_select_language_layout: the layout's picture, its name and whether it is the chosen one.
 */
public class ItemSelectLanguageLayoutBindingImpl extends ItemSelectLanguageLayoutBinding {
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.RadioButton mboundView2;

  public ItemSelectLanguageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots and no include or id tables: the root at 0, the image at 1 and the radio button
    // at 2, each found by its tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemSelectLanguageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.RadioButton) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag used here, so a full invalidate and a new item mark the same state.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings zeroes the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.item is accepted; other ids return false.
    if (kr.pelnolia.playkeyboard.BR.item == variableId) {
      setItem((kr.pelnolia.playkeyboard.setting.detail.viewmodel.SelectLanguageLayoutViewModel) variable);
      return true;
    }
    return false;
  }

  public void setItem(@Nullable kr.pelnolia.playkeyboard.setting.detail.viewmodel.SelectLanguageLayoutViewModel item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(kr.pelnolia.playkeyboard.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // A null item sets nothing, so the views keep what they last showed. For example,
    // setItem(null) after a selected item leaves the radio button checked.
    if (mItem != null) {
      mboundView1.setImageResource(mItem.getIcon());
      mboundView2.setText(mItem.getLayoutName());
      mboundView2.setChecked(mItem.getSelected());
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
