// Replacement for the kotlin-android-extensions synthetic accessors of layout bottom_sheet_fragment (the plugin is not in this build): each view looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.bottom_sheet_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.playkeyboard.R

val Fragment.bottom_sheet_recycler: RecyclerView get() = requireView().findViewById(R.id.bottom_sheet_recycler)
