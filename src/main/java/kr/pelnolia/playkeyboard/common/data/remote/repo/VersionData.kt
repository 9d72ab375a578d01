/*
 * Pairs the latest app version with an optional required one.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

/**
 * The JSON key appVersion fills latestAppVersion, and requiredAppVersion may be null.
 */
data class VersionData(
    @SerializedName("appVersion")
    val latestAppVersion: VersionInfo,
    val requiredAppVersion: VersionInfo?
)
