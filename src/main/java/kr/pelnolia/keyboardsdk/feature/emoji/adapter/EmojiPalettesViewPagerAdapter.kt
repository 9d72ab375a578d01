/*
 * Supplies the emoji keyboard's pages, one per manager category, and each page is a grid backed by
 * its own EmojiPalettesAdapter. instantiateItem inflates a page, builds and configures its
 * adapter, and stores both in caches keyed by position; destroyItem removes them. Through these
 * caches, theme changes, recent-list updates and popup dismissal reach only the pages that
 * currently exist. As the selection listener of every palette, this class updates the manager's
 * recent list and refreshes page 0, which it treats as the recent page.
 */
package kr.pelnolia.keyboardsdk.feature.emoji.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import java.util.TreeMap

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.feature.emoji.Emoji
import kr.pelnolia.keyboardsdk.feature.emoji.EmojiManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView

class EmojiPalettesViewPagerAdapter(val context: PlayKeyboardService, val manager: EmojiManager): PagerAdapter(), EmojiPalettesAdapter.OnEmojiSelectionListener {
    /**
     * Holds only pages between instantiateItem and destroyItem.
     */
    val adapterCache = TreeMap<Int, EmojiPalettesAdapter>()
    val viewCache: TreeMap<Int, View> = TreeMap()
    val TAG = "EmojiAdapter"
    /**
     * Read once at construction; getCount and every position lookup use this list.
     */
    val categories = manager.categories

    /**
     * Handed only to palettes created afterward; cached palettes keep the listener they already
     * got.
     */
    var keyboardActionListener: KeyboardBaseView.KeyboardActionListener? = null

    var theme: KeyboardTheme? = null
        set(value) {
            field = value
            // Each live palette gets the new theme through updateView, which also reloads its
            // emojis.
            adapterCache.keys.forEach { key -> updateView(key) }
        }

    /**
     * click listener of emoji adapter item
     * adds given emoji to recent category
     * */
    override fun onEmojiSelected(emoji: Emoji) {
        // The recent page is refreshed and its empty-state text hidden only when addRecent returns
        // true.
        if (manager.addRecent(emoji)) {
            // If page 0 is not currently built, nothing is refreshed here; instantiateItem reads
            // manager.recent when it builds that page.
            adapterCache[0]?.setItems(manager.recent.toList())
            viewCache[0]?.findViewById<TextView>(R.id.tv_emoji_recent_none)?.visibility = View.INVISIBLE
        }
    }

    /**
     * long click listener of emoji adapter item
     * removes given emoji from recent category
     * */
    override fun onEmojiRecentDeleted(emoji: Emoji) {
        manager.deleteRecentEmoji(emoji)
        adapterCache[0]?.setItems(manager.recent.toList())
        // The empty-state text returns once the last recent emoji is removed.
        viewCache[0]?.findViewById<TextView>(R.id.tv_emoji_recent_none)?.visibility = if (manager.recent.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    override fun getCount(): Int {
        return categories.size
    }
    override fun isViewFromObject(v: View, obj: Any): Boolean {
        // Each page's key object is the root view returned by instantiateItem.
        return v == obj
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_emoji_palette, container, false)

        val category = categories[position]
        // Any category other than "recent" must exist in the manager, because !! throws if get
        // returns null.
        val emojies = if (category == "recent") manager.recent.toList() else manager.get(category)!!
        val adapter = EmojiPalettesAdapter(context, manager, context)

        adapterCache[position] = adapter

        // set keyboard theme
        adapter.theme = theme

        // set recent palette flag
        adapter.isRecentPalette = category == "recent"

        // set skin color available palette flag (people - default skin color)
        adapter.isSkinColorAvailablePalette = category == "people"

        adapter.onEmojiSelectionListener = this

        adapter.setup(category, emojies)

        if (keyboardActionListener != null) {
            adapter.keyboardActionListener = keyboardActionListener!!
        }

        // bind the recycler view
        view.findViewById<RecyclerView>(R.id.rv_emoji_palette).adapter = adapter
        // Lays the emojis out in eight columns.
        view.findViewById<RecyclerView>(R.id.rv_emoji_palette).layoutManager = GridLayoutManager(context, 8)

        // Only the recent page shows the empty-state text, colored from the theme's top bar or
        // black.
        if (category == "recent") {
            view.findViewById<TextView>(R.id.tv_emoji_recent_none).also {
                it.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.INVISIBLE
                it.setTextColor(theme?.topbar?.contentTextColor ?: Color.BLACK)
            }
        }

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewCache[position] = view

        return view
    }

    /**
     * update view of the emoji palette at given index
     * @param i emoji palette's index
     * */
    fun updateView(i: Int) {
        // Pages that are not built are skipped.
        val adapter = adapterCache[i] ?: return

        val category = categories[i]
        val emojies = if (category == "recent") adapter.manager.recent.toList() else adapter.manager.get(category)!!

        adapter.theme = theme
        // setup reloads the emoji list, so a theme change also refreshes the contents.
        adapter.setup(category, emojies)
    }

    override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
        container.removeView(obj as? View)
        // Dropping the entries keeps later updates away from destroyed pages.
        adapterCache.remove(i)
        viewCache.remove(i)
    }

    /**
     * Dismiss EmojiPopupWindow and ConfirmPopupWindow of every cached palette
     * */
    fun dismissEveryPopup() {
        // Only cached palettes are visited, so popups of destroyed pages are not reached.
        for ((_, adapter) in adapterCache) {
            adapter.emojiPopupWindow?.dismiss()
            adapter.recentDeleteConfirmPopup?.dismiss()
        }
    }
}
