/*
 * Shows a list of FAQ titles and opens a detail screen for the chosen entry. The fragment binds
 * `faqTitles` to a LastAdapter, shows a progress view, and then loads the FAQ over the network
 * with Rx. The result, any error and the final cleanup are passed to listener objects that each
 * receive this fragment. During the first second after the request starts, binding the entry at
 * position 1 opens its detail screen on its own, with an extra flag set. The channel button is
 * shown from `onResume` until `onStop`.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.google.gson.Gson
import app.listener.FaqErrorHandler
import app.listener.FaqSubscribeAction
import app.listener.FaqSuccessHandler
import com.dordavel.channel.plugin.android.ChannelIO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.base.BaseFragment
import kr.pelnolia.playkeyboard.databinding.ItemSettingFaqTitleBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingFAQDetailActivity
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.FAQTitleViewModel

// The click-throttle interval SafeClickListener uses by default.
private const val SETTING_DETAIL_ONBIND_TO_CLICK_DURATION = 1000L

internal class SettingFAQFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_setting_faq
    override fun getToolbarId(): Int = 0
    override fun getScreenClass(): String = "SettingFAQFragment"

    /**
     * The adapter reads this same list, so whatever is put into it is what the RecyclerView shows.
     */
    val faqTitles = mutableListOf<FAQTitleViewModel>()

    // 4 is the data binding variable id of the item view model.
    val faqAdapter by lazy { LastAdapter(faqTitles, 4) }
    /**
     * This flag is read only in `onBind`. `doOnSubscribe` sets it to true, and a delayed runnable
     * sets it back to false 1000 ms later, so the automatic open can only happen in that window.
     */
    var isDetailEnabled: Boolean = false

    override fun onResume() {
        super.onResume()
        ChannelIO.showChannelButton()
    }

    override fun onStop() {
        super.onStop()
        ChannelIO.hideChannelButton()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews() {
        // Sets up the list with a vertical linear layout, and maps each `FAQTitleViewModel` to the
        // title item layout before the adapter is attached.
        with(requireView().findViewById<RecyclerView>(R.id.faq_list)) {
            layoutManager = LinearLayoutManager(requireContext())
            faqAdapter.map<FAQTitleViewModel, ItemSettingFaqTitleBinding>(R.layout.item_setting_faq_title) {
                onBind {
                    // While enabled, the second entry opens its detail screen as soon as it is bound.
                    if (isDetailEnabled && it.adapterPosition == 1) {
                        // The `isFromThemeInfo` extra separates this automatic open from a user
                        // tap. The `!!` on the next view model throws if the binding has no view
                        // model.
                        val intent = Intent(requireActivity(), SettingFAQDetailActivity::class.java)
                        val faqViewModel =
                            it.binding.viewModel
                        intent.putExtra("faqData", faqViewModel!!.contents)
                        intent.putExtra("isFromThemeInfo", true)
                        startActivity(intent)
                    }
                }
                onClick {
                    // A holder that is being removed or is not yet laid out reports NO_POSITION.
                    // Taps on it are ignored.
                    if (it.adapterPosition != RecyclerView.NO_POSITION) {
                        val intent = Intent(requireActivity(), SettingFAQDetailActivity::class.java)
                        val faqViewModel =
                            it.binding.viewModel
                        intent.putExtra("faqData", faqViewModel!!.contents)
                        startActivity(intent)
                    }
                }
            }
            // Attaches the adapter after the mapping is registered, so every item type is known
            // before binding starts.
            faqAdapter.into(this)
        }
        // The progress overlay is made visible before the request is built.
        requireView().findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
        // The request runs on the IO scheduler. Results are delivered on the main thread, so the
        // handlers can touch views.
        val disposable = RxNetworkHelper.getClient()
            .getFaq()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Here `run` is the Kotlin scope function called on the Handler, not a Runnable.
                // The flag is set at once, and only the reset is posted to the main looper.
                Handler(Looper.getMainLooper()).run {
                    isDetailEnabled = true
                    postDelayed({
                        isDetailEnabled = false
                    }, SETTING_DETAIL_ONBIND_TO_CLICK_DURATION)
                }
            }.doFinally(FaqSubscribeAction(this))
            .subscribe(FaqSuccessHandler(this), FaqErrorHandler(this))
        addDisposable(disposable)
    }
}
