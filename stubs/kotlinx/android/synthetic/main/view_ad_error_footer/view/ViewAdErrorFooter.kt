// Replacement for the kotlin-android-extensions synthetic accessors of layout view_ad_error_footer (the plugin is not in this build): each view looked up by id under a view.
package kotlinx.android.synthetic.main.view_ad_error_footer.view

import android.view.View
import android.widget.TextView
import co.vellezo.offerwall.R

val View.tv_description: TextView get() = findViewById(R.id.tv_description)
