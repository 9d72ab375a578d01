/*
 * Static helpers that forward binding calls on a BinderController to its binder collection, so
 * callers need not fetch the collection themselves. Each method calls getBinderCollection() on
 * self afresh. The two bind overloads skip a null binder instead of passing it on, while clear,
 * isRunning, unbind and unbindAll forward their calls without any checks.
 */
package app.binder;

import com.dordavel.channel.plugin.android.bind.BindAction;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.bind.BinderController;

public final class BinderControllerKt {

    public static void bind(BinderController self, Binder binder) {
        if (binder != null) {
            self.getBinderCollection().bind(binder);
        }
    }

    public static void bind(BinderController self, Binder binder, BindAction action) {
        if (binder != null) {
            self.getBinderCollection().bind(binder, action);
        }
    }

    public static void clear(BinderController self) {
        self.getBinderCollection().clear();
    }

    public static boolean isRunning(BinderController self, BindAction action) {
        return self.getBinderCollection().isRunning(action);
    }

    public static void unbind(BinderController self, BindAction action) {
        self.getBinderCollection().unbind(action);
    }

    public static void unbindAll(BinderController self) {
        self.getBinderCollection().unbindAll();
    }
}
