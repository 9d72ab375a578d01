/*
 * Holds a user's profile as parsed by Gson, with the LASTLOGIN and profile_image JSON keys mapped
 * onto renamed properties.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class Info(
        val name: String,
        val birth: String? = "2000",
        val cash : Int,
        val gem: Int,
        @SerializedName("LASTLOGIN") val lastLoginDate: String,
        @SerializedName("profile_image") val profileImageURL : String,
        val gender: String
)
