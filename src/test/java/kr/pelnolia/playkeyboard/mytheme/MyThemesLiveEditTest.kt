/*
 * Edits a live theme and reads the result back from storage. The editor's row list is laid out
 * tall so that holders exist for positions 5 and 6: the first holds the alpha slider and the
 * second is a row clicked as a whole. Both the slider change and the click are expected to be
 * saved at once, because the repository is read right after with no idling.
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
class MyThemesLiveEditTest {
    /** A bought live theme, downloaded from my themes, opens in the live-theme editor; opacity and a check change the stored live theme. */
    @Test
    fun editLiveTheme() {
        val editor = MyThemes.liveEditor("live-test")
        val app = RuntimeEnvironment.getApplication()
        // Laying out at 1080 by 10000 gives a bound holder to every row down to position 6.
        // findViewHolderForAdapterPosition returns null for rows that were not laid out.
        val rows = editor.findViewById<RecyclerView>(R.id.rv_make_my_theme).apply { measure(0, 0); layout(0, 0, 1080, 10000) }
        (rows.findViewHolderForAdapterPosition(5) as Holder<*>).binding.root.findViewById<android.widget.SeekBar>(R.id.alpha_slider).progress = 30
        // The whole item view of row 6 is clicked. Its effect is checked through
        // keyBackgroundOpacity below.
        rows.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        val stored = PlayKeyboardService.factory.createLiveThemeRepository(app, "2002").liveTheme
        // A slider progress of 30 is expected as 0.3, which is progress divided by 100. The 0.001
        // delta absorbs floating-point rounding.
        assertEquals(0.3, stored.backgroundCurtainOpacity, 0.001)
        // The stored key opacity must sit on the other side of 0.5 from editor.liveTheme's. For
        // example, 0.3 in the editor means storage must hold more than 0.5, and 0.8 in the editor
        // means storage must hold 0.5 or less.
        assertEquals(editor.liveTheme.keyBackgroundOpacity <= 0.5, stored.keyBackgroundOpacity > 0.5)
    }
}
