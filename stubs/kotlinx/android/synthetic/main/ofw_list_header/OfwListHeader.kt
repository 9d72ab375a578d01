// Replacement for the kotlin-android-extensions synthetic accessors of layout ofw_list_header (the plugin is not in this build): each view looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.ofw_list_header

import android.widget.Spinner
import androidx.fragment.app.Fragment
import co.vellezo.offerwall.R
import com.braroto.oss.barista.tabs.ANTagListView

val Fragment.followTabList: ANTagListView? get() = view?.findViewById(R.id.followTabList)
val Fragment.spinner: Spinner? get() = view?.findViewById(R.id.spinner)
