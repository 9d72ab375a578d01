/*
 * Data-binding variant of the base activity, where the subclass passes its layout id to the
 * constructor. onCreate inflates that layout through DataBindingUtil into binding, with this
 * activity as lifecycle owner. It then sets up the toolbar and status bar and calls initView last.
 * Subscriptions go into compositeDisposable, which AutoDisposable ties to the activity lifecycle,
 * while the Realm opened at construction is closed in onDestroy. The show methods build an
 * ErrorDialog and keep it in errorDialog so onDestroy can reset it.
 */
package kr.pelnolia.playkeyboard.common.ui.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.rx.AutoDisposable
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import okhttp3.ResponseBody
import io.realm.Realm
import kr.pelnolia.keyboardsdk.R

/**
 * fragment 에서 사용하지않는다.
 */
abstract class BaseBindActivity<V : ViewDataBinding>(@LayoutRes val layoutId: Int) :
    AppCompatActivity() {

    /**
     * Assigned only when getToolbarId differs from DEFAULT_ID; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar

    @IdRes
    abstract fun getToolbarId(): Int

    /**
     * Created and bound to the lifecycle on first access, not at construction.
     */
    val autoDisposable by lazy { AutoDisposable().also { it.bindTo(lifecycle) } }

    /** The lifecycle-bound container that autoDisposable clears on destroy. */
    val compositeDisposable get() = autoDisposable.compositeDisposable

    var errorDialog: ErrorDialog? = null
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: V

    abstract fun initView()

    /** The options menu shown in the toolbar; DEFAULT_ID (0) shows none. */
    @MenuRes
    open fun getMenuResId(): Int = DEFAULT_ID

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates only when a subclass overrides getMenuResId; with DEFAULT_ID the menu stays as
        // super builds it.
        if (getMenuResId() != DEFAULT_ID) {
            menuInflater.inflate(getMenuResId(), menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Lets LiveData used in the layout's binding expressions be observed with this activity's
        // lifecycle.
        binding.lifecycleOwner = this

        if (getToolbarId() != DEFAULT_ID) {
            toolbar = findViewById(getToolbarId())
            setSupportActionBar(toolbar)
            // supportActionBar may be null, so both calls are null-safe.
            with(supportActionBar) {
                this?.setDisplayHomeAsUpEnabled(true)
                this?.title = ""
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
        // Runs after binding and toolbar exist, so subclasses can use both here.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        errorDialog?.reset()
        // Skipped when the Realm is already closed.
        if (!realm.isClosed) {
            realm.close()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // button listener
            android.R.id.home -> onBackPressed()
        }
        // Back navigation is started for the home arrow, but the returned value is still whatever
        // super decides.
        return super.onOptionsItemSelected(item)
    }


    fun showErrorMessage(message: String) {
        // Only the most recently shown dialog is kept, so onDestroy resets just that one.
        errorDialog = ErrorDialog.getInstance(this).setContent(message, false)
        errorDialog?.show()
    }

    fun showErrorResponse(body: ResponseBody?) {
        errorDialog =
            ErrorDialog.getInstance(this).setContent(RxNetworkHelper.parseErrorResponse(body)?.message, false)
        errorDialog?.show()
    }

    /**
     * canFinish defaults to false and is passed straight to setNetworkError.
     */
    fun showErrorDialog(canFinish: Boolean = false) {
        errorDialog =
            ErrorDialog.getInstance(this).setNetworkError(canFinish)
        errorDialog?.show()
    }

    companion object {
        /**
         * Zero marks no toolbar and no menu.
         */
        const val DEFAULT_ID = 0
    }
}
