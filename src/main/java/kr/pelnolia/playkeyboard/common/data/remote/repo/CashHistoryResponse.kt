/*
 * Gson-mapped cash history entry where JSON keys use, cash and cash_type fill renamed properties,
 * and absent fields keep their defaults.
 */
package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

data class CashHistoryResponse(
    @get:JvmName("getIdx")
    val idx: Int = 0,
    @get:JvmName("getBody")
    val body: String? = null,
    @SerializedName("use")
    val variationCandy: Int = 0,
    @SerializedName("cash")
    val totalCash: Int = 0,
    @get:JvmName("getDate")
    val date: String? = null,
    @get:JvmName("getCashType")
    @SerializedName("cash_type")
    val cashType: CashType? = null
) {

    /**
     * Gson leaves cashType null for any cash_type other than GEM.
     */
    enum class CashType {
        GEM
    }
}
