/*
 * Shows one notice as a full-screen dialog, reading its title, time and content from the arguments
 * bundle. onCreateView logs an open event, inflates the layout, fills the title, formats the UTC
 * timestamp as local date and time text, and renders the content as HTML with clickable links.
 * onCreateDialog drops the title bar, onStart stretches the window to the full screen over a
 * transparent background, and onActivityCreated sets the window animation. The "time" and
 * "content" arguments must be present, or the non-null assertions throw.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst

class SettingNoticeDetailFragment : DialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after the dialog and its window exist, so the animation style lands on the
        // window that is shown.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogDownAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing "title" is logged as an empty item name rather than null.
        analyst.logEvent("user_notice_open",
            "item_name" to (requireArguments().getString("title") ?: "")
        )

        val view = inflater.inflate(R.layout.fragment_notice_detail, container, false)

        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        
        view.findViewById<TextView>(R.id.tv_title).text = requireArguments().getString("title")

        // The server sends UTC timestamps in ISO-8601 form
        view.findViewById<TextView>(R.id.tv_time).text = DateUtils.formatDateTime(requireContext(), SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(requireArguments().getString("time")!!)!!.time, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME
        )

        view.findViewById<TextView>(R.id.tv_content).apply {
            // This lets anchor spans in the HTML respond to taps as links.
            movementMethod = LinkMovementMethod.getInstance()
            // Plain newlines carry no meaning in HTML, so each one becomes a break tag first; for
            // example, "a\nb" shows as two lines.
            text = Html.fromHtml(requireArguments().getString("content")!!.replace("\n", "<br />"))
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        Firebase.analytics.logEvent("screen_view") {
            param("screen_class", "SettingNoticeDetailFragment")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // Sizing is done in onStart, once the dialog window exists, so the layout fills
                // the screen; the transparent background leaves only the layout's own background
                // visible.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The window feature has to be requested before content is set, so it is done as soon
            // as the dialog is created.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    // Adds the dialog without failing when the host state is already saved
    override fun show(manager: FragmentManager, tag: String?) {
        // If the host state was already saved, this add is not part of that saved state and can be
        // lost when the state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    companion object

}
