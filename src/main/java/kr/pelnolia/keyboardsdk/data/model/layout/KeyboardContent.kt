/*
 * Base type that pairs a keyboard mode with the view showing it.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import android.view.View

open class KeyboardContent(val mode: KeyboardMode, val view: View) {
}
