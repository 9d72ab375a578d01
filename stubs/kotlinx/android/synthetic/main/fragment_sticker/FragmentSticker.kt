// Replacement for the kotlin-android-extensions synthetic accessors of layout fragment_sticker (the plugin is not in this build): each view looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_sticker

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.playkeyboard.R

val Fragment.rv_all_sticker: RecyclerView get() = requireView().findViewById(R.id.rv_all_sticker)
val Fragment.progress_bar: View? get() = view?.findViewById(R.id.progress_bar)
val Fragment.network_error_message: View? get() = view?.findViewById(R.id.network_error_message)
