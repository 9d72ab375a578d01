/*
 * A RecyclerView that saves its layout manager's state next to its own and holds it back until an
 * adapter is set. onSaveInstanceState packs both states into one Bundle, onRestoreInstanceState
 * unpacks them and keeps the layout manager part in layoutManagerState, and setAdapter applies and
 * then clears it.
 */
package com.braroto.oss.barista.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class StatefulRecyclerView extends RecyclerView {
    /**
     * Pending layout manager state from the last restore; it stays non-null only until the next
     * setAdapter call uses it.
     */
    public Parcelable layoutManagerState;

    public StatefulRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle)state;
            layoutManagerState = bundle.getParcelable("layout-manager-state");
            state = bundle.getParcelable("super-state");
        }

        super.onRestoreInstanceState(state);
    }

    @Override public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super-state", super.onSaveInstanceState());
        // A layout manager must be set before the view saves state, because getLayoutManager() is
        // dereferenced here with no null check.
        bundle.putParcelable("layout-manager-state", getLayoutManager().onSaveInstanceState());
        return bundle;
    }

    @Override public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);

        // Apply the saved layout manager state once the adapter is attached
        if (layoutManagerState != null) {
            getLayoutManager().onRestoreInstanceState(layoutManagerState);
            layoutManagerState = null;
        }
    }
}
