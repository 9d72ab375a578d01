/*
 * Renders one notification: title, time and message text from the view model, a grey background
 * while the item needs reading, and a hidden message line when the message is an empty string.
 * setVariable, keyed on BR.viewModel, stores the model and sets dirty bit 0x1; invalidateAll sets
 * bit 0x2; both request a rebind. executeBindings copies and clears the flags under the lock. When
 * either bit is set, it derives the colour and visibility and writes all five view properties in
 * one pass.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationViewModel;

public class ItemNotificationBindingImpl extends ItemNotificationBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 4 to 6 are found by id. Slots 1 to 3 (the bound message, title and time texts) are
    // found by binding tag, and slot 0 is the root.
    sViewsWithIds.put(R.id.notice_container, 4);
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.timeText.setTag(null);
    this.messageText.setTag(null);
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
    if (kr.pelnolia.playkeyboard.BR.viewModel == variableId) {
      this.viewModel = (NotificationViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(kr.pelnolia.playkeyboard.BR.viewModel);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NotificationViewModel viewModel = this.viewModel;
    String message = null;
    String title = null;
    String time = null;
    boolean highlighted = false;
    boolean messageEmpty = false;
    int backgroundColor = 0;
    int messageVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
          message = viewModel.getContent();
          // needToRead drives the highlight. With a null model it stays false, so the row is drawn
          // transparent.
          highlighted = viewModel.getNeedToRead();
          time = viewModel.getTime();
          title = viewModel.getTitle();
        }
        if((dirtyFlags & 0x3L) != 0) {
          // Bits 0x4 to 0x20 only record which branch was taken; the write step below still tests
          // just 0x3.
          if(highlighted) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }
        // a missing message counts as not empty
        if (message != null) {
          messageEmpty = message.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(messageEmpty) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
        // Colour 0 is fully transparent, so a row that needs no reading gets a clear background.
        // Example: needToRead true gives gray_all_white_gray, false gives ColorDrawable(0).
        backgroundColor = highlighted ? ViewDataBinding.getColorFromResource(rootLayout, R.color.gray_all_white_gray) : 0;
        // Example: content "" gives GONE, while "Hello" or null gives VISIBLE.
        messageVisibility = messageEmpty ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A new ColorDrawable is built on every pass and replaces whatever background the layout
      // had.
      this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.timeText, time);
      TextViewBindingAdapter.setText(this.messageText, message);
      this.messageText.setVisibility(messageVisibility);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
