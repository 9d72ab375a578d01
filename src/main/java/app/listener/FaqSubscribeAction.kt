/*
 * Sets the progress view in the FAQ fragment's layout to GONE.
 */
package app.listener

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dordavel.channel.plugin.android.R

import io.reactivex.functions.Action

import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingFAQFragment

internal class FaqSubscribeAction(val fragment: SettingFAQFragment) : Action {
    override fun run() {
        // The first lookup only checks that the view exists, so nothing changes when the fragment
        // has no view or no progress view.
        if (fragment.view?.findViewById<View>(R.id.progress) != null) fragment.view?.findViewById<ConstraintLayout>(R.id.progress)?.visibility = View.GONE
    }
}
