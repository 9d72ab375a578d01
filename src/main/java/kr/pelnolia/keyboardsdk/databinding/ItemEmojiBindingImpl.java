/*
 * Binds an Emoji to the row's label. setListContent stores the value, raises dirty bit 0x1 and
 * schedules a rebind, and executeBindings later copies the emoji's label into tvLabel. The dirty
 * bits are read and cleared under the object's lock, and the view work then runs outside the lock
 * on that snapshot. invalidateAll raises bit 0x2, which also forces the label to be rewritten, so
 * the first pass after construction always sets the text, to null if no emoji has been set.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.feature.emoji.Emoji;

public class ItemEmojiBindingImpl extends ItemEmojiBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There is no id map, so the label is located by the tag the layout puts on views that carry
    // binding expressions.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemEmojiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemEmojiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Drops the binding tag from the label once mapping has located it.
    this.tvLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setListContent((Emoji) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListContent(@Nullable Emoji ListContent) {
    this.mListContent = ListContent;
    synchronized(this) {
        // Bit 0x1 stands for listContent, as the flag mapping at the end of the class records.
        mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners about the new value before the rebind runs.
    notifyPropertyChanged(BR.listContent);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking the snapshot and clearing in one locked step means a setter that runs during the
        // view update marks a fresh pass and is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    kr.pelnolia.keyboardsdk.feature.emoji.Emoji listContent = mListContent;
    java.lang.String listContentLabel = null;

    // Mask 0x3 covers both bits: after setListContent, 0x1 & 0x3 = 1, and after invalidateAll, 0x2
    // & 0x3 = 2, so either one makes the label be recomputed.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null emoji leaves listContentLabel null, and setText then receives null.
                if (listContent != null) {
                    // read listContent.label
                    listContentLabel = listContent.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, listContentLabel);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listContent
      flag 1 (0x2L): null
    flag mapping end*/
}
