/*
 * Lists the keyboard layouts for one language in a two-column grid and lets the user mark exactly
 * one as selected. initView reads the language from the "lang" extra and builds one row view model
 * per layout returned by the keyboard repository. It preselects the layout passed in
 * "selected_layout", or the first row, then wires clicks that move the single selected flag and
 * update selectedIndex. When launched with "keyboardEnable", back does nothing, the up arrow is
 * hidden and the button always reads save.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import app.ads.init.LayoutSaveClickListener
import android.graphics.Rect
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import kotlinx.android.synthetic.main.activity_select_language_layout.*
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.MajorMigrationPreference
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.SelectLanguageLayoutViewModel
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class SelectLanguageLayoutActivity : BaseActivity() {
    override fun getToolbarId() = R.id.tb_select_layout
    override fun getLayoutId() = R.layout.activity_select_language_layout
    /**
     * Set only at startup, from the "selected_layout" extra or else the first row; clicks change
     * selectedIndex and the flags, not this field.
     */
    var selectedLayout: KeyboardLayout? = null
    /**
     * Position in items of the row currently flagged selected; the click handler clears the flag
     * at this index before moving it, so it must point into items.
     */
    var selectedIndex: Int = 0
    /**
     * Set when the repository reports the locale as not enabled; it turns the button into next and
     * the toolbar title into keyboard layouts.
     */
    var isFirst: Boolean = false
    lateinit var locale: String

    val items = ArrayList<SelectLanguageLayoutViewModel>()
    // 4: binding variable id of the item layout
    val adapter = LastAdapter(items, 4)
    val keyboardRepository = PlayKeyboardService.factory.createKeyboardRepository()
    val tutorialPref by lazy { TutorialPreference.getInstance(this) }
    val migrationPreference by lazy { MajorMigrationPreference.getInstance() }
    val themeId by lazy { intent.getStringExtra("theme_id") }
    val isFromKeyboardEnable by lazy { intent.getBooleanExtra("keyboardEnable", false) }

    override fun onBackPressed() {
        // Launched from keyboard enabling, back is swallowed entirely rather than finishing the
        // activity.
        if (isFromKeyboardEnable) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun initView() {
        ActionNUXAnalytics.logEvent("USER_NUX_LAYOUT_BEGIN")
        // The "lang" extra is required: the !! throws when it is absent, and locale is lateinit,
        // so it must be assigned here before any other use.
        locale = intent.getStringExtra("lang")!!

        // items에 레이아웃들을 추가
        keyboardRepository.getLayouts(locale).onEach {
            items.add(SelectLanguageLayoutViewModel(it))
        }

        // With no layouts for the locale, preselection and its analytics event are skipped and
        // selectedIndex stays 0.
        if (items.isNotEmpty()) {
            // 레이아웃이 선택되어있지 않다면, 가장 위에 있는(index: 0) 레이아웃을 선택 레이아웃 변수에 할당
            @Suppress("UNCHECKED_CAST")
            selectedLayout = intent.getSerializableExtra("selected_layout") as KeyboardLayout?
            if (selectedLayout == null) {
                selectedLayout = items[0].layout
            }

            val layoutID: String = selectedLayout?.layoutID ?: "unknown"
            ActionNUXAnalytics.logLayoutEvent(
                "USER_NUX_LAYOUT_CLICK",
                layoutID
            )

            if (!keyboardRepository.isEnabled(locale)) {
                isFirst = true
            }
            // The passed layout must equal one of the repository layouts, or first throws
            // NoSuchElementException.
            val model: SelectLanguageLayoutViewModel =
                items.first { it.layout == selectedLayout }
            // 선택된 레이아웃 모델에 '선택됨' 표시
            model.selected = true
            selectedIndex = items.indexOf(model)
            adapter.notifyDataSetChanged()
        }

        adapter.map<SelectLanguageLayoutViewModel, ViewDataBinding>(R.layout.item_select_language_layout) {
            onClick {
                // NO_POSITION is reported for a view whose adapter position is not known, and such
                // clicks are ignored.
                if (it.adapterPosition != RecyclerView.NO_POSITION) {
                    // Clearing the old flag before setting the new one keeps exactly one row
                    // selected; notifyDataSetChanged then rebinds every row to show the change.
                    items[selectedIndex].selected = false
                    selectedIndex = it.adapterPosition
                    items[selectedIndex].selected = true
                    adapter.notifyDataSetChanged()

                    ActionNUXAnalytics.logLayoutEvent(
                        "USER_NUX_LAYOUT_CLICK",
                        items[selectedIndex].layout.layoutID
                    )
                }
            }
        }

        adapter.into(select_language_recycler)

        // Example: for a locale not yet enabled, isFirst is true, giving next and the keyboard
        // layouts title; the keyboardEnable branch below then overrides both with save and the
        // layout title.
        btnSelectLanguageLayout.setText(if (isFirst) R.string.next else R.string.save)
        setToolbarTitle(getString(if (isFirst) R.string.keyboard_layouts else R.string.title_select_keyboard_layout))
        if (isFromKeyboardEnable) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            btnSelectLanguageLayout.setText(R.string.save)
            setToolbarTitle(getString(R.string.title_select_keyboard_layout))
        }

        btnSelectLanguageLayout.setOnClickListener(LayoutSaveClickListener(this))

        select_language_recycler.layoutManager = GridLayoutManager(this, 2)
        select_language_recycler.addItemDecoration(MarginRecycle())
    }

    class MarginRecycle : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = CalculateUtils.dp2px(20.0f).toInt()
            // Example: position 0 (left column) gets an 8dp right margin and position 1 gets an
            // 8dp left margin, so the two columns are 16dp apart, and every cell gets 20dp below
            // it.
            if (parent.getChildAdapterPosition(view) % 2 == 1) {
                outRect.left = CalculateUtils.dp2px(8.0f).toInt()
            } else {
                outRect.right = CalculateUtils.dp2px(8.0f).toInt()
            }
        }
    }
}
