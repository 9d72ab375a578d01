/*
 * Shows the user's enabled keyboard layouts as a draggable list, followed by one trailing row for
 * adding a language. reloadLayouts copies the repository's enabled layouts into `layouts` and
 * builds one view model per layout in settingItems, so index i in both lists means the same
 * layout. Dragging swaps both lists in step, stores the new order in the repository, forces a
 * keyboard reload and publishes a settings refresh event. Tapping a layout row or the add row
 * opens an activity with request code 101, and on RESULT_OK the list is rebuilt.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.app.Activity
import android.content.Intent
import app.listener.DragTouchListener
import app.listener.LayoutClickListener
import android.view.MotionEvent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.common.func.coroutines.launchIO
import java.util.Collections
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.PlayKeyboardFactory
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.ext.realm.RealmKeyboardRepository
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.helper.RecyclerItemTouchHelperCallback
import kr.pelnolia.playkeyboard.databinding.ItemDragAndDropBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.AddLanguageActivity
import kr.pelnolia.playkeyboard.setting.detail.activity.SelectLanguageLayoutActivity
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.AddDragAndDropViewModel
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class SettingLanguageFragment: BaseSettingDetailFragment() {
  companion object {
    const val defaultIndex = 0
  }

  /**
   * Number of layout rows from the last reloadLayouts, not counting the trailing add row.
   */
  var layoutCount = 0
  var dialog: SimpleDialog? = null
  val touchHelper: ItemTouchHelper = ItemTouchHelper(object: RecyclerItemTouchHelperCallback(1) {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
      settingItems.removeAt(viewHolder.adapterPosition)
    }

    // Stores the new order in the repository first, then forces the keyboard service to reload and
    // notifies RxBus subscribers with a settings refresh event.
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
      keyboardRepository.moveLanguage(fromPosition, toPosition)
      PlayKeyboardService.reloadForced()
      RxBus.publish(RxEvents.EventRefreshSetting())
    }

    // Only when the base callback accepts the move, both lists are swapped at the same two
    // positions so layouts[i] still matches settingItems[i], which onBind and onClick rely on;
    // dragging row 0 onto row 1 swaps entries 0 and 1 in each list.
    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
      return if (!super.onMove(recyclerView, source, target)) {
        false
      }
      else {
        val index = defaultIndex
        adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
        Collections.swap(settingItems, source.adapterPosition, target.adapterPosition)
        Collections.swap(layouts, source.adapterPosition, target.adapterPosition)
        true
      }
    }
  })

  private val factory: PlayKeyboardFactory = PlayKeyboardService.factory
  val keyboardRepository: RealmKeyboardRepository = this.factory.createKeyboardRepository()
  private val layouts: MutableList<KeyboardLayout> = ArrayList<KeyboardLayout>()
  /**
   * Lazy because requireContext() only works once the fragment is attached; the service is created
   * on first access.
   */
  val wordSuggestionService: WordSuggestionService by lazy {
    factory.createWordSuggestionService(requireContext())
  }

  /**
   * With two enabled layouts this yields three items: layout rows at 0 and 1, layoutCount 2, and
   * the add row at index 2.
   */
  fun reloadLayouts() {
    layouts.clear()
    layouts.addAll(this.keyboardRepository.enabledLayouts)

    val items = ArrayList<Any>()
    for (layout in layouts) {
      items.add(
        DragAndDropViewModel(
          layout.language.language, // TODO("KeyboardLayout 에서 바로 language 가져올 수 있게)
          layout.layoutName))
    }

    // 추가 버튼 추가
    layoutCount = items.size
    // The add row goes last so layout rows keep indexes 0 to n-1, matching `layouts`.
    items.add(AddDragAndDropViewModel(getString(R.string.add_language)))

    setItems(items)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Both startActivityForResult calls use 101; any other code goes to super, and a non-OK result
    // leaves the list unchanged.
    if (requestCode == 101) {
      if (resultCode == Activity.RESULT_OK) {
        PlayKeyboardService.reloadForced()
        reloadLayouts()
      }
      return
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun getLayoutId(): Int = R.layout.fragment_current_languages
  override fun getToolbarId(): Int = 0
  override fun getScreenClass(): String = "SettingLanguageFragment"

  /**
   * Dismisses a dialog that may still be showing, so it does not outlive the fragment.
   */
  override fun onDestroy() {
    super.onDestroy()
    this.dialog?.dismiss()
  }

  override fun setupViews() {
    requireView().findViewById<RecyclerView>(R.id.recycyler_view).layoutManager = LinearLayoutManager(requireContext())
    this.touchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycyler_view))

    // onBind reads the model from settingItems and the layout from `layouts` at the same adapter
    // position, relying on the two lists staying aligned.
    val dragAndDropType = Type<ViewDataBinding>(R.layout.item_drag_and_drop, null).apply {
      onBind = { holder ->
        val position = holder.adapterPosition
        val resId = holder.adapterPosition
        val model = settingItems[resId] as DragAndDropViewModel
        val layout = layouts[position]
        val itemViewBinding = (holder.binding as ItemDragAndDropBinding)

        // Asks for confirmation before the layout is removed
        itemViewBinding.iconImage.setOnClickListener(LayoutClickListener(this@SettingLanguageFragment, model, layout))
        // Touching the handle starts dragging the row
        itemViewBinding.dragImage.setOnTouchListener(DragTouchListener(this@SettingLanguageFragment, holder))
      }
      // The NO_POSITION guard skips taps that arrive while the row has no adapter position, which
      // would otherwise index `layouts` with -1; the activity receives the row's locale and its
      // current layout.
      onClick = { holder ->
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
          val layout = layouts[holder.adapterPosition]
          startActivityForResult(Intent(requireContext(), SelectLanguageLayoutActivity::class.java)
            .putExtra("lang", layout.language.locale)
            .putExtra("selected_layout", layout), 101)
        }
      }
    }
    // Maps each view model class to its row type, so the adapter picks the item layout by the
    // class of each entry in settingItems.
    adapter.map(DragAndDropViewModel::class.java, dragAndDropType)

    val addDragAndDropType = Type<ViewDataBinding>(R.layout.item_add_drag_and_drop, null).apply {
      onClick = { holder ->
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
          // The add row has no layout of its own, so only the activity is started, with the shared
          // request code.
          startActivityForResult(Intent(requireContext(), AddLanguageActivity::class.java), 101)
        }
      }
    }
    adapter.map(AddDragAndDropViewModel::class.java, addDragAndDropType)

    // Attaches the adapter only after both types are mapped, then the list is filled from the
    // repository.
    adapter.into(requireView().findViewById<RecyclerView>(R.id.recycyler_view))

    // TODO("RealmChangeListener 만들어서 달아야 함")
    reloadLayouts()
  }
}
