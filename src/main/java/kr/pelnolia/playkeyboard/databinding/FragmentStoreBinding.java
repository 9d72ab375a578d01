/*
 * Holds typed, non-null handles to a screen's views: a toolbar with left and right icons, a web
 * view, a vertical swipe-refresh layout and a snowfall view. The layout has no bindable variables.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jetradarmobile.snowfall.SnowfallView;

import kr.pelnolia.playkeyboard.common.ui.layout.VerticalSwipeRefreshLayout;

public abstract class FragmentStoreBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final SnowfallView snowfall;
    @NonNull
    public final WebView webView;
    @NonNull
    public final VerticalSwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Callers pass the views already cast to their types; the subclass takes them from its mapped
     * bindings array in this exact order.
     */
    public FragmentStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , ImageView leftIcon
        , ImageView rightIcon
        , SnowfallView snowfall
        , WebView webView
        , VerticalSwipeRefreshLayout refreshLayout
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.snowfall = snowfall;
        this.webView = webView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
}
