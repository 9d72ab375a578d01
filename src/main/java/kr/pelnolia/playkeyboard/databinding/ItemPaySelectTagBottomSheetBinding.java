/*
 * Puts a tag string straight into the row's tag_text view whenever a variable is set. No dirty
 * state is kept and executeBindings does nothing, so nothing waits for a binding pass and
 * hasPendingBindings always answers false.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds item_pay_select_tag_bottom_sheet, a list row: the tag's text.
 */
public class ItemPaySelectTagBottomSheetBinding extends ViewDataBinding {
    public ItemPaySelectTagBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Drops the root's plain tag before setRootTag records this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * Any variableId writes the value and returns true. A null value shows empty text, and a
     * non-String value throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        ((android.widget.TextView) getRoot().findViewById(kr.pelnolia.playkeyboard.R.id.tag_text)).setText((String) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
