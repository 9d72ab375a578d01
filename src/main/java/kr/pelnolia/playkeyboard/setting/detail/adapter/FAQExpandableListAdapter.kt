/*
 * Feeds an expandable list in which each FAQViewModel becomes one header row showing its title. A
 * group has exactly one child row, showing its content as HTML, but only when that content is
 * non-empty. getChildrenCount and getGroupView both apply the same empty-content test, so an entry
 * with empty content renders as a disabled bold header that cannot expand. The child row's button
 * opens a ChannelIO chat when that SDK is booted, and otherwise calls CSReporter.reportFaq and
 * logs an analytics event. Expanding any group logs "user_faq_open" with that group's title.
 */
package kr.pelnolia.playkeyboard.setting.detail.adapter

import android.app.Activity
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.dordavel.channel.plugin.android.ChannelIO

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.cs.CSReporter
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.FAQViewModel
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener

class FAQExpandableListAdapter(
    private val faqList: List<FAQViewModel>
) : BaseExpandableListAdapter(){

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childPosition
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        // A recycled convertView is reused as is, since the text and click listener below are set
        // again on every call.
        val contentView =  convertView?: LayoutInflater.from(parent.context).inflate(R.layout.cell_faq_content,null)

        val content = faqList[groupPosition].content
        contentView.findViewById<TextView>(R.id.bodyTextView).apply {
            // LinkMovementMethod makes links in the parsed HTML respond to taps.
            movementMethod = LinkMovementMethod.getInstance();
            // Raw newlines would collapse in HTML parsing, so each is swapped for a break tag
            // first; "a\nb" becomes "a<br/>b" and shows on two lines.
            text = Html.fromHtml(content.replace("\n", "<br/>"))
        }

        contentView.findViewById<Button>(R.id.feedbackBut).setSafeOnClickListener {

            if(ChannelIO.isBooted()) {
                // If the view's context is not an Activity, the click returns without opening a
                // chat or sending a report.
                ChannelIO.openChat(contentView.context as? Activity ?: return@setSafeOnClickListener, null, faqList[groupPosition].title)
            }else {
                //CS Report
                val cs = CSReporter()
                cs.reportFaq(faqList[groupPosition].title)

                // Analysis
                analyst.logEvent("user_send_feedback_open", emptyMap())
            }
        }
        return contentView
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)

        // This runs when a group is expanded, so the event is logged once per open.
        val title = faqList[groupPosition].title

        analyst.logEvent(
            "user_faq_open",
            mapOf("item_name" to title))
    }

    override fun getChildrenCount(groupPosition: Int): Int {

        // Content "" gives 0 children, so that group has nothing to expand; any other content
        // gives exactly 1.
        val isExist = faqList[groupPosition].content.length > 0
        return if(isExist) 1 else 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupPosition
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Every group reports id 0, and hasStableIds below returns false.
        return 0
    }

    override fun getGroupCount(): Int { return faqList.size }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        // A new header is inflated on every call and convertView is ignored, so the padding,
        // enabled state and font set below never carry over to another group's row.
        val headView = LayoutInflater.from(parent.context).inflate(R.layout.cell_faq_header,null)

        val content = faqList[groupPosition].title

        val headerTitle = headView.findViewById<TextView>(R.id.headerTitleTv).apply {
            text = content
        }

        val isExist = faqList[groupPosition].content.length > 0

        if(isExist) {

            // The arrow points up while the group is expanded and down while it is collapsed.
            val imageViewId = if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
            headView.findViewById<ImageView>(R.id.arrowIv).setImageResource(imageViewId)

        }else {

            // An empty-content header is disabled and gets no arrow image from this branch.
            headView.isEnabled = false

            // Every empty-content header except the one at position 0 gets 32dp of top padding.
            if  (groupPosition != 0){

                headView.setPadding(0,CalculateUtils.dp2px(32f).toInt(),0,0)
            }
            headerTitle.setTextColor(headView.context.resources.getColor(R.color.black))
            headerTitle.typeface = ResourcesCompat.getFont(headView.context, R.font.noto_sans_extra_bold)
        }

        return headView
    }

    override fun hasStableIds(): Boolean {return false}

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {return false}
}
