/*
 * Holds a result flag and message; Gson fills jwtToken from the data key.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class UserLoginResponse(

    val result : Boolean,

    @SerializedName("data")
    val jwtToken : String,

    val message : String
)
