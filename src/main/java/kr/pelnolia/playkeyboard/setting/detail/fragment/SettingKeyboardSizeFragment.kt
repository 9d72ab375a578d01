/*
 * Lets the user tune keyboard height and side padding separately for portrait and landscape.
 * `setupViews` reads the current orientation and binds both sliders to that orientation's
 * preference and key. The options menu shows only the item that switches to the other orientation.
 * Choosing that item locks the activity's requested orientation. In landscape, the soft keyboard
 * is also hidden.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentPercentageSlider
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

internal class SettingKeyboardSizeFragment : BaseSettingDetailFragment() {
    override fun getScreenClass(): String = "SettingKeyboardSizeFragment"

    /**
     * In portrait, the portrait item is hidden and the landscape item is left visible. In
     * landscape, it is the other way round. Only one lock item is ever shown.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_setting_keyboard_size, menu)

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            menu.findItem(R.id.menu_item_setting_keybaord_size_portrait)?.isVisible = false
        } else {
            // `view?.windowToken` is null if the view does not exist yet. In that case the hide
            // request is made with a null token.
            inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
            menu.findItem(R.id.menu_item_setting_keybaord_size_landscape)?.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before the view is created, or `onCreateOptionsMenu` is never called for
        // this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // None of these branches returns true. Each one falls through to
            // `super.onOptionsItemSelected`, so the base class still handles the home action
            // itself.
            android.R.id.home -> {
                // Hide the soft keyboard when navigating up.
                if (inputManager.isActive) {
                    inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
                }
            }
            R.id.menu_item_setting_keybaord_size_landscape -> {
                // Lock to landscape.
                try {
                    // If `activity` is null, nothing happens. An `IllegalStateException` from
                    // setting the orientation is only printed, so selecting the menu item never
                    // crashes.
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                // Hide soft keyboard if it is active.
                if (inputManager.isActive) {
                    inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
                }
            }
            // Unlike the landscape branch, this branch does not hide the soft keyboard.
            R.id.menu_item_setting_keybaord_size_portrait -> {
                // Lock to portrait.
                try {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
        // The return value always comes from the base class, whichever branch ran.
        return super.onOptionsItemSelected(item)
    }

    override fun setupViews() {
        super.setupViews()

        // The orientation is read once and picks both the preference and the key for each slider.
        // For example, in landscape the height slider writes `landscapeHeightScale` under
        // "height_landscape".
        val orientation = resources.configuration.orientation
        // Height runs from 70 to 150 in steps of 5, which is 17 values. Padding runs from 0 to 120
        // in steps of 5, which is 25 values, so zero padding can be chosen.
        setItems(
            listOf(
                SettingContentPercentageSlider(
                    getString(R.string.setting_keyboard_size_height_title),
                    getString(R.string.setting_keyboard_size_height_descriptiion),
                    SettingContentPercentageSlider.SliderRange(70, 150, 5),
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        settingPref::portraitHeightScale else settingPref::landscapeHeightScale,
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        "height" else "height_landscape",
                    getString(R.string.setting_keyboard_size_height_sample)
                ),
                SettingContentPercentageSlider(
                    getString(R.string.setting_keyboard_size_padding_title),
                    getString(R.string.setting_keyboard_size_padding_description),
                    SettingContentPercentageSlider.SliderRange(0, 120, 5),
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        settingPref::portraitPaddingScale else settingPref::landscapePaddingScale,
                    if (orientation == Configuration.ORIENTATION_PORTRAIT)
                        "width" else "width_landscape",
                    getString(R.string.setting_keyboard_size_width_sample)
                ),
            )
        )
    }
}
