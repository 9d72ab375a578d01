/*
 * Loads settings data for one channel and pushes it to the view. Available languages and the
 * channel's follow-up schemas are requested together and paired. Only after both results arrive
 * are the user bindings and the schema list set up. If the call fails, the view is finished
 * instead of showing partial settings.
 */
package io.channel.plugin.android.feature.settings

import com.dordavel.channel.plugin.android.enumerate.LoadState
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.selector.UserSelector
import com.dordavel.rx.Observable

import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.extension.onComplete

class SettingsPresenter(
    val view: SettingsContract.View
) : BasePresenter(), SettingsContract.Presenter {

    override fun init(channelId: String) {
        // Set before the requests, so the view stays in loading until the zipped call reaches its
        // completion callback.
        view.onChangedLoadState(LoadState.LOADING)
        Observable.zip(
            Api.getApi().getAvailableLanguages(),
            Api.getApi().getFollowUpSchemas(channelId)
        ) { languages, followUpSchemaResponse ->
            languages to followUpSchemaResponse
        }.onComplete {
            view.onChangedLoadState(LoadState.IDLE)
        }.onError {
            view.finish()
        }.call { pair ->
            val (languages, followUpSchemaResponse) = pair
            UserSelector.bindUser { user ->
                view.onBindLanguageChange(user.language, languages)
            }.bind(this)
            UserSelector.bindUnsubscribeTexting { unsubscribed ->
                view.onUnsubscribeTextingChanged(unsubscribed)
            }.bind(this)
            UserSelector.bindUnsubscribeEmail { unsubscribed ->
                view.onUnsubscribeEmailChanged(unsubscribed)
            }.bind(this)
            // A null schema list is shown as an empty one.
            view.setFollowUpSchemas(followUpSchemaResponse.profileSchemas.orEmpty())
        }.bind(this)
    }

}
