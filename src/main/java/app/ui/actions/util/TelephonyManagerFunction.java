/*
 * Only casts its argument to TelephonyManager and returns it. Other types throw
 * ClassCastException, and null passes through.
 */
package app.ui.actions.util;

import android.telephony.TelephonyManager;

import com.dordavel.com.annimon.stream.function.Function;

public final class TelephonyManagerFunction implements Function {

    public static final TelephonyManagerFunction INSTANCE = new TelephonyManagerFunction();

    @Override
    public final Object apply(Object arg) {
        return (TelephonyManager) arg;
    }
}
