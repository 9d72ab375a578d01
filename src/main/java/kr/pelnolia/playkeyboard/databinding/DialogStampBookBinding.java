/*
 * Declares the stamp book dialog's view handles and the bindable stamp count, whose setter a
 * subclass implements. The count later selects the wording of the dialog's message when the
 * subclass binds. Views are assigned once from arguments the subclass has already cast.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogStampBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stampImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView stampList;

  /**
   * Boxed and nullable. The binding unboxes null as 0, which selects the singular message.
   */
  @Bindable
  public Integer mStampCount;

  /**
   * The subclass passes the views already cast, in this parameter order.
   */
  public DialogStampBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView stampImage, LinearLayout headerLayout, ConstraintLayout contentLayout,
      ProgressBar progressBar, RecyclerView stampList, TextView titleText, TextView
      descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stampImage = stampImage;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.stampList = stampList;
  }

  /**
   * The implementation stores the count, sets a dirty bit and requests a rebind. The text updates
   * on the next bind pass.
   */
  public abstract void setStampCount(@Nullable Integer stampCount);
}
