// Replacement for the kotlin-android-extensions synthetic accessors of layout activity_my_info (the plugin is not in this build): each view looked up by id.
package kotlinx.android.synthetic.main.activity_my_info

import android.app.Activity
import android.widget.TextView
import kr.pelnolia.playkeyboard.R

val Activity.txt_nickname: TextView get() = findViewById(R.id.txt_nickname)
val Activity.txt_age: TextView? get() = findViewById(R.id.txt_age)
val Activity.txt_gender: TextView? get() = findViewById(R.id.txt_gender)
