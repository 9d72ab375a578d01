/*
 * Handles the FAQ response. On HTTP 200 it rebuilds the fragment's title list from the body's
 * question groups and refreshes the adapter. On any other code it shows an error dialog built from
 * the error body.
 */
package app.listener

import com.github.nitrico.lastadapter.LastAdapter
import com.google.gson.Gson

import io.reactivex.functions.Consumer

import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.FAQResponse
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingFAQFragment
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.FAQTitleViewModel

import retrofit2.Response

internal class FaqSuccessHandler(private val fragment: SettingFAQFragment) : Consumer<Response<FAQResponse>> {
    override fun accept(response: Response<FAQResponse>) {
        if (response.raw().code() == 200) {
            // The !! throws if a 200 response has no body.
            response.body()!!.run {
                fragment.faqTitles.apply {
                    clear()
                    // Each group becomes one title item, with its category as the title and the
                    // whole group serialized to JSON as contents.
                    questionGroups.forEach(action = {
                        add(FAQTitleViewModel(
                                title = it.category,
                                contents = Gson().toJson(it)
                        ))
                    })
                }
            }
            fragment.faqAdapter.notifyDataSetChanged()
        } else {
            fragment.errorDialog = RxNetworkHelper.createErrorDialog(fragment.requireContext(), response.errorBody())
            fragment.errorDialog?.show()
        }
    }
}
