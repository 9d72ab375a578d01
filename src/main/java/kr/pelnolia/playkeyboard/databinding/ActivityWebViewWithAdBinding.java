/*
 * Holds typed references to the in-app web page's views plus an AdView banner, in the same shape
 * as the plain web page binding with one extra field. The constructor only stores the views a
 * subclass passes in.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.gms.ads.AdView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The in-app web page with a banner ad under it.
 */
public abstract class ActivityWebViewWithAdBinding extends ViewDataBinding {
  /**
   * A Google Mobile Ads banner view; loading an ad into it is left to the code that uses this
   * binding.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ProgressBar pbWebView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView wvWebView;

  /**
   * adView comes first because parameters are alphabetical; the implementation passes slot 5 here.
   */
  public ActivityWebViewWithAdBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView, ProgressBar pbWebView, TextView titleText, Toolbar toolbar, WebView wvWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.pbWebView = pbWebView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.wvWebView = wvWebView;
  }
}
