/*
 * Sets the progress view in the notice fragment's layout to GONE.
 */
package app.listener

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dordavel.channel.plugin.android.R

import io.reactivex.functions.Action

import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingNoticeFragment

internal class NoticeHideProgressAction(val fragment: SettingNoticeFragment) : Action {
    override fun run() {
        // Does nothing when the fragment has no view or its layout lacks a progress view.
        if (fragment.view?.findViewById<View>(R.id.progress) != null) fragment.view?.findViewById<ConstraintLayout>(R.id.progress)?.visibility = View.GONE
    }
}
