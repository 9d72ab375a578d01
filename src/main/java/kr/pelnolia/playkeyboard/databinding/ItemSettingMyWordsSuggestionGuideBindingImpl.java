/*
 * A guide row with no bound variables: the constructor scans one slot for the root, clears its
 * tag, stores this binding on it and then calls invalidateAll, which only requests a rebind.
 * executeBindings does nothing, setVariable refuses every id and hasPendingBindings stays false.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * No bound variables: the root is found by its tag.
 */
public class ItemSettingMyWordsSuggestionGuideBindingImpl extends ItemSettingMyWordsSuggestionGuideBinding {

  public ItemSettingMyWordsSuggestionGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 1 with no id map: only the root is collected, at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemSettingMyWordsSuggestionGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
