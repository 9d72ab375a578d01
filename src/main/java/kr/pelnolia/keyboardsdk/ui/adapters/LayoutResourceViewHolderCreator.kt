/*
 * ViewHolderCreator that inflates one layout resource into a BaseViewHolder for every view type,
 * without attaching it to the parent.
 */
package kr.pelnolia.keyboardsdk.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class LayoutResourceViewHolderCreator(val resource: Int) : BaseAdapter.ViewHolderCreator {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(resource, parent, false))
    }
}
