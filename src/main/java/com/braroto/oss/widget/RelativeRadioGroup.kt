/*
 * Makes a RelativeLayout act as a radio group, keeping at most one child RadioButton checked and
 * reporting the checked id to a listener. A hierarchy listener installed at construction gives
 * each direct RadioButton child an id and a CheckedStateTracker. A check change then unchecks the
 * previously recorded button and stores the new id through setCheckedId. ignoreCheckChange is
 * raised around each programmatic check change so the tracker ignores it. A caller's own hierarchy
 * listener is kept as a delegate rather than replacing the internal one.
 */
package com.braroto.oss.widget

import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.annotation.IdRes

/**
 * @see android.widget.RadioGroup
 */
open class RelativeRadioGroup protected constructor():
	RelativeLayout(
		null
	) {

	// The ID of the currently selected radio button, or -1 if none
	// is selected
	@IdRes
	private var checkedId = View.NO_ID

	private var onCheckedChangeListener: OnCheckedChangeListener? = null

	private var passThroughListener: PassThroughHierarchyChangeListener? = PassThroughHierarchyChangeListener()

	init {
		// Calls super directly, because this class's own setter only stores a delegate.
		super.setOnHierarchyChangeListener(passThroughListener!!)
	}

	// When we inflate layout descriptions, we don't want to mess with the
	// checked states of the radio buttons, so we need to keep track of
	// this during the inflation.
	private var ignoreCheckChange = false

	interface OnCheckedChangeListener {
		fun onCheckedChanged3(group: RelativeRadioGroup?, @IdRes checkedId: Int)
	}

	@get:IdRes
	val checkedRadioButtonId: Int
		get() = this.checkedId

	protected override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
		return p is RelativeLayout.LayoutParams
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		// checks the appropriate radio button as requested in the XML file
		if (this.checkedId != NO_ID) {
			ignoreCheckChange = true

			setButtonChecked(this.checkedId, true)

			ignoreCheckChange = false
			setCheckedId(this.checkedId)
		}
	}

	fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
		onCheckedChangeListener = listener
	}

	override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
		return RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
	}

	override fun generateLayoutParams(attrs: AttributeSet?): RelativeLayout.LayoutParams {
		return RelativeLayout.LayoutParams(context, attrs)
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
			// Unchecking the old button fires its tracker again; the raised flag makes that call
			// return at once.
			ignoreCheckChange = true
			if (checkedId != View.NO_ID) {
				setButtonChecked(checkedId, false)
			}

			ignoreCheckChange = false

			// The listener receives the id of whichever button changed.
			setCheckedId(buttonView.id)
		}
	}

	private inner class PassThroughHierarchyChangeListener() : OnHierarchyChangeListener {
		var delegate: OnHierarchyChangeListener? = null

		override fun onChildViewAdded(parent: View, child: View) {
			if (parent === this@RelativeRadioGroup && child is RadioButton) {
				// A generated id lets setButtonChecked find the button later through findViewById.
				if (child.id == View.NO_ID) child.id = View.generateViewId()
				child.setOnCheckedChangeListener(CheckedStateTracker())
			}
			delegate?.onChildViewAdded(parent, child)
		}

		override fun onChildViewRemoved(parent: View, child: View?) {
			delegate?.onChildViewRemoved(parent, child)
		}
	}

	private fun setCheckedId(@IdRes id: Int) {
		checkedId = id

		onCheckedChangeListener?.onCheckedChanged3(this, id)
	}

	/**
	 * A child that is already checked becomes the group's choice. For example, with button 5
	 * recorded and a checked button 7 added, 5 is unchecked, checkedId becomes 7 and the listener
	 * hears 7.
	 */
	override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
		if (child is RadioButton) {
			if (child.isChecked) {
				ignoreCheckChange = true
				if (checkedId != -1) {
					setButtonChecked(checkedId, false)
				}
				ignoreCheckChange = false
				setCheckedId(child.id)
			}
		}
		super.addView(child, index, params)
	}

	/**
	 * Ids that match nothing, or match a view that is not a RadioButton, are ignored.
	 */
	private fun setButtonChecked(checkedId: Int, isChecked: Boolean) {
		val view = findViewById<View>(checkedId)
		if (view is RadioButton) {
			view.isChecked = isChecked
		}
	}

	companion object
}
