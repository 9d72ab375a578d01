/*
 * Models one offerwall ad as loaded through Gson and decides whether it is shown and how its text
 * is rendered. The visibility checks combine the ad's filters with the global VellezoInternal
 * params (OS version, gender, birth year) and installed-package lookups. Several getters pass raw
 * text through replaceMacro, which fills reward placeholders with the count and the reward type's
 * name and unit, wrapped in colored font tags. Timestamps and status keep a serialized string or
 * int form, and their typed views are derived on each read.
 */
package co.vellezo.offerwall.data

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.Gender
import co.vellezo.offerwall.utils.ExpressionUtils
import co.vellezo.offerwall.utils.RewardTypeManager
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

/**
 * Open so it can be subclassed; most getters recompute from other fields on every read instead of
 * caching.
 */
@Keep
open class Ad {
    var id: Int = 0 //광고아이디
    var tabId: Int = 0 //tapId
    /**
     * Reading returns the text with macros replaced, and an empty string rather than null when the
     * stored title is null.
     */
    var title: String? = null
        get() = replaceMacro(field, false)
    var subtitle: String? = null
    /**
     * Its own backing field is never read: the getter renders subtitle in subtitle mode, so a
     * trailing {REWARD_STR_MARK} is dropped.
     */
    var subtitle2: String? = null
        get() = replaceMacro(subtitle, true)
    /**
     * Unlike title, a null stored value stays null here instead of becoming an empty string.
     */
    var callToAction: String? = null
        get() {
            field?.let {
                return replaceMacro(it, false)
            }
            return null
        }
    var timers: Timer? = null
    var viewUrl: String? = null
    var deeplink: String? = null
    var completed: Int = 0
    var reward: Int = 0
    var rewardTypeId = -1
    var rewardText: String? = null
        get() = replaceMacro(field, false)
    var packageName: String? = ""
    var thumbImage: String? = null
    var showStatus: Int = 0
    @SerializedName("new_badge")
    private var newBadge: Int = 0
    var tagIds: ArrayList<Int> = arrayListOf()
    var campaignId: Int = 0
    @JsonAdapter(RandomPriorityAdapter::class)
    var priority: Float = 0F
    var callToActionEnabled: Boolean = true
    var adTypeCode: String? = null
    /**
     * Starts from the stored rewardText rather than the rewardText getter, so replaceMacro still
     * sees the raw trailing {REWARD_STR_MARK} and can strip it in subtitle mode.
     */
    var parsedRewardText: String? = null
        get() = replaceMacro(rawRewardText(), true)
    /**
     * Only the setter of adStatus writes this; reads go through adStatusValue.
     */
    @SerializedName("ignore_serialized_ad_status")
    private var ignoredAdStatus: AdStatus = AdStatus.NONE
    /**
     * Defaults to NONE's value, -1, when the ad_status key is missing, and adStatus maps unknown
     * numbers back to NONE.
     */
    @SerializedName("ad_status")
    private var adStatusValue: Int = ignoredAdStatus.value
    @SerializedName("next_participate_time")
    var nextParticipateStr: String? = null
    @SerializedName("delay_complete_time")
    var delayCompleteStr: String? = null
    /**
     * The getter ignores the backing field and parses nextParticipateStr, so the string is the
     * source of truth; a missing or unparsable string reads as 0.
     */
    var nextParticipateAt: Long = 0
        get() {
            try {
                nextParticipateStr?.let {
                    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(
                        it
                    ).time
                }
            } catch (e: Exception) {
            }
            return 0
        }
        set(value) {
            field = value
            // Setting stores the value as text, so it reads back at whole-second precision:
            // setting 1000500 ms reads as 1000000 ms.
            nextParticipateStr = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(field)
            } catch (e: Exception) {
                null
            }
        }
    /**
     * Same pattern as nextParticipateAt, backed by delayCompleteStr.
     */
    var delayCompleteAt: Long = 0
        get() {
            try {
                delayCompleteStr?.let {
                    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(
                        it
                    ).time
                }
            } catch (e: Exception) {
            }
            return 0
        }
        set(value) {
            field = value
            delayCompleteStr = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(field)
            } catch (e: Exception) {
                null
            }
        }
    /**
     * Backed by the serialized new_badge int, where only 1 counts as new.
     */
    val isNew: Boolean
        get() = newBadge == 1

    fun setIsNew(isNew: Boolean) {
        newBadge = if (isNew) 1 else 0
    }

    /**
     * Reads the backing field by reflection, bypassing the macro-replacing getter; any reflection
     * failure yields null, which replaceMacro renders as an empty string.
     */
    private fun rawRewardText(): String? = try {
        Ad::class.java.getDeclaredField("rewardText").apply { isAccessible = true }.get(this) as String?
    } catch (e: Exception) {
        null
    }

    var startAt: Date? = null
    var titleBar: String? = null
    var disableAllList: String? = null
    @SerializedName("filters")
    var filter: FiltersInfo? = null
    @SerializedName("opt_out_option")
    var optOutOption: OptOutOption? = null
    /**
     * Each read rewrites the item texts in place through the member replaceMacro, so placeholders
     * are gone after the first read, and a null text becomes an empty string.
     */
    @SerializedName("view_items")
    var viewItemsInfo: ViewItemsInfo? = null
        get() {
            field?.title = replaceMacro(field?.title)
            field?.subtitle = replaceMacro(field?.subtitle)
            field?.callToAction = replaceMacro(field?.callToAction)
            field?.eventNotice = replaceMacro(field?.eventNotice)
            field?.noticeDetail = replaceMacro(field?.noticeDetail)
            return field
        }
    var progress: Progress? = null
    /**
     * 광고 상태
     */
    var adStatus: AdStatus
        get() = AdStatus.fromValue(adStatusValue)
        set(value) {
            ignoredAdStatus = value
            adStatusValue = value.value
        }

    /**
     * 광고 타입
     */
    val isCostPerInstall: Boolean
        get() = adTypeCode?.toUpperCase() == "CPI"

    /**
     * 쌓일 리워드 (첫 참여는 리워드 반환)
     */
    val accumulableReward: Int
        get(): Int = if (isCompleted.not()) reward else 0

    /**
     * A non-zero completed count means the user already finished this ad, which makes
     * accumulableReward 0.
     */
    val isCompleted: Boolean get() = completed > 0

    /**
     * Both this and isCallToActionEnabled return the same flag.
     */
    val isAttendable: Boolean get() = callToActionEnabled

    val isCallToActionEnabled: Boolean get() = callToActionEnabled

    /**
     * Uses the globally configured gender and birth year.
     */
    fun isVisible(): Boolean {
        return isVisible(VellezoInternal.params.userGender, VellezoInternal.params.userBirthdyear)
    }

    /**
     * A showStatus of 0 shows the ad when it passes the filters or is already completed, 1 shows
     * it only when completed, and any other value hides it.
     */
    fun isVisible(gender: Gender = Gender.UNKNOWN, age: Int): Boolean {
        return (showStatus == 0 && (isAvaialble(gender, age) || isCompleted)) || (showStatus == 1 && isCompleted)
    }

    /**
     * Passes when no minimum is set; otherwise the device version must not compare below the
     * target, and a null device version throws here.
     */
    private fun isPassedTargetOsVer(): Boolean {
        val targetOs = filter?.targetMinOsVer
        if (!targetOs.isNullOrBlank()) {
            VellezoInternal.params.osVersion!!.let { deviceOsVer ->
                if (Version(deviceOsVer).compareTo(Version(targetOs)) < 0) {
                    return false
                }
            }
        }
        return true
    }

    fun isPassedTargetPackages(): Boolean {
        filter?.targetPackages?.let { filterOrigin ->
            if (filterOrigin.isNotBlank()) {
                var filter = filterOrigin
                // Finds tokens of the form {package.name}; the matcher keeps scanning the original
                // text while filter is rewritten.
                val matcher = Pattern.compile("\\{[a-zA-Z0-9_]+([.a-zA-Z0-9_])*\\}").matcher(filter)
                try {
                    while (matcher.find()) {
                        val s = matcher.group()
                        val p = s.replace("{", "").replace("}", "")
                        // Each package token becomes 1.0 if installed and 0.0 if not, for example
                        // {com.example.app} becomes 1.0 when that package is present.
                        filter = if (VellezoInternal.isPackageInstalled(p)) {
                            filter.replace(s, "1.0")
                        } else {
                            filter.replace(s, "0.0")
                        }
                    }
                    // The rewritten expression must evaluate to exactly 1.0; any parse or lookup
                    // exception fails the check.
                    if (ExpressionUtils.evaluate(filter) != 1.0) {
                        return false
                    }
                } catch (ignored: Exception) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 사용자 타겟 광고 여부
     * @param gender 사용자 성별
     * @return 타겟 광고 여부
     */
    private fun isPassedDeTargetGender(gender: Gender): Boolean {
        try {
            // Fails only when the user's gender code is in the detarget list; an empty list or any
            // exception passes.
            filter?.detargetGenders?.let { genders ->
                if (genders.isNotEmpty() &&genders.contains(gender.code)) {
                    return false
                }
            }
        } catch (exception: Exception) { }
        return true
    }

    /**
     * 타겟 나이확인
     * @param age 사용자 출생연도
     * @return 타겟 나이 true, 아니면 false
     */
    private fun isPassedTargetAge(age: Int): Boolean {
        // The age parameter is a birth year, and age ranges are inclusive at both ends.
        try {
            if ((filter?.targetAges?: emptyArray()).isNotEmpty()) {
                // For example, a birth year 30 years before the current year gives 30, which
                // passes a range from 20 to 39 but not one from 40 to 49.
                val touchAge = Calendar.getInstance().get(Calendar.YEAR) - age
                filter?.targetAges?.let {
                    for (ageFilter in it) {
                        val from = ageFilter.from
                        val to = ageFilter.to
                        if (from <= touchAge && to >= touchAge) {
                            return true
                        }
                    }
                }
                return false
            }
            return true
        } catch(exception: Exception) { }
        // Reached only through an exception, which fails the age check.
        return false
    }

    /**
     * Checks run in the order OS, packages, gender, age and stop at the first one that fails, so
     * later checks, including package lookups, are skipped.
     */
    fun isFiltered(gender: Gender = Gender.UNKNOWN, age: Int): Boolean {
        return !isPassedTargetOsVer() || !isPassedTargetPackages() || !isPassedDeTargetGender(gender) || !isPassedTargetAge(age)
    }

    fun isAvaialble(gender: Gender = Gender.UNKNOWN, age: Int): Boolean {
        return !isFiltered(gender, age)
    }

    /**
     * True only for a non-null viewUrl that starts with the native offerwall scheme.
     */
    fun isNativeView(): Boolean {
        viewUrl?.let {
            return it.startsWith("vellezo://offerwall")
        }

        return false
    }

    /**
     * A null value counts as "0", so the ad appears on the all tab; non-numeric text throws
     * NumberFormatException.
     */
    fun showOnAllTab(): Boolean {
        return (disableAllList ?: "0").toInt() == 0
    }

    /**
     * 매크로 변환
     */

    fun replaceMacro(value: String?, isSubtitle: Boolean = false): String? {
        // Uses this ad's reward type and count; a null value returns an empty string, while the
        // companion version returns null.
        value?.let { replace ->
            var color = ""

            try {
                val context = VellezoInternal.getApplicationContext()

                // color resource used for highlighted reward text
                val c: String = Integer.toHexString(
                    context?.let {
                        ContextCompat.getColor(
                            it,
                            2131099908
                        )
                    }?: 0
                )
                // Hex of an ARGB int, for example ff3366cc, has its alpha byte dropped to give
                // #3366cc; with no context the color is #0, and if the substring throws, the color
                // stays empty.
                color = if (c.length > 6) {
                    val start = 2
                    val end = 8
                    "#${c.substring(start, end)}"
                } else {
                    "#$c"
                }
            } catch (ignored: Exception) { }

            val pickedColor = "<font color='$color'>"

            // In subtitle mode a trailing {REWARD_STR_MARK} is removed before any substitution, so
            // it never renders.
            val converted = (if (isSubtitle && replace.endsWith("{REWARD_STR_MARK}")) {
                replace.substringBefore("{REWARD_STR_MARK}")
            } else {
                replace
            })

            val rewardType = RewardTypeManager.getRewardType(rewardTypeId)
            val defaultRewardTypeName = VellezoInternal.defaultLabel
            val defaultRewardTypeUnit = VellezoInternal.emptyValue
            var rewardTypeName = defaultRewardTypeName
            var rewardTypeUnit = defaultRewardTypeUnit
            rewardType?.let {
                rewardTypeName = it.name
                rewardTypeUnit = it.unit
            }
            // When the name and unit are equal, the name is left out; for example, name Point,
            // unit P and reward 1500 render as Point 1,500P, while name P and unit P render as "
            // 1,500P".
            val strMark = if (replace.isBlank()) {
                converted
            } else {
                converted.replace(
                    "{REWARD_STR_MARK}", String.format(
                        "<font color='$color'>${if (rewardTypeName == rewardTypeUnit) "" else rewardTypeName} %,d${rewardTypeUnit}</font>",
                        reward
                    )
                )
            }

            // The colored variants are replaced first, then <mark> tags become font tags in the
            // picked color.
            val strUnitOnlyMark = strMark.replace(
                "{REWARD_STR_UNIT_ONLY_MARK}", String.format(
                    "<font color='$color'>%,d${rewardTypeUnit}</font>",
                    reward
                )
            ).replace(
                "<mark>", pickedColor
            ).replace("</mark>", "</font>")

            // {UNIT} is replaced last and takes the reward type name, not the unit; only this
            // member version also fills {REWARD} with the grouped count.
            return strUnitOnlyMark
                .replace(
                    "{REWARD_STR}",
                    String.format(
                        "${if (rewardTypeName == rewardTypeUnit) "" else rewardTypeName} %,d${rewardTypeUnit}",
                        reward
                    )
                )
                .replace("{REWARD_STR_UNIT_ONLY}", String.format("%,d${rewardTypeUnit}", reward))
                .replace("<mark>", pickedColor)
                .replace("</mark>", "</font>")
                .replace(
                    "{REWARD}", String.format("%,d", reward)
                )
                .replace("{REWARD_NAME}", rewardTypeName)
                .replace("{REWARD_UNIT}", rewardTypeUnit)
                .replace("{UNIT}", rewardTypeName)
        }
        // Reached only when the value is null.
        return ""
    }

    companion object {
        /**
         * 매크로 변환 (기본 리워드 타입 사용)
         */
        fun replaceMacro(value: String?, ad: Ad? = null): String? {
            // Uses the default reward type and the given ad's reward; with no ad, Java formatting
            // prints the null count as "null".
            value?.let { replace ->
                var color = ""

                try {
                    val context = VellezoInternal.getApplicationContext()

                    // color resource used for highlighted reward text
                    val c: String = Integer.toHexString(
                        context?.let {
                            ContextCompat.getColor(
                                it,
                                2131099908
                            )
                        }?: 0
                    )
                    color = if (c.length > 6) {
                        val start = 2
                        val end = 8
                        "#${c.substring(start, end)}"
                    } else {
                        "#$c"
                    }
                } catch (ignored: Exception) { }

                val pickedColor = "<font color='$color'>"

                val rewardType = RewardTypeManager.getDefaultRewardType()
                var rewardTypeName = VellezoInternal.defaultLabel
                var rewardTypeUnit = VellezoInternal.emptyValue
                rewardType?.let {
                    rewardTypeName = it.name
                    rewardTypeUnit = it.unit
                }
                // Blank input is returned unchanged, but only after the color and reward type have
                // already been looked up.
                if (replace.isBlank()) {
                    return replace
                }

                // The tags are replaced twice, so tags that appear in the substituted text are
                // also converted.
                return replace
                    .replace(
                        "{REWARD_STR_MARK}", String.format(
                            "<font color='$color'>${if (rewardTypeName == rewardTypeUnit) "" else rewardTypeName} %,d${rewardTypeUnit}</font>",
                            ad?.reward
                        )
                    )
                    .replace(
                        "{REWARD_STR_UNIT_ONLY_MARK}", String.format(
                            "<font color='$color'>%,d${rewardTypeUnit}</font>",
                            ad?.reward
                        )
                    )
                    .replace("<mark>", pickedColor)
                    .replace("</mark>", "</font>")
                    .replace(
                        "{REWARD_STR}",
                        String.format(
                            "${if (rewardTypeName != rewardTypeUnit) rewardTypeName else ""} %,d${rewardTypeUnit}",
                            ad?.reward
                        )
                    )
                    .replace("{REWARD_STR_UNIT_ONLY}", String.format("%,d${rewardTypeUnit}", ad?.reward))
                    .replace("<mark>", pickedColor)
                    .replace("</mark>", "</font>")
                    .replace("{REWARD_NAME}", rewardTypeName)
                    .replace("{REWARD_UNIT}", rewardTypeUnit)
                    .replace("{UNIT}", rewardTypeName)
            }
            // Reached only when the value is null.
            return null
        }
    }

    /**
     * 광고 정렬 타입
     */
    enum class SortType(val filterName: String, val value: Int) {
        RECOMMAND("추천순", 0),
        RECENT("최신순", 1),
        BIG("{REWARD_NAME}많은순", 2),
        SMALL("{REWARD_NAME}적은순", 3);

        companion object {
            fun fromValue(value: Int): SortType {
                // Values not in the list fall back to RECOMMAND.
                return SortType.values().filter { it.value == value }.firstOrNull() ?: RECOMMAND
            }
        }

        /**
         * Only {REWARD_NAME} appears in these names, so the missing ad count never shows; the
         * result is non-null because the input is non-null.
         */
        val parsedName: String get() = Ad.replaceMacro(filterName)!!
    }

    /**
     * 광고상태
     * @description 0 = 정상 실행 가능, 1 = 시간 제한에 도달
     * 0 = 정상진행, 1 = 시간제한초과, 2 = 캠페인 종료
     */
    enum class AdStatus(var value: Int) {
        NONE(-1), //아직 정의되지 않음
        NORMAL(0),
        EXCEED_TIME_CAP(1),
        END(2),
        ;

        companion object {
            fun fromValue(value: Int): AdStatus {
                // Values not in the list, such as a missing ad_status, map to NONE.
                return values().filter { it.value == value }.firstOrNull() ?: NONE
            }
        }
    }
}
