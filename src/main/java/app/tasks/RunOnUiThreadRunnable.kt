/*
 * Wraps a context-taking function as a Runnable that calls it with the stored context.
 */
package app.tasks

import android.content.Context

class RunOnUiThreadRunnable(private val action: (Context)-> Unit, private val context: Context) : Runnable {
    override fun run() {
        action.invoke(context)
    }
}
