/*
 * Opens the main activity, clearing any activities above an existing instance of it, then finishes
 * this activity with custom fade and slide-down exit animations.
 */
package mytheme.initialize.tasks

import android.content.Intent
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity

class MainActivityLauncher(
    private val activity: MyThemeInitializeActivity
) : Runnable {

    override fun run() {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
        activity.overridePendingTransition(
            R.anim.activity_fade_out,
            R.anim.activity_slide_down_out
        )
    }
}
