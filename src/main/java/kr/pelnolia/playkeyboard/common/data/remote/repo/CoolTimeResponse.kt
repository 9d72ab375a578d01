/*
 * Reads the JSON data array into a list of free-item cool times.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class CoolTimeResponse(
    @SerializedName("data")
    val freeItemCoolTimes: List<FreeItemCoolTime>
)
