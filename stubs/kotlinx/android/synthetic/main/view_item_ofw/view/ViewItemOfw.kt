// Replacement for the kotlin-android-extensions synthetic accessors of layout view_item_ofw (the plugin is not in this build): each view looked up by id under a view.
package kotlinx.android.synthetic.main.view_item_ofw.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import co.vellezo.offerwall.R

val View.contentTitle: TextView get() = findViewById(R.id.contentTitle)
val View.contentSubtitle: TextView get() = findViewById(R.id.contentSubtitle)
val View.contentImage: ImageView get() = findViewById(R.id.contentImage)
val View.iv_mark_new: View get() = findViewById(R.id.iv_mark_new)
val View.buttonCta: Button get() = findViewById(R.id.buttonCta)
