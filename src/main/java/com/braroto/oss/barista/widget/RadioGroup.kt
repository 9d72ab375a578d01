package com.braroto.oss.barista.widget

import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.annotation.IdRes

/**
 * @see android.widget.RadioGroup
 */
open class RadioGroup protected constructor():
	FrameLayout(
		null
	) {

	// The ID of the currently selected radio button, or -1 if none
	// is selected
	@IdRes
	private var checkedId = View.NO_ID

	private var onCheckedChangeListener: OnCheckedChangeListener? = null

	private var passThroughListener: PassThroughHierarchyChangeListener? = null

	init {
		passThroughListener = PassThroughHierarchyChangeListener()
		super.setOnHierarchyChangeListener(passThroughListener)
	}

	// When we inflate layout descriptions, we don't want to mess with the
	// checked states of the radio buttons, so we need to keep track of
	// this during the inflation.
	private var ignoreCheckChange = false

	/**
	 * Called from setCheckedId, including once for the initial selection made in onFinishInflate.
	 */
	interface OnCheckedChangeListener {
		fun onCheckedChanged2(group: RadioGroup?, @IdRes checkedId: Int)
	}

	@get:IdRes
	val checkedRadioButtonId: Int
		get() = this.checkedId

	/**
	 * Children must carry FrameLayout params.
	 */
	protected override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
		return p is FrameLayout.LayoutParams
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		// checks the appropriate radio button as requested in the XML file
		if (checkedId != View.NO_ID) {
			// The flag keeps the tracker from treating this programmatic check as a new selection.
			ignoreCheckChange = true

			val view = findViewById<View>(checkedId)

			if (view is RadioButton) {
				view.isChecked = true
			}

			ignoreCheckChange = false
			// Listeners are notified only after the flag is cleared, so their own changes are
			// tracked normally.
			setCheckedId(this.checkedId)
		}
	}

	fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
		onCheckedChangeListener = listener
	}

	override fun onLayout(
		p0: Boolean,
		p1: Int,
		p2: Int,
		p3: Int,
		p4: Int
	) {
		super.onLayout(p0, p1, p2, p3, p4)
	}

	/**
	 * Children added without params fill the group.
	 */
	override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
		return FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
	}

	override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
		return FrameLayout.LayoutParams(context, attrs)
	}

	override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
		// the user listener is delegated to our pass-through listener
		passThroughListener!!.delegate = listener
	}

	override fun getAccessibilityClassName(): CharSequence {
		return RadioGroup::class.java.name
	}

	private inner class CheckedStateTracker() : CompoundButton.OnCheckedChangeListener {
		override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
			// prevents from infinite recursion
			if (ignoreCheckChange) return
			// The flag stays raised while the old button is unchecked, so that button's callback
			// returns early instead of re-entering.
			ignoreCheckChange = true
			// With no current selection there is nothing to uncheck.
			if (checkedId != View.NO_ID) {
				val view = findViewById<View>(checkedId)

				if (view is RadioButton) {
					view.isChecked = false
				}
			}

			ignoreCheckChange = false

			setCheckedId(buttonView.id)
		}
	}

	private inner class PassThroughHierarchyChangeListener() : OnHierarchyChangeListener {
		var delegate: OnHierarchyChangeListener? = null

		override fun onChildViewAdded(parent: View, child: View) {
			if (parent === this@RadioGroup && child is RadioButton) {
				if (child.id == View.NO_ID) child.id = View.generateViewId()
				child.setOnCheckedChangeListener(CheckedStateTracker())
			}
			delegate?.onChildViewAdded(parent, child)
		}

		override fun onChildViewRemoved(parent: View, child: View?) {
			delegate?.onChildViewRemoved(parent, child)
		}
	}

	/**
	 * Every change to checkedId goes through here so the listener sees each one, even a repeat of
	 * the same id.
	 */
	private fun setCheckedId(@IdRes id: Int) {
		checkedId = id

		onCheckedChangeListener?.onCheckedChanged2(this, id)
	}

	companion object
}
