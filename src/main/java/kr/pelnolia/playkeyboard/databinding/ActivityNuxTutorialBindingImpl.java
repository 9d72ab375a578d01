/*
 * Binds the typing tutorial layout. mapBindings fills a twelve-slot array, with the root
 * FrameLayout in slot 0 and the eleven id'd views in slots 1 to 11. The private constructor
 * reorders those slots into the base class's parameter order. No expressions are bound, so the
 * dirty flag only records that a rebind was requested after construction or invalidateAll.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;

/**
 * Binds a layout with no variables, so executeBindings only resets the dirty flags.
 */
public class ActivityNuxTutorialBindingImpl extends ActivityNuxTutorialBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here decide the indices read in the private constructor; renumbering
        // one means changing its cast there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.tutorial_recycler, 3);
        sViewsWithIds.put(R.id.container_layout, 4);
        sViewsWithIds.put(R.id.edit_tutorial, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
        sViewsWithIds.put(R.id.view_tutorial_black, 7);
        sViewsWithIds.put(R.id.image_view, 8);
        sViewsWithIds.put(R.id.img_tutorial_arrow, 9);
        sViewsWithIds.put(R.id.text_tutorial_nice, 10);
        sViewsWithIds.put(R.id.view_tutorial_typo, 11);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public ActivityNuxTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is eleven id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityNuxTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order. For example, containerLayout from
        // slot 4 comes first, and titleText from slot 2 is passed seventh.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (EditText) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (Button) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (RecyclerView) bindings[3]
            , (View) bindings[7]
            , (TextView) bindings[11]
            );
        // This cast fails with ClassCastException if the layout's root is no longer a FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so this only clears the flag that hasPendingBindings reads.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
