// Replacement for the kotlin-android-extensions synthetic accessors of layout activity_law (the plugin is not in this build): each view looked up by id.
package kotlinx.android.synthetic.main.activity_law

import android.app.Activity
import android.widget.ExpandableListView
import kr.pelnolia.playkeyboard.R

val Activity.listViewLaw: ExpandableListView get() = findViewById(R.id.listViewLaw)
