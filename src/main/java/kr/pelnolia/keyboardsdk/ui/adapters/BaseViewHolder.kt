/*
 * Plain holder that wraps an item view and adds no fields or behavior.
 */
package kr.pelnolia.keyboardsdk.ui.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
