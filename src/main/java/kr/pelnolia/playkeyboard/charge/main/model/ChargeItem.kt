package kr.pelnolia.playkeyboard.charge.main.model

import android.os.CountDownTimer
import androidx.databinding.ObservableField
import com.google.gson.annotations.SerializedName

/**
 * One row of the charge station. A cash row is a store pack: itemName is its sku, id and
 * bonusCash are string resources (HTML) for its label and price. A free row carries a
 * freeItemAttribute, the mini-game its reward ad leads to.
 */
class ChargeItem(
    @JvmField val id: Int? = null,
    @JvmField val bonusCash: Int? = null,
    var itemName: String? = null,
    val imageUrl: Any? = null,
    val icon: Int? = null,
    val title: Int? = null,
    val freeItemAttribute: FreeItemAttribute? = null,
    val description: String? = null,
    val descriptionRes: Int? = null,
    val countRes: Int? = null,
    val badgeText: String? = null,
    val locked: Boolean = false,
) {
    var highlighted: Boolean = false

    /** Cool-time countdown of the row's badge; cancelled before the row is bound again. */
    var timer: CountDownTimer? = null

    /**
     * The free items by the id the server knows them under. interval (seconds between two plays)
     * and coolTime (epoch seconds of the last play) are filled from the cool-time response.
     */
    enum class FreeItemAttribute(val id: String) {
        @SerializedName("roulette") ROULETTE("roulette"),
        @SerializedName("desert-island") DESERT_ISLAND("desert-island"),
        @SerializedName("pirate") PIRATE("pirate"),
        @SerializedName("gemstone-box") GEMSTONE_BOX("gemstone-box"),
        @SerializedName("parrot") PARROT("parrot"),
        @SerializedName("cave-adventure") CAVE_ADVENTURE("cave-adventure"),
        @SerializedName("secret-island") SECRET_ISLAND("secret-island");

        var interval: ObservableField<Int>? = ObservableField(0)
        var coolTime: ObservableField<Long>? = ObservableField(0L)
    }

    /** Builds a free row. */
    class FreeChargeBuilder {
        var icon: Int? = null
        private var title: Int? = null
        private var attribute: FreeItemAttribute? = null
        private var description: String? = null
        private var descriptionRes: Int? = null
        private var countRes: Int? = null

        fun title(res: Int) = apply { title = res }
        fun attribute(value: FreeItemAttribute) = apply { attribute = value }
        fun description(text: String) = apply { description = text }
        fun description(res: Int) = apply { descriptionRes = res }
        fun count(res: Int) = apply { countRes = res }

        fun build() = ChargeItem(
            icon = icon,
            title = title,
            freeItemAttribute = attribute,
            description = description,
            descriptionRes = descriptionRes,
            countRes = countRes,
        )
    }
}
