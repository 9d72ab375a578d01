/*
 * Lets a standard CompoundButton checked-change listener receive events from a CHToggleView by
 * forwarding the view and its new checked state.
 */
package app.toggle.listener;

import android.widget.CompoundButton;

import com.dordavel.channel.plugin.android.view.toggle.CHToggleView;

public final class CheckedValueChangedAdapter implements CHToggleView.OnCheckedValueChangedListener {

    public final CompoundButton.OnCheckedChangeListener listener;

    public CheckedValueChangedAdapter(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The isUserAction flag is dropped, so the wrapped listener sees user taps and programmatic
     * changes the same way.
     */
    @Override public void onCheckValueChanged(CHToggleView buttonView, boolean isChecked, boolean isUserAction) {
        listener.onCheckedChanged(buttonView, isChecked);
    }

}
