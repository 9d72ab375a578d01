/*
 * Adapts a plain Kotlin lambda to View.OnClickListener, running it once per click.
 */
package app.setting.detail.listener

import android.view.View

class FunctionClickListener(
		private val listener: () -> Unit
) : View.OnClickListener {
	override fun onClick(v: View?) {
		listener.invoke()
	}
}
