// Replacement for the kotlin-android-extensions synthetic accessors of layout activity_setting (the plugin is not in this build): each view looked up by id.
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import kr.pelnolia.playkeyboard.R

val Activity.rlMiniTest: View get() = findViewById(R.id.rlMiniTest)
val Activity.tvHeader: TextView get() = findViewById(R.id.tvHeader)
