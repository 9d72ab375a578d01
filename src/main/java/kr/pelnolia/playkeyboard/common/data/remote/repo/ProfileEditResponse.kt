/*
 * Profile edit result with success flag, message and modify counts, plus a nested three-value
 * Gender enum.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

data class ProfileEditResponse(
    val result: Boolean,
    val data: ProfileModifyInfo,
    val message: String
) {
    enum class Gender {
        OTHER,
        MALE,
        FEMALE
    }
}
