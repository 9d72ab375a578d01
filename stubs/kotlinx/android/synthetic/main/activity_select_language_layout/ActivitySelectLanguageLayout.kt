// Replacement for the kotlin-android-extensions synthetic accessors of layout activity_select_language_layout (the plugin is not in this build): each view looked up by id.
package kotlinx.android.synthetic.main.activity_select_language_layout

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.playkeyboard.R

val Activity.select_language_recycler: RecyclerView get() = findViewById(R.id.select_language_recycler)
val Activity.btnSelectLanguageLayout: Button get() = findViewById(R.id.btnSelectLanguageLayout)
