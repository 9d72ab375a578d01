/*
 * Lets the user arrange keyboard toolbar icons in a six-column grid with three parts: shown icons,
 * a full-width description row, then hidden icons. refreshItems rebuilds that list from the
 * Realm-backed repository and counts the shown icons. A long press starts an ItemTouchHelper drag,
 * and onMove reorders the list live; when the shown section already holds six icons, onMove pushes
 * the last shown icon below the divider. onItemMoved then works out whether the drop added,
 * removed or moved an icon, saves that, rebuilds the list and logs the new shown set.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.annotation.SuppressLint
import app.listener.AdapterRefreshRunnable
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.ext.realm.RealmToolbarRepository
import kr.pelnolia.keyboardsdk.ext.realm.model.ToolbarIconModel
import kr.pelnolia.keyboardsdk.util.ToolbarIcons
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.common.ui.helper.ToolbarPreferenceItemTouchHelperCallback
import kr.pelnolia.playkeyboard.databinding.FragmentSettingToolbarPreferenceBinding
import kr.pelnolia.playkeyboard.databinding.ItemSettingToolbarPreferenceBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingToolbarPreferenceActivity
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.ToolbarPreferenceDescriptionViewModel
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.ToolbarPreferenceViewModel
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class SettingToolbarPreferenceFragment :
  BaseBindFragment<FragmentSettingToolbarPreferenceBinding>(R.layout.fragment_setting_toolbar_preference) {
  private companion object {
    /**
     * Marks that the description's position has not yet been captured for the current drag.
     */
    const val NO_POSITION = -1

    /**
     * Removes the entry at from and reinserts it at to as a fresh view model with the same type
     * and enabled flag; a description entry at from is left alone. E.g. [A,B,C] with moveItem(0,2)
     * gives [B,C,A].
     */
    private fun SettingToolbarPreferenceFragment.moveItem(from: Int, to: Int) {
      val item = items[from] as? ToolbarPreferenceViewModel?
      item?.let {
        val type = it.type
        val activated = it.enabled
        items.removeAt(from)
        items.add(to, ToolbarPreferenceViewModel(type, activated))
      }
    }
  }

  /**
   * Count of shown icons from the last refreshItems, compared during drags with 6, the shown
   * section's capacity.
   */
  private var shownCount = 0
  private val iconDrawables =
    lazy { ToolbarIcons.getIcons(requireContext()) }
  private val iconTitles = lazy { ToolbarIcons.getTitles(requireContext()) }
  /**
   * Shared with the adapter and changed in place: shown icons, one description entry, then hidden
   * icons.
   */
  val items = arrayListOf<Any>()
  // Data-binding variable id of the item model
  val adapter = LastAdapter(items, 4)

  private val toolbarRepository = lazy { RealmToolbarRepository() }

  private val touchHelper: ItemTouchHelper =
    ItemTouchHelper(object : ToolbarPreferenceItemTouchHelperCallback(
      0,
      1
    ) {
      // Per-drag state, reset in onItemMoved once the drop is saved.
      private var movedAcrossDivider = false
      private var descriptionIndex = NO_POSITION
      private val originalItems = arrayListOf<Any>()

      override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
      ): Boolean {
        // Found once per drag, before any move, so every later check compares against where the
        // divider started, not where it sits now.
        if (descriptionIndex == NO_POSITION) {
          descriptionIndex =
            items.withIndex().find { it.value is ToolbarPreferenceDescriptionViewModel }?.index ?: descriptionIndex
        }
        // Snapshot of the pre-drag order, used by onItemMoved to look up types by position.
        if (originalItems.isEmpty()) {
          originalItems.addAll(this@SettingToolbarPreferenceFragment.items)
        }
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition

        super.onMove(recyclerView, viewHolder, target)
        // Matches an upward drag from below the divider to at or above it, e.g. from 8 to 2 with
        // the description at 6.
        if (descriptionIndex in toPos until fromPos && shownCount >= 6) {
          // The shown section is full: push its last item below the description
          movedAcrossDivider = true
          (items[descriptionIndex - 1] as? ToolbarPreferenceViewModel?)?.enabled = false
          moveItem(descriptionIndex - 1, descriptionIndex)
          adapter.notifyItemMoved(descriptionIndex - 1, descriptionIndex)

        } else if (movedAcrossDivider && fromPos + 1 <= descriptionIndex && descriptionIndex <= toPos) {
          // Undo the earlier push once the dragged item crosses back down
          if (shownCount >= 6) {
            // Reached only when an earlier push happened in this drag, so the pushed icon sits
            // just below the divider and is restored.
            movedAcrossDivider = false
            (items[descriptionIndex + 1] as? ToolbarPreferenceViewModel?)?.enabled =
              true
            moveItem(descriptionIndex + 1, descriptionIndex)
            adapter.notifyItemMoved(descriptionIndex + 1, descriptionIndex)
          }
        }

        // The dragged item always moves last, after any push or undo, and the adapter is told so
        // the view matches the list.
        moveItem(fromPos, toPos)
        adapter.notifyItemMoved(fromPos, toPos)
        return true
      }

      override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // No onMove ran in this drag, so there is nothing to save.
        if (descriptionIndex == -1) return
        val type = (originalItems.getOrNull(fromPosition) as? ToolbarPreferenceViewModel)?.type
          ?: return
        // Null when the drop position holds the description or lies outside the snapshot; it is
        // passed on as null.
        val dropToType =
          (originalItems.getOrNull(toPosition) as? ToolbarPreferenceViewModel)?.type
        // With the description at 3: from 5 to 1 gives ADD, from 0 to 4 gives DELETE, from 0 to 2
        // gives MOVE.
        val moveFlag = when {
          (toPosition <= descriptionIndex && descriptionIndex < fromPosition) -> ToolbarIconModel.Companion.MoveFlag.ADD
          (fromPosition + 1 <= descriptionIndex && descriptionIndex <= toPosition) -> ToolbarIconModel.Companion.MoveFlag.DELETE
          else -> ToolbarIconModel.Companion.MoveFlag.MOVE
        }
        // If the live keyboard is in feature mode, its top bar is given that mode again so it can
        // pick up the changed toolbar.
        PlayKeyboardService.keypadService?.keyboardManager?.keyboardMode?.let {
          if (!it.isFeatureMode) return@let
          PlayKeyboardService.keypadService?.topBarManager?.changeKeyboardMode(it)
        }
        // The third argument is true when the icon moved upward.
        toolbarRepository.value.move(
          type,
          dropToType,
          fromPosition > toPosition,
          moveFlag
        )
        // Cleared so the next drag captures the divider and snapshot again.
        descriptionIndex = -1
        movedAcrossDivider = false
        originalItems.clear()
        refreshItems()
        (activity as? SettingToolbarPreferenceActivity)?.showKeyboard()

        // Logs the first three letters of each shown icon's type name, joined with commas.
        val displayIcons = toolbarRepository.value.getIcons().filter { it.isShown }
        val displayIconString =
          displayIcons.map { it.type.name.substring(0, 3) }

        analyst.logEvent("keyboard_user_toolbar_content_change", hashMapOf<String, Any>("value_list" to displayIconString.joinToString(",")))

      }
    })

  @SuppressLint("NotifyDataSetChanged")
  private fun refreshItems() {
    // Sorted by stored index so the grid follows the saved order.
    val models = toolbarRepository.value.getIcons().sortedBy { it.index }
    val shownIcons = arrayListOf<ToolbarIcon >()
    val hiddenIcons = arrayListOf<ToolbarIcon>()

    // Reset before counting, because the count drives the six-icon cap and the description text.
    shownCount = 0
    models.forEach {
      if (it.isShown) {
        shownIcons.add(it)
        shownCount++
      } else {
        hiddenIcons.add(it)
      }
    }
    items.clear()
    items.addAll(shownIcons.map {
      ToolbarPreferenceViewModel(
        it.type,
        it.isShown
      )
    })
    // The description shows the current shown count against the cap of 6.
    items.add(
      ToolbarPreferenceDescriptionViewModel(
        getString(
          R.string.setting_toolbar_preference_recyclerview_description,
          shownCount, 6
        )
      ))
    items.addAll(hiddenIcons.map {
      ToolbarPreferenceViewModel(
        it.type,
        it.isShown
      )
    })
    // Posted to the RecyclerView's queue so the adapter refresh runs later, not inside the drag
    // callback.
    binding?.recyclerView?.post(AdapterRefreshRunnable(this))
  }

  override fun onPause() {
    super.onPause()
    (activity as? SettingToolbarPreferenceActivity)?.apply {
      // Focuses the activity's editText and hides the soft keyboard through its window token when
      // the fragment pauses.
      val editText = findViewById<EditText>(R.id.editText)
      editText.requestFocus()
      inputMethodManager.hideSoftInputFromWindow(
        findViewById<EditText>(R.id.editText).windowToken,
        0
      )
    }
  }

  override fun initView() {
    binding?.apply {
      touchHelper.attachToRecyclerView(recyclerView)
      recyclerView.apply {
        // Six columns, matching the shown-section cap.
        layoutManager = GridLayoutManager(requireContext(), 6).apply {
          spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
              // The description takes a whole row, so it splits shown from hidden icons.
              if (items.getOrNull(position) is ToolbarPreferenceDescriptionViewModel) {
                return 6
              }
              return 1
            }
          }
        }
        addItemDecoration(object : RecyclerView.ItemDecoration() {
          override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
          ) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            // Views that have no adapter position get no offset.
            if (pos == RecyclerView.NO_POSITION) return
            val data = items[pos]
            if (data is ToolbarPreferenceViewModel) {
              // Only icon cells get the 16dp bottom gap; the description row gets none.
              outRect.bottom = CalculateUtils.dp2px(16f).toInt()
            }
          }
        })
      }
      adapter.map<ToolbarPreferenceViewModel, ItemSettingToolbarPreferenceBinding>(R.layout.item_setting_toolbar_preference) {
        onBind {
          val viewModel = it.binding.item
          val type = viewModel?.type
          val iconEnabled = viewModel?.enabled
          // Binding is skipped if the type, its drawable or its title is missing.
          val drawable = iconDrawables.value[type ?: return@onBind] ?: return@onBind
          val title = iconTitles.value[type] ?: return@onBind
          val iconView = it.binding.iconView
          iconView.setImageDrawable(drawable)
          // Tinted mint when enabled and gray otherwise, so an icon pushed out during a drag turns
          // gray at once.
          iconEnabled?.let { enabled ->
            iconView.setColorFilter(
              ContextCompat.getColor(
                requireContext(),
                if (enabled) R.color.mint else kr.pelnolia.keyboardsdk.R.color.gray_all_sub_light_gray
              )
            )
          }
          it.binding.titleText.text = title
        }
        onLongClick {
          // A long press is the only way a drag starts.
          touchHelper.startDrag(it)
        }
      }.map<ToolbarPreferenceDescriptionViewModel>(R.layout.item_setting_toolbar_preference_description)
        .into(recyclerView)
    }
    // Fills the list only after the adapter and layout manager are attached.
    refreshItems()
  }

  override fun getScreenName(): String = "SettingToolbarPreferenceFragment"
}
