package kr.pelnolia.playkeyboard.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

/**
 * A dialog on a plain layout (no data binding); setupViews runs once the view exists.
 */
abstract class BaseDialog : DialogFragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getScreenClass(): String

    abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_CLASS, getScreenClass())
        }
    }

    /**
     * Shows the dialog even after the host's state was saved; the dialog may then be lost when the
     * screen is restored.
     */
    open fun showDialog(fragmentManager: FragmentManager, tag: String?) {
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
