/*
 * Notification kinds as a plain enum, with no @Keep or serialized names.
 */
package kr.pelnolia.playkeyboard.common.model

enum class NotificationType {
    DEFAULT,
    NOTICE,
    MARKETING,

    CHARGING_CANDY_BOX,
    CHARGING_GEM_BOX,
    CHARGING_LUCKY_EGG,
    CHARGING_LOTTERY,

    ATTENDANCE
}
