// Replacement for the kotlin-android-extensions synthetic accessors of layout item_group_lists (the plugin is not in this build): each view looked up by id under a row view.
package kotlinx.android.synthetic.main.item_group_lists.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kr.pelnolia.playkeyboard.R

val View.textTitle: TextView get() = findViewById(R.id.textTitle)
val View.textDescription: TextView get() = findViewById(R.id.textDescription)
val View.imageArrowDirection: ImageView get() = findViewById(R.id.imageArrowDirection)
