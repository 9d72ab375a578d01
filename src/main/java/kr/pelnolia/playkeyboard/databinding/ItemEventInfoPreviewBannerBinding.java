/*
 * Holds the views of an event/theme preview banner row and its bindable EventTitleViewModel. The
 * views are two BannerViewPagers, an IndicatorView, a second layout, a share button and a title
 * TextView. Code reads the model through getViewModel and sets it through the subclass's
 * setViewModel, which flags a rebind.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import kr.pelnolia.playkeyboard.store.eventinfo.viewmodel.EventTitleViewModel;

/**
 * The event/theme preview banner row: the banner pager, its indicator, the creator title and the share row.
 */
public abstract class ItemEventInfoPreviewBannerBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerImage;

  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final IndicatorView indicator;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View secondLayout;

  @NonNull
  public final View shareButton;

  @NonNull
  public final TextView titleText;

  /**
   * Protected, so callers cannot assign it without triggering a rebind.
   */
  @Bindable
  protected EventTitleViewModel mViewModel;

  protected ItemEventInfoPreviewBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerViewPager bannerImage, BannerViewPager bannerPager, IndicatorView indicator, View secondLayout, View shareButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.bannerPager = bannerPager;
    this.indicator = indicator;
    this.secondLayout = secondLayout;
    this.shareButton = shareButton;
    this.titleText = titleText;
  }

  /**
   * The subclass stores the model, sets dirty bit 0x1 and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable EventTitleViewModel viewModel);

  @Nullable
  public EventTitleViewModel getViewModel() {
    return mViewModel;
  }
}
