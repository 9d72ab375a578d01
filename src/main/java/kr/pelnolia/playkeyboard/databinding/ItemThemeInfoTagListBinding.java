/*
 * Holds the RecyclerView of a theme-info tag list row, passing the binding component, root and
 * local field count to ViewDataBinding before storing the view the subclass supplies.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemThemeInfoTagListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView tagList;

    public ItemThemeInfoTagListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView tagList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagList = tagList;
    }
}
