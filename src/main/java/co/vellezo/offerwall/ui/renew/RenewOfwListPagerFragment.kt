/*
 * Adapts DefaultOfwListPagerFragment's offerwall list pager. After the base class builds the view,
 * it restyles the tab bar, installs the same custom action bar layout as the detail screen and
 * sets a white, light status bar. The contact button in that bar emits the click time into
 * tickSubject. Teardown is left to the base class, and releaseResources is overridden with an
 * empty body.
 */
package co.vellezo.offerwall.ui.renew

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.R
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerFragment
import java.util.Objects

class RenewOfwListPagerFragment: DefaultOfwListPagerFragment() {
    companion object {
        const val defaultCode: Int = 0x000
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class creates the view first, so the tab settings below are applied after it
        // returns; a null tabBar skips them.
        val ret = super.onCreateView(inflater, container, savedInstanceState)
        tabBar?.setShowType(1)
        tabBar?.MIN_HORITONTAL_MARGIN = 20
        tabBar?.setSelectedBold(true)

        requireActivity().let { activity ->
            if (activity is AppCompatActivity) {
                val _supportActionBar = activity.supportActionBar
                val mCustomView = layoutInflater.inflate(R.layout.ofw_new_renew_detail_action_bar, null)
                mCustomView.findViewById<ImageButton>(R.id.ofwBackArrow).setOnClickListener {
                    activity.finish()
                }
                // With ?.run, a missing ofwContact button skips the whole block, including the
                // config check inside it.
                mCustomView.findViewById<Button>(R.id.ofwContact)?.run {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        tickSubject.onNext(System.currentTimeMillis())
                    }

                    // fails fast if the SDK config is missing
                    Objects.requireNonNull(VellezoInternal.config)
                }


                _supportActionBar?.let {ab ->
                    ab.setCustomView(mCustomView, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER))
                }
            }
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(Color.WHITE)
            setLightStatusBar()
        }

        return ret
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseResources() {
    }
}
