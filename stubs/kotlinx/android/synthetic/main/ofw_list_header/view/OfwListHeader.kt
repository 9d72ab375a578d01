// Replacement for the kotlin-android-extensions synthetic accessors of layout ofw_list_header (the plugin is not in this build): each view looked up by id under a view.
package kotlinx.android.synthetic.main.ofw_list_header.view

import android.view.View
import android.widget.Spinner
import co.vellezo.offerwall.R
import com.braroto.oss.barista.tabs.ANTagListView

val View.followTabList: ANTagListView? get() = findViewById(R.id.followTabList)
val View.spinner: Spinner? get() = findViewById(R.id.spinner)
