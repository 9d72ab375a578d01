/*
 * Builds the web-page-with-ad binding from an inflated tree with a LinearLayout root. mapBindings
 * fills a 6-slot array from sViewsWithIds; the private constructor reorders the slots to the
 * superclass's parameters and keeps the root as mboundView0. No variable is bound, so the rebind
 * cycle only sets and clears mDirtyFlags.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.gms.ads.AdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;

/**
 * Binds a layout with no variables, so executeBindings only resets the dirty flags.
 */
public class ActivityWebViewWithAdBindingImpl extends ActivityWebViewWithAdBinding  {

    /**
     * Slots 1 to 4 match the plain web view binding, and adView is added as slot 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.pb_web_view, 3);
        sViewsWithIds.put(R.id.wv_web_view, 4);
        sViewsWithIds.put(R.id.adView, 5);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityWebViewWithAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: five mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityWebViewWithAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Alphabetical parameter order means slot 5 is passed first and slot 4 last.
        super(bindingComponent, root, 0
            , (AdView) bindings[5]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (WebView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 replaces the all-ones field initializer.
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
        // Any id is reported as set; nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass; views keep whatever activity code sets.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
