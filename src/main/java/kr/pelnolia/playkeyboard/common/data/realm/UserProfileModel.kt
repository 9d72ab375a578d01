/*
 * Holds a user's profile as a Realm object: identity, locale, birth and gender, counters, flags,
 * tokens and a list of BuyListModel entries, with every string starting empty. applyUserProperties
 * pushes the profile to Firebase Analytics and to the keyboard SDK's credential preferences; it
 * reads only the current field values, so call it after they are filled.
 */
package kr.pelnolia.playkeyboard.common.data.realm

import android.content.Context
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.common.func.analysis.UserProperty

@RealmClass
open class UserProfileModel : RealmObject() {

    var id: String

    var nickname: String

    var country: String

    var locale: String

    var birth: String

    var gender: String

    var level: Int = 0

    var point: Int = 0

    var coin: Int = 0

    var ticket: Int = 0

    var appVersion: String

    var platform: String

    var deviceId: String

    var token: String

    var email: String

    var isMarketingAgreed = false

    var isPremium = false

    var nicknameChecked: String = ""

    var userId: String = ""

    var displayName: String

    var type: String

    var buyList: RealmList<BuyListModel>

    init {
        id = ""
        nickname = ""
        country = ""
        locale = ""
        birth = ""
        gender = ""
        appVersion = ""
        platform = ""
        deviceId = ""
        type = ""
        token = ""
        buyList = RealmList()

        email = ""
        displayName = ""
    }

    fun applyUserProperties(context: Context) {
        val firebaseAnalytics = Firebase.analytics
        // An empty device id, birth or gender is passed on as null rather than as an empty string.
        firebaseAnalytics.setUserId(if (deviceId.isEmpty()) null else deviceId)
        UserProperty.setBirth(if (birth.isEmpty()) null else birth)
        UserProperty.setGender(if (gender.isEmpty()) null else gender)
        val credentialPreference = CredentialPreference.getInstance(context)
        // The credential preference gets the raw strings, empty ones included.
        credentialPreference.userGender = gender
        credentialPreference.userBirth = birth
    }
}
