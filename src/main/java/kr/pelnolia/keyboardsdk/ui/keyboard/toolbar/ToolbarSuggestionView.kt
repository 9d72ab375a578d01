/*
 * Shows word suggestions in a horizontally scrolling, page-snapping strip, grouped into pages of
 * up to three, with close, send-animation and "more" buttons beside it. Assigning suggestions
 * rebuilds the shared items list in place and refreshes the single ItemViewAdapter. That adapter
 * draws every page through one shared ToolbarSuggestionItemView. Taps and long taps on
 * suggestions, and taps on the three buttons, are passed to the registered listeners with this
 * view as source. Both constructors must inflate the layout before any findViewById lookup, and
 * the suggestions and theme setters expect that layout to be present.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.adapters.ItemViewAdapter
import kr.pelnolia.keyboardsdk.ui.itemview.BaseItemView
import kr.pelnolia.keyboardsdk.util.EventListenerList
import kr.pelnolia.playkeyboard.wordsuggestion.entity.PartialSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

class ToolbarSuggestionView : ConstraintLayout, View.OnClickListener {

    var listeners: EventListenerList<Listener> = EventListenerList()
    /**
     * One item-view instance is shared by all pages and reads listeners and resources back from
     * this view, so theme changes are pushed into it here rather than per page.
     */
    val suggestionPageItemView = ToolbarSuggestionItemView(this, null)
    /**
     * This list is handed to the adapter at construction and is only mutated in place, never
     * replaced, so the adapter keeps seeing current pages.
     */
    val items = arrayListOf<ToolbarSuggestionPage>()

    val adapter: ItemViewAdapter

    /**
     * Setting this rebuilds every page, refreshes the adapter and returns the strip to the first
     * page; an empty list yields no pages.
     */
    var suggestions: List<Suggestion> = listOf()
        set(value) {
            field = value
            items.clear()

            // Split the suggestions into pages of up to three entries
            var suggestionIndex = 0
            while (suggestionIndex < value.size) {
                // With 7 suggestions, pages cover indices 0-2, 3-5 and 6, so the last page holds
                // one entry.
                val lastIndex = min(suggestionIndex + 3, value.size)
                // showOnlyOne is true only when the whole list has exactly one suggestion; a
                // single trailing entry on a longer list still uses the three-slot layout.
                items.add(
                        ToolbarSuggestionPage(value.subList(suggestionIndex, lastIndex), value.size == 1)
                )
                // This advances by the page length, so suggestionIndex becomes lastIndex and the
                // loop ends once it reaches value.size.
                suggestionIndex += lastIndex - suggestionIndex
            }
            adapter.notifyDataSetChanged()
            // Resets scrolling to the first page so a new list does not open partway through.
            findViewById<RecyclerView>(R.id.recycler_suggestions).scrollToPosition(0)
        }

    var theme: KeyboardTheme? = null
        set(value) {
            field = value

            // When a topbar is present, its textColor is force-unwrapped, so it must be non-null.
            value?.topbar?.also { topbar ->
                findViewById<ImageView>(R.id.btn_toolbar_send_anim_suggestion).setColorFilter(topbar.textColor!!)
                findViewById<ImageView>(R.id.btn_toolbar_close).setColorFilter(topbar.textColor!!)
            }
            suggestionPageItemView.theme = value
            // Re-binds all pages so colours from the shared item view's new theme reach
            // suggestions already on screen.
            adapter.notifyDataSetChanged()
        }

    /**
     * The context is force-unwrapped, so null throws; the body repeats the one-argument
     * constructor's and the two should change together.
     */
    constructor(context: Context?, attr: AttributeSet?) : super(context!!, attr) {
        View.inflate(this.context, R.layout.layout_keyboard_toolbar_suggestion_view, this)
        adapter = ItemViewAdapter(this.context, listOf(suggestionPageItemView), items)
        findViewById<RecyclerView>(R.id.recycler_suggestions).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_suggestions).layoutManager =
                LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        // Snaps scrolling to whole pages, so each swipe shows one group of up to three
        // suggestions.
        PagerSnapHelper().attachToRecyclerView(findViewById(R.id.recycler_suggestions))

        findViewById<ImageView>(R.id.btn_toolbar_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_toolbar_send_anim_suggestion).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_toolbar_suggestion_more).setOnClickListener(this)
    }

    constructor(context: Context?) : super(context!!) {
        View.inflate(this.context, R.layout.layout_keyboard_toolbar_suggestion_view, this)
        adapter = ItemViewAdapter(this.context, listOf(suggestionPageItemView), items)
        findViewById<RecyclerView>(R.id.recycler_suggestions).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_suggestions).layoutManager =
                LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(findViewById(R.id.recycler_suggestions))

        findViewById<ImageView>(R.id.btn_toolbar_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_toolbar_send_anim_suggestion).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_toolbar_suggestion_more).setOnClickListener(this)
    }

    /**
     * Dispatches by view id; ids other than the three buttons are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_toolbar_suggestion_more -> {
                listeners.forEach {
                    it.onClickShowMoreSuggestion(this)
                }
            }
            R.id.btn_toolbar_close -> {
                listeners.forEach {
                    it.onCloseButtonClicked(this)
                }
            }
            R.id.btn_toolbar_send_anim_suggestion -> {
                listeners.forEach {
                    it.onSendAnimationButtonClicked(this)
                }
            }
        }
    }

    /**
     * One page of one to three suggestions; showOnlyOne selects the single-entry layout in attach.
     */
    class ToolbarSuggestionPage(val items: List<Suggestion>, var showOnlyOne: Boolean = false)

    /**
     * Binds one page into a three-slot layout; this same instance is the click and long-click
     * listener for every slot and finds the suggestion through the slot's tag.
     */
    class ToolbarSuggestionItemView(val suggestionView: ToolbarSuggestionView, var theme: KeyboardTheme? = null)
        : BaseItemView<ToolbarSuggestionPage>(R.layout.layout_keyboard_toolbar_suggestion_page_item), View.OnClickListener, View.OnLongClickListener {

        override fun isAttachable(item: Any): Boolean {
            return item is ToolbarSuggestionPage
        }

        private fun setSuggestion(textview: TextView, suggestion: Suggestion?) {
            val resource = suggestionView.resources

            // Partial suggestions get a trailing hyphen; a null suggestion, used for empty slots,
            // clears the text.
            textview.text = suggestion?.let {
                if (suggestion is PartialSuggestion) {
                    suggestion.displayedTextOrWord + "-"
                } else {
                    suggestion.displayedTextOrWord
                }
            } ?: ""

            // When a topbar is present, its contentTextColor is force-unwrapped, so it must be
            // non-null.
            theme?.topbar?.also { topbar ->
                textview.setTextColor(topbar.contentTextColor!!)
            }
        }

        override fun onClick(view: View) {
            // Empty slots carry a null tag, so taps on them are ignored.
            val suggestion = view.tag as? Suggestion
                    ?: return
            suggestionView.listeners.forEach {
                it.onSuggestionClicked(suggestionView, suggestion)
            }
        }

        override fun onLongClick(view: View): Boolean {
            val suggestion = view.tag as? Suggestion
                    ?: return false
            suggestionView.listeners.forEach {
                it.onSuggestionLongClicked(suggestionView, suggestion)
            }
            // Returns true only when a suggestion was found; an empty slot returns false, leaving
            // the long press unhandled.
            return true
        }

        override fun attach(view: View, item: ToolbarSuggestionPage) {
            // Hides slots 2 and 3 and all dividers, because a recycled view may still show them
            // from a three-slot page; the else-branch re-shows the slots.
            if (item.showOnlyOne) {
                val suggestion = item.items[0]
                view.findViewById<View>(R.id.view_line1).visibility = View.GONE
                view.findViewById<View>(R.id.view_line2).visibility = View.GONE
                view.findViewById<View>(R.id.view_line3).visibility = View.GONE

                view.findViewById<TextView>(R.id.text_suggestion2).visibility = View.GONE
                view.findViewById<TextView>(R.id.text_suggestion3).visibility = View.GONE

                view.findViewById<TextView>(R.id.text_suggestion1).run {
                    setSuggestion(this, suggestion)
                    setOnClickListener(this@ToolbarSuggestionItemView)
                    setOnLongClickListener(this@ToolbarSuggestionItemView)

                    tag = suggestion
                }
            } else {
                val suggestions = item.items
                val views = listOf<TextView>(
                        view.findViewById(R.id.text_suggestion1),
                        view.findViewById(R.id.text_suggestion2),
                        view.findViewById(R.id.text_suggestion3)
                )

                // Restores slots that an earlier single-entry bind of the same recycled view may
                // have hidden.
                view.findViewById<TextView>(R.id.text_suggestion2).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.text_suggestion3).visibility = View.VISIBLE

                (0 until 3).forEach {
                    // Slots past the page size get null, so their text and tag are reset from any
                    // earlier binding.
                    val suggestion = if (suggestions.size > it) suggestions[it] else null
                    setSuggestion(views[it], suggestion)
                    views[it].setOnClickListener(this)
                    views[it].setOnLongClickListener(this)

                    views[it].tag = suggestion
                }

                // Divider colour is applied only when set; otherwise the dividers keep whatever
                // colour they already had.
                theme?.topbar?.also { topbar ->
                    topbar.dividerColor?.also { dividerColor ->
                        view.findViewById<View>(R.id.view_line1).setBackgroundColor(dividerColor.toInt())
                        view.findViewById<View>(R.id.view_line2).setBackgroundColor(dividerColor.toInt())
                        view.findViewById<View>(R.id.view_line3).setBackgroundColor(dividerColor.toInt())
                    }
                }

                view.findViewById<View>(R.id.view_line1).visibility = if (suggestions.size > 1) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.view_line2).visibility = if (suggestions.size > 1) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.view_line3).visibility = if (suggestions.size == 3) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Callbacks raised by ToolbarSuggestionView; each receives the view that raised it.
     */
    interface Listener {
        fun onSuggestionClicked(view: ToolbarSuggestionView, item: Suggestion)
        fun onSuggestionLongClicked(view: ToolbarSuggestionView, item: Suggestion)
        fun onClickShowMoreSuggestion(view: ToolbarSuggestionView)
        fun onCloseButtonClicked(view: ToolbarSuggestionView)
        fun onSendAnimationButtonClicked(view: ToolbarSuggestionView)
    }


}
