/*
 * Maps a KeyguardManager to a Boolean that tells whether the keyguard is locked, choosing the call
 * by platform level.
 */
package app.ui.actions.util.keyguard;

import android.app.KeyguardManager;
import android.os.Build;

import com.dordavel.com.annimon.stream.function.Function;

public final class KeyguardLockedFunction implements Function {

    public static final KeyguardLockedFunction INSTANCE = new KeyguardLockedFunction();

    @Override
    public final Object apply(Object arg) {
        KeyguardManager manager = (KeyguardManager) arg;

        // From LOLLIPOP_MR1 on, isKeyguardLocked is used. Older platforms fall back to
        // inKeyguardRestrictedInputMode.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                               ? manager.isKeyguardLocked() :
               manager.inKeyguardRestrictedInputMode();
    }
}
