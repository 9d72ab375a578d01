// Replacement for the kotlin-android-extensions synthetic accessors of layout fragment_setting_my_stickers (the plugin is not in this build): each view looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_setting_my_stickers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.playkeyboard.R

val Fragment.rv_my_sticker: RecyclerView get() = requireView().findViewById(R.id.rv_my_sticker)
val Fragment.emptyView: View get() = requireView().findViewById(R.id.emptyView)
