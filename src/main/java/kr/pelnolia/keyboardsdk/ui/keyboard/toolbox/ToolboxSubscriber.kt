/*
 * Observer that, when notified, stores the service, the chosen toolbox key and the keyboard view,
 * saves the choice to preferences and redraws the keyboard's toolbox key to show it. It registers
 * itself with the given publisher on construction, so each update arrives through that publisher's
 * notify call.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.ToolboxPreference
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey

class ToolboxSubscriber(publisher: Publisher) : Observer {
    val TAG = ToolboxSubscriber::class.java.simpleName
    lateinit var key: ToolBoxKey
    lateinit var currentKeyboardView: MainKeyboardView
    lateinit var service: PlayKeyboardService
    lateinit var toolboxPreference: ToolboxPreference

    init {
        publisher.add(this)
    }

    override fun update(
        service: PlayKeyboardService,
        key: ToolBoxKey,
        currentKeyboardView: MainKeyboardView
    ) {
        this.key = key
        this.currentKeyboardView = currentKeyboardView
        this.service = service
        toolboxPreference = ToolboxPreference.getInstance(service)

        refreshToolboxKey()
    }

    /**
     * Reuses the on-screen key: it resets icon, text and label before copying the chosen key's, so
     * nothing from an earlier choice lingers.
     */
    private fun refreshToolboxKey() {
        // the keyboard's toolbox key
        val key =
            currentKeyboardView.keyboard.findKeyByCode(-7)
        toolboxPreference.setRecentToolBoxKeyCode(this.key.code)
        toolboxPreference.setRecentToolBoxKeyIndex(this.key.index)
        val index = this.key.index
        val code = this.key.code
        key.icon = null
        key.text = null
        key.label = null
        key.innerCode = code
        if (this.key.icon != null) {
            key.icon = this.key.icon
        }
        if (this.key.text != null) {
            val label = this.key.text!!
            var length = label.length
            // The label is capped at four characters, e.g. "ABCDEF" shows "ABCD" while text keeps
            // the full string.
            length = if (length > 4) 4 else length
            key.label = label.substring(0, length)
            key.text = label
        }
        currentKeyboardView.invalidateKey(key)
    }
}
