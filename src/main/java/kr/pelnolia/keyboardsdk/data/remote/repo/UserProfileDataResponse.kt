/*
 * Holds a user profile that Gson maps by property name, since no field has a SerializedName, so
 * keys like _id and __v must match exactly; buyList holds purchase entries.
 */
package kr.pelnolia.keyboardsdk.data.remote.repo

data class UserProfileDataResponse(
    val isAdmin: Boolean,
    val isRecommend: Boolean,
    val userName: String,
    val profileImage: String,
    val message: String,
    val birth: String,
    val gender: String,
    val candy: Int,
    val gem: Int,
    val fcm: String,
    val _id: String,
    val type: String,
    val userId: String,
    val buyList: List<UserProfileBuyListResponse>,
    val createdAt: String,
    val updatedAt: String,
    val __v: Int
)
