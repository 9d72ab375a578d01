/*
 * RecyclerView holder that keeps its view together with an integer view type.
 */
package kr.pelnolia.keyboardsdk.ui.itemview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
        itemView: View,
        val type: Int
) : RecyclerView.ViewHolder(itemView)
