/*
 * Builds the email login dialog's binding from an inflated tree with eight id-bearing views: a
 * login button, email and password fields with their error texts, a title and two text links.
 * mapBindings fills a 9-slot array, and the private constructor casts the slots in order 1 to 8.
 * Unlike the activity bindings it keeps no dirty flags: invalidateAll only schedules a pass,
 * executeBindings does nothing, and setVariable accepts no variable.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;

/**
 * No bound variables: every view is looked up by id, the root by its tag.
 */
public class DialogEmailLoginBindingImpl extends DialogEmailLoginBinding {

  /**
   * Private here, so the table is reachable only inside this class.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 follow the order of the superclass's constructor parameters.
    sViewsWithIds.put(R.id.button_login, 1);
    sViewsWithIds.put(R.id.edit_text_email, 2);
    sViewsWithIds.put(R.id.edit_text_password, 3);
    sViewsWithIds.put(R.id.text_view_email_error, 4);
    sViewsWithIds.put(R.id.text_view_password_error, 5);
    sViewsWithIds.put(R.id.text_view_title, 6);
    sViewsWithIds.put(R.id.tv_sign_up, 7);
    sViewsWithIds.put(R.id.tv_find_password, 8);
  }

  public DialogEmailLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: eight mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private DialogEmailLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root at slot 0 is not kept in a field; it is only cast to View to clear its plain tag.
    super(bindingComponent, root, 0, (Button) bindings[1], (EditText) bindings[2], (EditText) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
        (TextView) bindings[8]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root after the plain tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Schedules a pass without marking anything dirty, since this class has no flag field.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, even right after invalidateAll, since nothing records a pending pass.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so callers learn that no variable was accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty: no view depends on a variable, so a scheduled pass changes nothing.
   */
  @Override
  protected void executeBindings() {
  }
}
