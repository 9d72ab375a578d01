package co.vellezo.offerwall.data

import co.vellezo.offerwall.utils.RewardTypeManager

/** What a reward is paid in: its name and unit, e.g. "리워드" and "". Stored totals are keyed by the id. */
data class RewardType(val id: Int, val name: String, val unit: String) {
    fun toJsonString() = id.toString()

    companion object {
        fun fromJson(json: String): RewardType? = json.toIntOrNull()?.let { RewardTypeManager.instance.fromId(it) }
    }
}
