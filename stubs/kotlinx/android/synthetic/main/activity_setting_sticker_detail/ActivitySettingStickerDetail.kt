// Replacement for the kotlin-android-extensions synthetic accessors of layout activity_setting_sticker_detail (the plugin is not in this build): each view looked up by id.
package kotlinx.android.synthetic.main.activity_setting_sticker_detail

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.playkeyboard.R

val Activity.rv_sticker_detail: RecyclerView get() = findViewById(R.id.rv_sticker_detail)
