/*
 * Exposes the layout's single RecyclerView as a typed, non-null handle that the constructor sets
 * once; there are no bindable variables.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentThemeBundleOnBoardingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentThemeBundleOnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
