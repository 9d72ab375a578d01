// Replacement for the kotlin-android-extensions synthetic accessors of layout item_child_lists (the plugin is not in this build): each view looked up by id under a row view.
package kotlinx.android.synthetic.main.item_child_lists.view

import android.view.View
import android.widget.TextView
import kr.pelnolia.playkeyboard.R

val View.textContent: TextView get() = findViewById(R.id.textContent)
