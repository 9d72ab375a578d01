/*
 * Dialog list click handler that reports the chosen position and its country's calling code to an
 * optional listener, then closes the dialog.
 */
package app.ui.actions.dialog;

import android.content.DialogInterface;

import com.dordavel.channel.plugin.android.model.rest.Country;
import com.dordavel.channel.plugin.android.view.dialog.CountryCodeDialog;

import java.util.List;

public final class CountryCodeSelectClickListener implements DialogInterface.OnClickListener {

    public final CountryCodeDialog.OnCountryCodeSelectListener listener;

    public final List<Country> countries;

    public CountryCodeSelectClickListener(final CountryCodeDialog.OnCountryCodeSelectListener listener,
                                          final List<Country> countries) {
        this.listener = listener;
        this.countries = countries;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CountryCodeDialog.OnCountryCodeSelectListener listener = this.listener;
        List<Country> countries = this.countries;

        // The position indexes straight into countries, so the list must follow the order of the
        // items shown. For example, position 2 sends countries.get(2).getCallingCode().
        if (listener != null) listener.onCountryCodeSelected(which,
                countries.get(which).getCallingCode());
        // Runs even when no listener is set.
        dialog.dismiss();
    }
}
