/*
 * Rx consumer for a Retrofit user-profile response. On HTTP 200 it copies the profile fields into
 * UserUtil.setUserProfile, together with the shared CompositeDisposable. Any other status becomes
 * an exception.
 */
package app.tasks

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileResponse
import kr.pelnolia.playkeyboard.common.model.BuyList
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class UserProfileResponseConsumer(private val disposable: CompositeDisposable) : Consumer<Any> {
    override fun accept(t: Any) {
        // The cast is unchecked for the generic type; a value that is not a Response fails here
        // with a ClassCastException.
        val it = t as Response<UserProfileResponse>

        if (it.code() == 200) {
            // A 200 response with a null body throws a NullPointerException through the !!
            // operator.
            val profileData = it.body()!!.profileData

            // Arguments are passed by name exactly as listed, and each buy-list entry is rebuilt
            // as a BuyList holding only its date and themeId.
            UserUtil.setUserProfile(
                disposable,
                isAdmin = profileData.isAdmin,
                isFree = profileData.isRecommend,
                nickname = profileData.userName,
                country = profileData.profileImage,
                locale = profileData.message,
                birth = profileData.birth,
                gender = profileData.gender,
                level = profileData.candy,
                point = profileData.gem,
                ticket = profileData.gemStone,
                platform = profileData.fcm,
                deviceId = profileData._id,
                type = profileData.type,
                userId = profileData.userId,
                buyList = profileData.buyList.map { buyList->
                    BuyList(buyList.date, buyList.themeId)
                },
                email = profileData.createdAt,
                displayName = profileData.updatedAt,
                coin = profileData.totalGem
            )

        } else {
            // For example, a 404 with no body gives "login : " followed by the HTTP status
            // message, because the body's message is used only when a body exists.
            throw RuntimeException("login : " + (it.body()?.message ?: it.message()))
        }
    }
}
