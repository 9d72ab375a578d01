/*
 * Turns a Context into its keyguard system service. The result is the type KeyguardLockedFunction
 * expects as input.
 */
package app.ui.actions.util.keyguard;

import android.app.KeyguardManager;
import android.content.Context;

import com.dordavel.com.annimon.stream.function.Function;

public final class KeyguardManagerFunction implements Function {

    public static final KeyguardManagerFunction INSTANCE = new KeyguardManagerFunction();

    @Override
    public final Object apply(Object arg) {
        // A non-Context argument throws on the cast.
        return (KeyguardManager) ((Context) arg).getSystemService(Context.KEYGUARD_SERVICE);
    }
}
