/*
 * Base screen for activities that inflate a plain layout. onCreate sets the content from
 * getLayoutId, installs the toolbar when getToolbarId is nonzero, and makes the status bar
 * transparent with dark icons on API 23 and later. It then calls the subclass's initView last, so
 * views and toolbar already exist by then. Each instance opens a default Realm when it is
 * constructed and keeps one CompositeDisposable. onDestroy releases both, resets any error dialog
 * and nulls the slots of an array read from a static field of EditTextWatcherMemoryUtil.
 */
package kr.pelnolia.playkeyboard.common.ui.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.Realm
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.util.EditTextWatcherMemoryUtil

/**
 * fragment 에서 사용하지않는다.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned only when getToolbarId is nonzero; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar

    @LayoutRes
    abstract fun getLayoutId(): Int

    @IdRes
    abstract fun getToolbarId(): Int

    val disposables = CompositeDisposable()

    var errorDialog: ErrorDialog? = null

    abstract fun initView()

    /**
     * Opened in the constructor, before onCreate, and closed in onDestroy; BaseBindFragment
     * borrows this instance instead of opening its own.
     */
    val realm: Realm = Realm.getDefaultInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())

        // Zero means the layout has no toolbar, so the action bar setup is skipped.
        if (getToolbarId() != 0) {
            toolbar = findViewById(getToolbarId())
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                // The action bar title is blanked so no default title appears; visible titles come
                // from setToolbarTitle's text views.
                supportActionBar!!.title = ""
            }
        }

        // Transparent status bar, with dark status bar icons from API 23
        val window: Window = this.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val FLAG_TRANSLUCENT_STATUS = 0x04000000
            // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
            // the statusBarColor set below has no effect.
            window.clearFlags(FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.etc_black_transparent)
        }
        // Called after content and toolbar are set, so subclasses can look up views here.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear the values held through EditTextWatcherMemoryUtil's static field
        val cachedField = EditTextWatcherMemoryUtil.cachedField
        if (cachedField != null) {
            // The field is read statically with a null receiver; any reflection failure is printed
            // and treated as no value, so the rest of cleanup still runs.
            val cached = try {
                cachedField.get(null) as Any
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Clears each element in place without replacing the array itself; an empty array
            // loops zero times.
            if (cached != null) for (i in 0 until java.lang.reflect.Array.getLength(cached)) {
                java.lang.reflect.Array.set(cached, i, null)
            }
        }
        errorDialog?.reset()
        // Every subscription added through addDisposable or addTo is cancelled here, once.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        if (!realm.isClosed) {
            realm.close()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // button listener
            android.R.id.home -> onBackPressed()
        }
        // The home arrow triggers back navigation, yet the result still comes from super, so this
        // method does not report the event as consumed itself.
        return super.onOptionsItemSelected(item)
    }


    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Ties a subscription made in this activity's scope to its disposables. */
    fun Disposable.addTo() = addDisposable(this)

    fun setToolbarTitle(title: String) {
        // Only the two known toolbar layouts have a title view; any other toolbar id leaves the
        // title unchanged, and a missing TextView is ignored.
        if (getToolbarId() == R.id.toolbar_title) {
            val text = findViewById<TextView>(R.id.toolbar_title_text)
            text?.text = title
        } else if (getToolbarId() == R.id.sub_toolbar_title) {
            val text = findViewById<TextView>(R.id.toolbar_sub_title_text)
            text?.text = title
        }
    }
}
