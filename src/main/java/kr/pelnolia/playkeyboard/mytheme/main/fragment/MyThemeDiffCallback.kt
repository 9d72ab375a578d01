/*
 * Compares an old and a new list of mixed items for RecyclerView's DiffUtil. MyThemeListViewModel
 * items count as the same item when they are equal, and as having the same content when their
 * themeId matches. Any other pair counts as both whenever the two have the same runtime class.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import androidx.recyclerview.widget.DiffUtil

import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

class MyThemeDiffCallback(val oldList: List<Any>, val newList: List<Any>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when {
            oldList[oldItemPosition] is MyThemeListViewModel && newList[newItemPosition] is MyThemeListViewModel -> {
                (oldList[oldItemPosition] as MyThemeListViewModel == newList[newItemPosition] as MyThemeListViewModel)
            }
            else -> oldList[oldItemPosition]::class.java == newList[newItemPosition]::class.java
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when {
            oldList[oldItemPosition] is MyThemeListViewModel && newList[newItemPosition] is MyThemeListViewModel -> {
                (oldList[oldItemPosition] as MyThemeListViewModel).themeId == (newList[newItemPosition] as MyThemeListViewModel).themeId
            }
            else -> oldList[oldItemPosition]::class.java == newList[newItemPosition]::class.java
        }
    }

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}
