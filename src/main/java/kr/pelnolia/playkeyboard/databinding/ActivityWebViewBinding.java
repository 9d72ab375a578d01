/*
 * Holds typed references to the in-app web page's four views, so activity code can set the title,
 * drive the progress bar and load pages without looking views up. The constructor only stores what
 * a subclass passes in.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The in-app web page: toolbar with its title, a load progress bar and the WebView.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbWebView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView wvWebView;

  /**
   * Parameters are alphabetical by field name, so ActivityWebViewBindingImpl passes its slots 3,
   * 2, 1 and 4 in that order.
   */
  public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar pbWebView, TextView titleText, Toolbar toolbar, WebView wvWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbWebView = pbWebView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.wvWebView = wvWebView;
  }
}
