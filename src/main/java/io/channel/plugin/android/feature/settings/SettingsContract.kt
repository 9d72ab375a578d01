/*
 * Defines the two sides of the settings screen. The presenter receives a channel id through init.
 * The view is then given the load state, the user's language with the available choices, both
 * unsubscribe flags and the follow-up profile schemas.
 */
package io.channel.plugin.android.feature.settings

import com.dordavel.channel.plugin.android.enumerate.LoadState
import com.dordavel.channel.plugin.android.model.rest.Language

import io.channel.plugin.android.base.contract.BaseActivityContract
import io.channel.plugin.android.base.contract.BasePresenterContract
import io.channel.plugin.android.model.api.ProfileSchema

interface SettingsContract {
    interface View: BaseActivityContract {
        fun onChangedLoadState(state: LoadState)
        /**
         * language may be null, while languages is the full list to choose from.
         */
        fun onBindLanguageChange(language: String?, languages: List<Language>)
        fun onUnsubscribeTextingChanged(unsubscribeTexting: Boolean)
        fun onUnsubscribeEmailChanged(unsubscribeEmail: Boolean)
        fun setFollowUpSchemas(schemas: List<ProfileSchema>)
    }

    interface Presenter: BasePresenterContract {
        fun init(channelId: String)
    }
}
