/*
 * Abstract holder for the onboarding views, each final and assigned once by the constructor in the
 * same order as the fields are declared.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * The onboarding pager: title, pages, description, hand hint, page dots and the next button.
 */
public abstract class ActivityOnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 vpOnBoarding;

  @NonNull
  public final TextView descriptionText;

  /**
   * rightImage and the following leftImage are adjacent ImageView parameters, so swapping them at
   * a call site compiles and silently exchanges the two images.
   */
  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final Button nextButton;

  /**
   * Parameter order is title, pager, description, right image, left image, dots, button; a
   * subclass must pass the views in exactly this sequence.
   */
  public ActivityOnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ViewPager2 vpOnBoarding, TextView descriptionText, ImageView rightImage, ImageView leftImage, DotsIndicator dotsIndicator, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.vpOnBoarding = vpOnBoarding;
    this.descriptionText = descriptionText;
    this.rightImage = rightImage;
    this.leftImage = leftImage;
    this.dotsIndicator = dotsIndicator;
    this.nextButton = nextButton;
  }
}
