/*
 * Wires the item_keyboard_text_emoji layout to this binding: the CardView root and the TextView
 * with id text_emoji. It also keeps a TextEmojiViewModel as listContent, but no binding expression
 * reads it. The public constructor maps the inflated tree into a two-slot array, and the private
 * constructor hands those views to the base class. Construction ends by marking the binding dirty,
 * and the scheduled rebind then resets the flags to zero.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;

/**
 * Concrete binding for item_keyboard_text_emoji. Its views are set from code, so executeBindings only clears the flags.
 */
public class ItemKeyboardTextEmojiBindingImpl extends ItemKeyboardTextEmojiBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 1 of the array that mapBindings fills receives the view with id text_emoji; slot 0 is
    // the root, so the slot count passed below is 2.
    sViewsWithIds.put(R.id.text_emoji, 1);
  }

  public ItemKeyboardTextEmojiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemKeyboardTextEmojiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // mapBindings has already read the root's tag to find it, so the tag is cleared here.
    this.layoutTextEmoji.setTag(null);
    // Stores this binding on the root view, so a later lookup of the binding for that view returns
    // this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is ever set. setListContent never touches the flags, so assigning a new
        // view model neither marks the binding dirty nor requests a rebind.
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
    // Only BR.listContent is accepted, and every other id returns false. A non-null value of
    // another type makes the cast throw ClassCastException.
    if (BR.listContent == variableId) {
      setListContent((kr.pelnolia.keyboardsdk.feature.autotext.viewmodel.TextEmojiViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListContent(@Nullable kr.pelnolia.keyboardsdk.feature.autotext.viewmodel.TextEmojiViewModel ListContent) {
    this.mListContent = ListContent;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class was given 0 local fields, so there is nothing observed whose change could
    // trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
