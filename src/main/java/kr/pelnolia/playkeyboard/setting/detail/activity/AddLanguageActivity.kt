/*
 * Shows a settings screen that lists the keyboard's languages in a RecyclerView: a header, one row
 * per language (marked active when an enabled layout uses it) and a closing future-support row.
 * The mutable items list is shared with the LastAdapter, and each item's class picks its row
 * layout and click or bind behaviour. initView registers those mappings, attaches the adapter and
 * then fills the list. Tapping an inactive language opens layout selection for a result, and an OK
 * result closes this screen with OK as well.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import app.ads.init.FutureSupportLanguageClickListener
import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.nitrico.lastadapter.LastAdapter
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ItemSettingListHeaderBinding
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.AvailableLanguageViewModel
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.FutureSupportLanguageViewModel

class AddLanguageActivity : BaseActivity() {
    /**
     * Dismissed in onDestroy so a dialog still showing is closed along with the activity.
     */
    var dialog: SimpleDialog? = null
    /**
     * Holds mixed item types: a String header, AvailableLanguageViewModel rows and a
     * FutureSupportLanguageViewModel, each mapped to its own layout in initView.
     */
    val items = mutableListOf<Any>()
    // 4 is the data-binding variable id the items are bound to
    val adapter = LastAdapter(items, 4)
    val keyboardRepository = PlayKeyboardService.factory.createKeyboardRepository()
    /**
     * Root reference of the Firebase database; EmailSubmitCallback pushes submitted addresses
     * through it.
     */
    val databaseReference: DatabaseReference = FirebaseDatabase.getInstance().reference

    override fun getLayoutId(): Int {
        return kr.pelnolia.playkeyboard.R.layout.activity_add_language
    }

    override fun getToolbarId(): Int {
        return kr.pelnolia.playkeyboard.R.id.main_toolbar
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An OK from layout selection is passed on to this screen's caller before closing; other
        // results for this request are ignored, and other requests go to the base class.
        if (requestCode == AddLanguageRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        var title: String = getString(R.string.add_language)
        setToolbarTitle(title)
        adapter.map(Integer::class.java, kr.pelnolia.playkeyboard.R.layout.item_blank)
        adapter
            .map<AvailableLanguageViewModel, ViewDataBinding>(R.layout.item_select_language) {
                onClick {
                    // A click that lands while the adapter is relaying out can report NO_POSITION,
                    // which would be an invalid index into items.
                    if (it.adapterPosition != RecyclerView.NO_POSITION) {
                        val data = items[it.adapterPosition] as AvailableLanguageViewModel
                        // Languages that already have an enabled layout ignore taps.
                        if (!data.isActived) {
                            val intent = Intent(this@AddLanguageActivity, SelectLanguageLayoutActivity::class.java)
                            intent.putExtra("lang", data.language.locale)
                            startActivityForResult(intent, AddLanguageRequestCode)
                        }
                    }
                }
            }
        adapter
            .map<FutureSupportLanguageViewModel, ViewDataBinding>(kr.pelnolia.playkeyboard.R.layout.item_future_support_language) {
                // The listener is set on every bind because holders are reused across rows.
                onBind { holder ->
                    holder.itemView.setOnClickListener(FutureSupportLanguageClickListener(this@AddLanguageActivity, holder))
                }
            }
        adapter
            .map<String, ViewDataBinding>(kr.pelnolia.playkeyboard.R.layout.item_setting_list_header) {
                onBind {
                    val binding: ItemSettingListHeaderBinding = it.binding as ItemSettingListHeaderBinding
                    // Only the header at the top of the list hides its divider.
                    if (it.adapterPosition == 0) {
                        binding.divider.visibility = View.GONE
                    }
                }
            }
        adapter
            .into(findViewById<RecyclerView>(R.id.recycler))
        // Clearing first keeps a repeated initView from duplicating rows; with three languages,
        // one of them enabled, the list becomes header, three language rows and the future-support
        // row, five items.
        items.clear()
        items.add(getString(R.string.description_available_inputlang))
        // a language counts as active when one of the enabled layouts belongs to it
        items.addAll(keyboardRepository.enabledLayouts.let { layouts ->
            keyboardRepository.allLanguages.map {
                AvailableLanguageViewModel(it, false).apply {
                    // find gives null when no enabled layout has this language, so isActived is
                    // false.
                    isActived = layouts.find { it.language == language } != null
                }
            }
        })
        items.add(FutureSupportLanguageViewModel())
        // The list was changed directly rather than through the adapter, so the adapter has to be
        // told to redraw.
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Sent with the layout-selection request and matched in onActivityResult.
         */
        const val AddLanguageRequestCode = 101
    }
}
