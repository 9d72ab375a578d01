/*
 * Exposes the RecyclerView and TextView of R.layout.layout_keyboard_emoji_palette as final fields,
 * with no bindable variables. Instances come from the inflate overloads or from bind on an
 * existing view, and every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The concrete subclass takes both views from its mapped bindings array and
 * passes them to the constructor.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.keyboardsdk.R;

public abstract class LayoutKeyboardEmojiPaletteBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvEmojiPalette;

    @NonNull
    public final TextView tvEmojiRecentNone;

    /**
     * Both view references are final and are set once here. The subclass supplies them from
     * bindings slots 2 and 1, in that order.
     */
    public LayoutKeyboardEmojiPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvEmojiPalette, TextView tvEmojiRecentNone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvEmojiPalette = rvEmojiPalette;
        this.tvEmojiRecentNone = tvEmojiRecentNone;
    }

    @NonNull
    public static LayoutKeyboardEmojiPaletteBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        // The null argument selects the (inflater, component) overload rather than a parent, so
        // the view comes back detached.
        return inflate(inflater, null);
    }

    /**
     * Forwards with a null component. root serves as the parent for layout parameters, and it also
     * receives the tree when attachToRoot is true.
     */
    @NonNull
    public static LayoutKeyboardEmojiPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static LayoutKeyboardEmojiPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutKeyboardEmojiPaletteBinding>inflateInternal(inflater, R.layout.layout_keyboard_emoji_palette, root, attachToRoot, component);
    }

    /**
     * Ignores any parent: the tree is inflated with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static LayoutKeyboardEmojiPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutKeyboardEmojiPaletteBinding>inflateInternal(inflater, R.layout.layout_keyboard_emoji_palette, null, false, component);
    }

    public static LayoutKeyboardEmojiPaletteBinding bind(@NonNull View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        return bind(view, null);
    }

    /**
     * Passes this class's layout id, so the cast holds only for a view inflated from that layout.
     */
    @Deprecated
    public static LayoutKeyboardEmojiPaletteBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LayoutKeyboardEmojiPaletteBinding)bind(component, view, R.layout.layout_keyboard_emoji_palette);
    }
}
