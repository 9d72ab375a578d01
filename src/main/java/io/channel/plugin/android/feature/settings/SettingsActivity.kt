/*
 * Shows the plug-in settings screen, with language, translation, sound/vibration, texting and
 * email subscription toggles, follow-up contact fields and a version label. onCreate wires each
 * control. The translation and sound toggles write straight to SettingsStore and PrefSupervisor,
 * while the subscription toggles go through UserAction. A SettingsPresenter is created for the
 * current channel and calls back into the View methods below. These callbacks update the language
 * label, the subscription toggles, the load state and the follow-up contact section.
 */
package io.channel.plugin.android.feature.settings

import android.view.View

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.language_selector.LanguageSelectorActivity
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChPluginActivitySettingsBinding
import com.dordavel.channel.plugin.android.enumerate.LoadState
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.selector.UserSelector
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog
import com.dordavel.channel.plugin.android.view.toggle.CHToggleView

import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.feature.follow_up_contact_settings.FollowUpContactSettingsActivity
import io.channel.plugin.android.model.api.ProfileSchema

/**
 * Settings Activity
 */
internal class SettingsActivity : BaseActivity<ChPluginActivitySettingsBinding>(), SettingsContract.View {

    override var presenter: SettingsContract.Presenter? = null

    /**
     * Returns false, without creating a presenter, when the channel state holds no channel. Every
     * listener is wired before that check.
     */
    override fun onCreate(): Boolean {

        initNavigation()
            .activateBackpress()
            .activateBackground()
            .addButton(GlobalNavigation.Button.EXIT)
            .setTitleKey("ch.settings_and_info")

        // Starts in the loading state; onChangedLoadState replaces it once the presenter reports
        // progress.
        binding.chLoadWrapperSettings.setLoadState(LoadState.LOADING)

        binding.chOptionSettingsLanguage.setOnClickListener {
            IntentUtils
                .setNextActivity(this, LanguageSelectorActivity::class.java)
                .startActivity()
        }

        // Each switch is seeded from the store before its listener is attached, and each change is
        // written to both the store and the preferences.
        binding.chSwitchSettingsTranslation.setChecked(SettingsStore.get().showTranslation.get())
        binding.chSwitchSettingsTranslation.setOnCheckedChangeListener { _, isChecked ->
            SettingsStore.get().showTranslation.set(isChecked)
            PrefSupervisor.setTranslateOption(this, isChecked)
        }

        binding.chSwitchSettingsSoundVibrate.setChecked(SettingsStore.get().raiseSoundVibrate.get())
        binding.chSwitchSettingsSoundVibrate.setOnCheckedChangeListener { _, isChecked ->
            SettingsStore.get().raiseSoundVibrate.set(isChecked)
            PrefSupervisor.setPopupAlarm(this, isChecked)
        }

        // Checking this toggle means unsubscribing, which must be confirmed in a dialog, while
        // unchecking resubscribes immediately with false. Changes with fromUser false, such as
        // those from onUnsubscribeTextingChanged, are ignored here.
        binding.chSwitchSettingsTextingSubscribe.setOnCheckedValueChangedListener { view, checked, fromUser ->
            if (fromUser) {
                if (checked) {
                    showUnsubscribeAlertDialog(
                        view,
                        "unsubscribeTexting",
                        ResUtils.getString("ch.settings.subscribe.mobile.description")
                    )
                } else {
                    UserAction.updateField("unsubscribeTexting", false)
                }
            }
        }

        // Email follows the same rule as texting: checking asks for confirmation, unchecking sends
        // false at once.
        binding.chSwitchSettingsEmailSubscribe.setOnCheckedValueChangedListener { view, checked, fromUser ->
            if (fromUser) {
                if (checked) {
                    showUnsubscribeAlertDialog(
                        view,
                        "unsubscribeEmail",
                        ResUtils.getString("ch.settings.subscribe.email.description")
                    )
                } else {
                    UserAction.updateField("unsubscribeEmail", false)
                }
            }
        }

        binding.chButtonSettingsEditFollowUpContact.setOnClickListener {
            IntentUtils
                .setNextActivity(this, FollowUpContactSettingsActivity::class.java)
                .startActivity()
        }

        binding.chTextSettingsVersion.text = String.format("v%s", "10.0.1")

        // The presenter is created only after all views are wired, so its callbacks find a ready
        // UI.
        val channel = ChannelStore.get().channelState.get() ?: return false

        presenter = SettingsPresenter(this).apply {
            init(channel.id)
        }

        return true
    }

    /**
     * If no language matches the code, or the code is null, the label is set to null.
     */
    override fun onBindLanguageChange(code: String?, languages: List<Language>) {
        val currentLanguage = languages.find { it.code == code }
        binding.chTextSettingsLanguage.setText(currentLanguage?.localizedName)
    }

    /**
     * The second argument is false here, and the toggle listeners act only when fromUser is true,
     * so server-driven updates do not reopen the dialog.
     */
    override fun onUnsubscribeEmailChanged(checked: Boolean) {
        binding.chSwitchSettingsEmailSubscribe.setChecked(checked, false)
    }

    override fun onUnsubscribeTextingChanged(checked: Boolean) {
        binding.chSwitchSettingsTextingSubscribe.setChecked(checked, false)
    }

    override fun onChangedLoadState(loadState: LoadState) {
        binding.chLoadWrapperSettings.setLoadState(loadState)
    }

    /**
     * Schemas are keyed by their key, and associateBy keeps the last one on duplicate keys. The
     * section header, divider and description appear only when at least one schema exists.
     */
    override fun setFollowUpSchemas(schemas: List<ProfileSchema>) {
        val namedSchemas = schemas.associateBy { it.key }
        val keys = namedSchemas.keys

        // The block receives a user and fills the name, phone and email entries from its profile
        // map. A missing profile or field leaves the value null.
        UserSelector.bindUser {
            val profile = it.profile

            val name = profile?.get("name")?.toString()
            val mobileNumber = profile?.get("mobileNumber")?.toString()
            val email = profile?.get("email")?.toString()

            binding.chContactEntrySettingsFollowUpName.value = name
            binding.chContactEntrySettingsFollowUpMobileNumber.value = ParseUtils.formatPhoneNumber(this, mobileNumber)
            binding.chContactEntrySettingsFollowUpEmail.value = email

            // The edit button is shown when any schema key is not qualified on the user. For
            // example, with keys {name, email} and only name qualified, isRequired is true and the
            // button is visible.
            val isRequired = keys.any { key -> !it.isQualified(key) }
            binding.chButtonSettingsEditFollowUpContact.visibility = if (isRequired) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Each entry is shown only if a schema with its key exists, and it is labelled with
            // that schema's name.
            binding.chContactEntrySettingsFollowUpName.apply {
                if (namedSchemas.containsKey("name")) {
                    visibility = View.VISIBLE
                    setKey(namedSchemas["name"]?.name)
                }
                else {
                    visibility = View.GONE
                }
            }

            binding.chContactEntrySettingsFollowUpMobileNumber.apply {
                if (namedSchemas.containsKey("mobileNumber")) {
                    visibility = View.VISIBLE
                    setKey(namedSchemas["mobileNumber"]?.name)
                }
                else {
                    visibility = View.GONE
                }
            }

            binding.chContactEntrySettingsFollowUpEmail.apply {
                if (namedSchemas.containsKey("email")) {
                    visibility = View.VISIBLE
                    setKey(namedSchemas["email"]?.name)
                }
                else {
                    visibility = View.GONE
                }
            }
        }.bind(this, BindAction.BIND_USER)

        binding.chDividerSettingsFollowUpContact.visibility = if (keys.isNotEmpty()) View.VISIBLE else View.GONE
        binding.chLayoutSettingsFollowUpContactSettingsHeader.visibility = if (keys.isNotEmpty()) View.VISIBLE else View.GONE
        binding.chLayoutSettingsFollowUpContactSettingsDescription.visibility = if (keys.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The dialog confirms an unsubscribe that the toggle has already shown as checked.
     */
    private fun showUnsubscribeAlertDialog(view: CHToggleView, field: String, description: String) {
        ChannelDialog(this)
            .setTitle(ResUtils.getString("ch.settings.subscribe.modal"))
            .setDescription(description)
            .addButton(ResUtils.getString("ch.common.next_time"),
                ResUtils.getColor(R.color.ch_bg_black_lighter),
                ResUtils.getColor(R.color.ch_txt_black_darkest),
                View.OnClickListener {
                    // Declining turns the toggle back off with false as the second argument, so
                    // the listener sees a change that is not from the user and ignores it.
                    view.setChecked(false, false)
                }
            )
            .addButton(ResUtils.getString("ch.settings.subscribe.modal.confirm"),
                ResUtils.getColor(R.color.ch_bgtxt_navy_normal),
                ResUtils.getColor(R.color.ch_bgtxt_absolute_white_normal),
                View.OnClickListener {
                    // Only confirming sends the unsubscribe as true for the given field.
                    UserAction.updateField(field, true)
                }
            )
            .show()
    }
}
