/*
 * Feeds a list of LawViewModel entries to an ExpandableListView, with one group per entry and
 * exactly one child under each. A group row shows title and description beside an arrow that
 * switches image with the expansion state. The child row shows the entry's content. A row reuses
 * convertView when one is passed in and is inflated otherwise.
 */
package kr.pelnolia.playkeyboard.store.keyboardenable.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_child_lists.view.*
import kotlinx.android.synthetic.main.item_group_lists.view.*

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.store.keyboardenable.viewmodel.LawViewModel

class LawExpandableListAdapter(
        private val laws: ArrayList<LawViewModel>
) : BaseExpandableListAdapter() {

    private val AppContext = PlayApplication.instance.applicationContext

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Returns the child position itself, boxed as Any, not the entry's data.
        return childPosition
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Every id is 0, which goes with hasStableIds returning false.
        return 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Each group has one child, which shows that entry's whole content.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupPosition
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getGroupCount(): Int {
        return laws.size
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Inflating with a null parent ignores the root layout params from the XML; a recycled
        // view is reused unchanged.
        val view = convertView?:LayoutInflater.from(parent.context).inflate(R.layout.item_child_lists, null)

        val text = laws[groupPosition].content
        view.textContent.text = text

        return view
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView?:LayoutInflater.from(parent.context).inflate(R.layout.item_group_lists, null)
        val textTitle = view.textTitle
        val textDescription = view.textDescription
        view.imageArrowDirection.setImageResource(if (isExpanded) R.drawable.if_arrow_12_624802 else R.drawable.if_arrow_down_12_624758)

        textTitle.text = laws[groupPosition].title
        textDescription.text = laws[groupPosition].description
        // An entry with empty content gets no arrow, since its only child would be blank.
        if (laws[groupPosition].content.isEmpty()) {
            view.imageArrowDirection.visibility = View.GONE
        }
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
