/*
 * Drives the profile photo flow end to end under Robolectric. A picked image file is handed to the
 * profile editor as a gallery result, the editor launches the image cropper, and the cropper's
 * save result is fed back to the profile editor. Robolectric does not pass results between
 * activities by itself, so the test takes the started intent from the profile activity's shadow,
 * builds the cropper from that same intent, and hands the cropper's result code and intent back
 * through receiveResult. The success toast marks the end and is awaited with idleUntil rather than
 * read at once.
 */
package kr.pelnolia.playkeyboard.mytheme

import android.net.ConnectivityManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import android.view.View
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import kr.pelnolia.playkeyboard.common.ui.activity.EditImageActivity
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import org.robolectric.Robolectric
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import com.github.nitrico.lastadapter.Holder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeListBinding
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeOneClickDownloadBinding
import org.robolectric.shadows.ShadowToast
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler
import kr.pelnolia.playkeyboard.util.UserUtil
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class MyThemesCropTest {
    /** A photo picked for the profile is cropped (profile mode) and the crop is uploaded. */
    @Test
    fun cropProfilePhoto() {
        StartedApp.mainActivity()
        // The login happens before either activity is built, so both start with a signed-in user.
        MyThemes.logIn("crop-test")
        val app = RuntimeEnvironment.getApplication()
        // The picked photo is a real copy of a server stub image written into the app cache, so
        // the file URI in the result points at readable bytes. The relative path resolves against
        // the test's working directory.
        val photo = File(app.cacheDir, "picked.png").apply { writeBytes(File("stubs/server/resources/image.png").readBytes()) }
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // the gallery answers the pick (request 101) with the photo
        shadowOf(profile).callOnActivityResult(101, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Takes the activity the profile screen launched in answer to the pick. It is null if
        // nothing was started, and reading its intent on the next line would then throw.
        val crop = shadowOf(profile).nextStartedActivityForResult
        // The cropper must be asked to open in profile_mode through the edit_mode extra.
        assertEquals("profile_mode", crop.intent.getStringExtra("edit_mode"))
        // The cropper is built from the very intent the profile screen sent, so it sees the same
        // photo URI and mode.
        val edit = Robolectric.buildActivity(EditImageActivity::class.java, crop.intent).setup().get()
        // The save button is clicked only once it has a listener, because a click before that
        // would do nothing. idleUntil keeps running queued work until the listener is attached.
        StartedApp.idleUntil { edit.findViewById<View>(R.id.tv_save).hasOnClickListeners() }
        edit.findViewById<View>(R.id.tv_save).performClick()
        // Finishing shows that the cropper has set its result before the result is read.
        StartedApp.idleUntil { edit.isFinishing }
        assertEquals(1000001, shadowOf(edit).resultCode)
        // Delivers the cropper's code and data to the profile screen under the intent that started
        // it, in place of the framework's own result delivery.
        shadowOf(profile).receiveResult(crop.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        val done = app.getString(R.string.profile_image_edit_success)
        StartedApp.idleUntil { ShadowToast.getTextOfLatestToast() == done }
        assertEquals(done, ShadowToast.getTextOfLatestToast())
    }
}
