/*
 * Handles the notice list response. On HTTP 200 it refills the fragment's notice list from the
 * body and refreshes the adapter. When the fragment holds a notice id to open, it also shows that
 * notice's detail. On any other code it shows an error dialog built from the error body.
 */
package app.listener

import com.github.nitrico.lastadapter.LastAdapter

import io.reactivex.functions.Consumer

import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.NoticeResponse
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingNoticeViewModel
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingNoticeFragment

import retrofit2.Response

internal class NoticeResponseConsumer(val fragment: SettingNoticeFragment) : Consumer<Response<NoticeResponse>> {
    override fun accept(response: Response<NoticeResponse>) {
        if (response.raw().code() == 200) {
            // The !! throws if a 200 response has no body.
            response.body()!!.run {
                fragment.notices.apply {
                    clear()
                    // Each notice maps to one item with its title, content and creation time.
                    notices.forEach {
                        add(SettingNoticeViewModel(
                                title = it.title,
                                content = it.content,
                                time = it.createdAt
                        ))
                    }
                }

                fragment.noticeAdapter.notifyDataSetChanged()

                // open the requested notice directly, if one was given
                if (fragment.noticeIdToOpen.isNotEmpty())
                    // Only the first notice with a matching id opens, and if none matches, no
                    // detail is shown.
                    notices.firstOrNull { notice ->
                        notice.id == fragment.noticeIdToOpen
                    }?.run {
                        fragment.showNoticeDetail(title, createdAt, content)
                    }
            }
        } else {
            fragment.errorDialog = RxNetworkHelper.createErrorDialog(fragment.requireContext(), response.errorBody())
            fragment.errorDialog?.show()
        }
    }
}
