/*
 * Adapts a Play services Task<Boolean> completion to a Kotlin one-argument function, passing only
 * whether the task succeeded, not the task's Boolean result.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

public final class CompleteCallback implements OnCompleteListener<Boolean> {
    public final Function1 callback;

    @Override
    public final void onComplete(Task<Boolean> it) {
        Function1 function = callback;
        // A null function makes completion a no-op.
        if (function != null) {
            function.invoke(it.isSuccessful());
        }
    }

    public CompleteCallback(Function1 callback) {
        this.callback = callback;
    }
}
