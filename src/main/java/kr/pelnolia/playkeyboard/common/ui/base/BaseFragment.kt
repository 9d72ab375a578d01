/*
 * Inflates the subclass layout, installs its toolbar and then calls setupViews, so subclasses set
 * up their views with the toolbar already in place. Subscriptions given to addDisposable live
 * until the fragment itself is destroyed. On every resume, a screen view named by getScreenClass
 * is logged to Firebase Analytics.
 */
package kr.pelnolia.playkeyboard.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog

/**
 * A fragment on a plain layout (no data binding). The toolbar, when its id is not 0, becomes the
 * host activity's action bar; setupViews runs once the view exists.
 */
abstract class BaseFragment : Fragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    @IdRes
    abstract fun getToolbarId(): Int

    abstract fun getScreenClass(): String

    abstract fun setupViews()

    /**
     * The composite is disposed in onDestroy, not onDestroyView, so subscriptions outlive a view
     * that is torn down and rebuilt.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * A subclass must assign it before use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorDialog: ErrorDialog

    /**
     * After onDestroy the composite is disposed, and a disposable added after that is disposed at
     * once.
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getToolbarId() != 0) {
            (activity as? AppCompatActivity)?.setSupportActionBar(view.findViewById(getToolbarId()))
        }
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_CLASS, getScreenClass())
        }
    }
}
