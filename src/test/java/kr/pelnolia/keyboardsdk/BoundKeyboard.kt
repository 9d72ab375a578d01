package kr.pelnolia.keyboardsdk

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputMethod
import android.widget.EditText
import kr.pelnolia.keyboardsdk.ui.keyboard.Key
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** PlayKeyboardService bound to a focused EditText in a started activity, as Android binds an input method; the field belongs to [editorPackage] (else this app). */
class BoundKeyboard(editorPackage: String? = null) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val editText = EditText(activity).also { activity.setContentView(it); it.requestFocus() }
    // the framework fills in the editor's package before it starts the input
    private val editorInfo = EditorInfo().apply { packageName = editorPackage ?: activity.packageName }
    val service: PlayKeyboardService = Robolectric.buildService(PlayKeyboardService::class.java).create().get()
    val view: MainKeyboardView

    init {
        // a device hands the key events an input method sends (delete, cursor moves) on to the field; this host does not
        val ic = object : InputConnectionWrapper(editText.onCreateInputConnection(editorInfo), false) {
            override fun sendKeyEvent(event: KeyEvent) = editText.dispatchKeyEvent(event)
        }
        (service.onCreateInputMethodInterface() as InputMethod).startInput(ic, editorInfo)
        val input = service.onCreateInputView()
        service.setInputView(input)
        service.onStartInputView(editorInfo, false)
        val metrics = activity.resources.displayMetrics
        input.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        input.layout(0, 0, input.measuredWidth, input.measuredHeight)
        idle()
        view = input.findViewById(R.id.main_keyboard)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The key of the shown keyboard whose label is [name], else whose code is its one character or the number it spells. */
    fun key(name: String): Key {
        val keys = view.keyboard.keys
        return keys.firstOrNull { it.label?.toString() == name }
            ?: keys.firstOrNull { name.length == 1 && it.code == name[0].code }
            ?: keys.firstOrNull { it.code == name.toIntOrNull() }
            ?: throw IllegalArgumentException("no key '$name' on the keyboard")
    }

    /** A touch down and up at the key's centre. */
    fun press(key: Key) {
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, (key.mX + key.width / 2).toFloat(), (key.mY + key.height / 2).toFloat(), 0)
            view.onTouchEvent(e)
            e.recycle()
        }
        idle()
    }

    fun type(vararg names: String) = names.forEach { press(key(it)) }

    val text: String get() = editText.text.toString()
}
