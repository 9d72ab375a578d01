/*
 * Gives typed access to the views of R.layout.item_theme_recommend_store_btn and holds one
 * bindable list-content view model. Callers get an instance through an inflate overload or through
 * bind on a view already inflated from that layout. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The concrete
 * subclass passes in the button and the root ConstraintLayout and implements the model setter.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendStoreBtnViewModel;

public abstract class ItemThemeRecommendStoreBtnBinding extends ViewDataBinding {

    @NonNull
    public final Button btnGoToStore;

    @NonNull
    public final ConstraintLayout clThemeStore;

    /**
     * Written only by setListContent in the concrete subclass and returned unchanged by
     * getListContent.
     */
    @Bindable
    public ThemeRecommendStoreBtnViewModel mListContent;

    /**
     * The subclass takes both views from its mapped bindings array before calling this. The
     * superclass receives the component, the root and the number of observed local fields.
     */
    public ItemThemeRecommendStoreBtnBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnGoToStore, ConstraintLayout clThemeStore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoToStore = btnGoToStore;
        this.clThemeStore = clThemeStore;
    }

    /**
     * The concrete subclass implements this, and its setVariable sends the listContent variable id
     * here.
     */
    public abstract void setListContent(@Nullable ThemeRecommendStoreBtnViewModel listContent);

    @Nullable
    public ThemeRecommendStoreBtnViewModel getListContent() {
        return mListContent;
    }

    @NonNull
    public static ItemThemeRecommendStoreBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        // The null argument selects the (inflater, component) overload rather than a parent, so
        // the tree is inflated detached with no component.
        return inflate(inflater, null);
    }

    /**
     * Passes a null component, so this behaves like the deprecated four-argument overload with no
     * binding component; when attachToRoot is true, the inflated tree is added to root.
     */
    @NonNull
    public static ItemThemeRecommendStoreBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static ItemThemeRecommendStoreBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemThemeRecommendStoreBtnBinding>inflateInternal(inflater, R.layout.item_theme_recommend_store_btn, root, attachToRoot, component);
    }

    /**
     * Always inflates with no parent and no attaching, whatever component is passed.
     */
    @Deprecated
    @NonNull
    public static ItemThemeRecommendStoreBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemThemeRecommendStoreBtnBinding>inflateInternal(inflater, R.layout.item_theme_recommend_store_btn, null, false, component);
    }

    public static ItemThemeRecommendStoreBtnBinding bind(@NonNull View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        return bind(view, null);
    }

    /**
     * The cast relies on the view having been inflated from this same layout id, which is passed
     * to the superclass bind.
     */
    @Deprecated
    public static ItemThemeRecommendStoreBtnBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemThemeRecommendStoreBtnBinding)bind(component, view, R.layout.item_theme_recommend_store_btn);
    }
}
