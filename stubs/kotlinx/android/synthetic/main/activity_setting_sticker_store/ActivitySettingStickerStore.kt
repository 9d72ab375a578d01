// Replacement for the kotlin-android-extensions synthetic accessors of layout activity_setting_sticker_store (the plugin is not in this build): each view looked up by id.
package kotlinx.android.synthetic.main.activity_setting_sticker_store

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kr.pelnolia.playkeyboard.R

val Activity.open_search: View get() = findViewById(R.id.open_search)
val Activity.tabs_sticker_store: TabLayout get() = findViewById(R.id.tabs_sticker_store)
val Activity.view_pager_sticker_store: ViewPager2 get() = findViewById(R.id.view_pager_sticker_store)
