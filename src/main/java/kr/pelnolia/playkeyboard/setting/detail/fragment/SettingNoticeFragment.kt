/*
 * Lists notices in a RecyclerView and opens a detail dialog for the tapped one. setupViews binds a
 * LastAdapter to the notices list, shows a progress view and starts the notice request on the io
 * scheduler, with results delivered on the main thread. The success, error and finally handlers
 * are separate listener objects that each receive this fragment. showNoticeDetail throttles taps
 * by elapsed real time and opens SettingNoticeDetailFragment as a child dialog.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import app.listener.NoticeErrorConsumer
import app.listener.NoticeHideProgressAction
import app.listener.NoticeResponseConsumer
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.nitrico.lastadapter.LastAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.base.BaseFragment
import kr.pelnolia.playkeyboard.databinding.ItemSettingNoticeBinding
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingNoticeViewModel

class SettingNoticeFragment : BaseFragment() {

    /**
     * Set in onCreate to "notice_id", or to an empty string when there are no arguments or no such
     * key; reading it before onCreate throws.
     */
    lateinit var noticeIdToOpen : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noticeIdToOpen = arguments?.getString("notice_id") ?: ""
    }

    override fun getLayoutId() : Int {
        return R.layout.fragment_notice
    }

    override fun getScreenClass() = "SettingNoticeFragment"

    override fun getToolbarId() = 0

    /**
     * This is the adapter's item source, and BR.viewModel is the binding variable each row's item
     * is assigned to.
     */
    val notices = mutableListOf<SettingNoticeViewModel>()
    /**
     * Lazy, so the adapter is built on its first use in setupViews.
     */
    val noticeAdapter by lazy {
        LastAdapter(notices, BR.viewModel)
    }

    // 최소 간격 시간 (단위: milliseconds)
    private val minIntervalMs: Int = 1000
    // 마지막으로 이전 클릭 시간 추적을 위한 변수
    private var lastShownTime: Long = 0

    override fun setupViews() {
        view?.findViewById<RecyclerView>(R.id.rv_notice)!!.layoutManager = LinearLayoutManager(requireContext())
        noticeAdapter.map<SettingNoticeViewModel, ItemSettingNoticeBinding>(R.layout.item_setting_notice) {
            onClick {
                // Skips taps on a row that has no adapter position, such as one being removed.
                if (it.adapterPosition != RecyclerView.NO_POSITION) {
                    showNoticeDetail(
                        it.binding.viewModel!!.title,
                        it.binding.viewModel!!.time,
                        it.binding.viewModel!!.content
                    )
                }
            }
        }.into(view?.findViewById<RecyclerView>(R.id.rv_notice)!!)

        // The progress view is shown before the request, and doFinally hides it after either
        // success or error.
        view?.findViewById<ConstraintLayout>(R.id.progress)!!.visibility = View.VISIBLE
        // The disposable is registered with the base fragment so that the subscription can be
        // tracked there.
        addDisposable(RxNetworkHelper.getClient().getNotice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(NoticeHideProgressAction(this))
            .subscribe(NoticeResponseConsumer(this), NoticeErrorConsumer(this)))
    }

    fun showNoticeDetail(title: String, time: String, content: String) {
        // Ignores taps that come too soon after the last opened detail
        if (SystemClock.elapsedRealtime() - lastShownTime < minIntervalMs) {
            return
        }
        // The time is stored only when a dialog actually opens, so ignored taps do not extend the
        // wait.
        lastShownTime = SystemClock.elapsedRealtime()
        SettingNoticeDetailFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("time", time)
                putString("content", content)
            }
            // The style is set before show, so the theme is in place when the dialog is created.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.NoticeDetailDialogTheme)
        }.show(childFragmentManager, "detail")
    }

    companion object
}
