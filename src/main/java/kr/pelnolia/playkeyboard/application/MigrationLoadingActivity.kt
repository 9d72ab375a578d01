/*
 * Runs a one-time migration as a chain of steps, each guarded by a boolean flag in
 * MajorMigrationPreference: user login, charge quota upload, theme cleanup, then registration or
 * entry to MainActivity. runMigrationStep starts the first step whose flag is unset and calls
 * itself again once that step sets its flag, so the flags fix the order and carry progress across
 * restarts. The login step leaves through LoginActivity and comes back through onActivityResult
 * with request code 99. The charge step is asynchronous, and what follows the server reply is left
 * to MigrationResponseHandler, which is given this activity.
 */
package kr.pelnolia.playkeyboard.application

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.migration.callbacks.MigrationErrorLogger
import app.migration.callbacks.MigrationResponseHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ChargePreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.MajorMigrationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeData
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivityMigrationLoadingBinding
import kr.pelnolia.playkeyboard.mytheme.main.data.MyThemeRepository
import kr.pelnolia.playkeyboard.mytheme.main.data.RealmMyThemeRepository
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

class MigrationLoadingActivity(
) : BaseBindActivity<ActivityMigrationLoadingBinding>(R.layout.activity_migration_loading) {
    val migrationPref: MajorMigrationPreference by lazy {
        MajorMigrationPreference.getInstance()
    }
    /**
     * Created on first use, which only the theme step triggers; it shares the activity's composite
     * disposable.
     */
    private val myThemeRepository: MyThemeRepository by lazy {
        RealmMyThemeRepository(autoDisposable.compositeDisposable, this)
    }

    override fun getToolbarId(): Int = 0

    override fun initView() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the login screen, including a cancel, marks the user step done and moves
        // on, because resultCode is not checked.
        if (requestCode == 99) {
            migrationPref.setMigrateUser(true)
            runMigrationStep()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no network the user only sees a toast, and no step runs for this activity instance.
        if (!RxNetworkHelper.isNetworkConnected()) {
            Toaster.toast(this, getString(R.string.no_response_message))
        } else {
            runMigrationStep()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each branch returns after starting its step, so one call starts at most one step; only the
     * last branch finishes the activity without further steps.
     */
    fun runMigrationStep() {
        if (!migrationPref.prefs.getBoolean("migrate_user", false)) {
            binding.progressBar.setProgress(10)
            val sp = getSharedPreferences("user", MODE_PRIVATE)
            // The login type comes from the older "user" preferences, and every "fb" in it becomes
            // "facebook", so "fb" gives "facebook"; a missing key gives "" and skips the login
            // screen.
            val loginType = "${sp.getString("loginType", "")}".replace("fb", "facebook")
            if (loginType.isNotBlank()) {
                startActivityForResult(
                    Intent(this, LoginActivity::class.java).apply {
                        putExtra("login_type_for_migration", loginType)
                    },
                    99
                )
            } else {
                // With no stored login type there is nothing to sign in again, so the flag is set
                // and the next step runs at once.
                migrationPref.setMigrateUser(true)
                runMigrationStep()
            }
            return
        }
        // When the user is logged out this step is passed over and its flag stays unset, so a
        // later call with a logged-in user would still run it.
        if (!migrationPref.prefs.getBoolean("migrate_charge_quota", false) && UserUtil.isLoggedIn()
        ) {
            binding.progressBar.setProgress(25)
            val chargePref = ChargePreference.getInstance()
            val gemBoxQuota = chargePref.prefs.getInt("app_current_quota_gem_box", 0)
            val candyBoxQuota = chargePref.prefs.getInt("app_current_quota_candy_box", 0)
            // Sends the locally stored gem box and candy box quotas, each 0 when absent; the
            // request runs on the IO scheduler and delivers on the main thread.
            val request = RxNetworkHelper.getClient().migrateCharge(
                    gemBoxQuota, candyBoxQuota
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // There is no recursive call here: the chain goes on only from the subscriber, and
            // autoDisposable holds the subscription.
            val disposable = request.subscribe(MigrationResponseHandler(this), MigrationErrorLogger)
            autoDisposable.add(disposable)
            return
        }
        if (!migrationPref.prefs.getBoolean("migrate_theme", false)) {
            binding.progressBar.setProgress(50)
            val themeManager = PlayThemeManager(this)
            val themeList = PlayThemeManager(this).getInstalledThemes()
            // numeric ids of 100000 and above belong to custom themes
            themeList.filter { theme ->
                TextUtils.isDigitsOnly(theme.id) && theme.id.toInt().let { it >= 100000 }
            }.forEach { theme ->
                logger.log("custom theme ${theme.id}")
                // Each custom theme is recorded in the theme repository as a zero-price GEM entry,
                // with its preview at filesDir/theme/<id>/preview.png, so id 100123 gives
                // .../theme/100123/preview.png.
                myThemeRepository.updateThemeState(
                    MyThemeData(
                        creator = getString(R.string.custom_theme_creator_name),
                        isLiveTheme = false,
                        themeId = theme.id,
                        imageUrl = "${theme.id}".let {
                            File(
                                filesDir,
                                "theme/$it/preview.png"
                            )
                        }.path,
                        name = theme.name,
                        buyDate = "1999-05-01T00:00:00.000Z",
                        hide = false,
                        paymentType = PaymentType.GEM,
                        price = 0,
                        expiredAt = theme.expiryDate
                    ),
                    false,
                    true
                )
            }
            // Legacy ids are the installed themes minus the three fixed ids and the custom range,
            // so installed ids 1047, 2001 and 100500 leave only 2001.
            val legacyThemeIds = themeList.filterNot { theme ->
                listOf("1047", "1048", "1999").contains(theme.id)
            }.filterNot { theme ->
                TextUtils.isDigitsOnly(theme.id) && theme.id.toInt().let { it >= 100000 }
            }.map { it.id }
            logger.log("legacy Theme Ids: $legacyThemeIds")
            // Uninstalls happen only for logged-in users: a legacy id that matches a productName
            // in the buy list is kept, and the rest are removed. Logged-out users keep every
            // legacy theme.
            if (UserUtil.isLoggedIn()) {
                val purchasedThemeIds = UserUtil.userProfile.buyList.map {
                    it.productName
                }
                legacyThemeIds.forEach { id ->
                    if (purchasedThemeIds.contains(id)) {
                        logger.log("leave $id")
                    } else {
                        logger.log("delete $id")
                        themeManager.uninstall(id)
                    }
                }
            }
            // The flag is set whether or not anyone is logged in, so the theme step is not
            // repeated on later calls.
            migrationPref.editor.putBoolean("migrate_theme", true)
            migrationPref.editor.apply()
            runMigrationStep()
            return
        }
        // An unregistered, logged-in user goes to UserRegisterActivity, and this activity finishes
        // without setting the done flag.
        if (!RegisterPreference.getInstance()
                .isRegisterDone && UserUtil.isLoggedIn()
        ) {
            binding.progressBar.setProgress(80)
            if (UserUtil.isLoggedIn()) {
                startActivity(
                    Intent(
                        this@MigrationLoadingActivity,
                        UserRegisterActivity::class.java
                    )
                )
                finish()
            }
        } else {
            // As the final step, this marks the whole migration done and opens MainActivity;
            // CLEAR_TOP closes any activities above an existing MainActivity in the task.
            binding.progressBar.setProgress(100)
            migrationPref.editor.putBoolean("migrate_migration_done", true)
            migrationPref.editor.apply()
            startActivity(
                Intent(
                    this@MigrationLoadingActivity,
                    MainActivity::class.java
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            )
            finish()
        }
    }

    companion object
}
