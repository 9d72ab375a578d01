/*
 * Declares the view handles of the charge screen: a back image, a vertical swipe refresh layout, a
 * tab layout, a title text and a ViewPager2. No bindable variables are declared, so these fields
 * are only for direct view access.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.pelnolia.playkeyboard.common.ui.layout.VerticalSwipeRefreshLayout;

public abstract class FragmentChargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The subclass passes each view already located and cast, in this parameter order.
   * _localFieldCount sets how many observable fields the base class tracks.
   */
  public FragmentChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, VerticalSwipeRefreshLayout refreshLayout, TabLayout tabLayout, TextView
      subtitleText, Toolbar toolbar, TextView titleText, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.pager = pager;
  }
}
