/*
 * Cancels the data set bound to a clicked manage-data row. The call throws if the binding is of
 * another type or the data set is null.
 */
package app.listener

import android.view.View

import com.github.nitrico.lastadapter.Holder

import kr.pelnolia.playkeyboard.databinding.ItemManageWordsSuggestionsDataBinding

class HolderClickListener(
    private val holder: Holder<*>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = holder.binding as ItemManageWordsSuggestionsDataBinding
        binding.dataSet!!.cancel()
    }
}
