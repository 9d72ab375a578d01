/*
 * Holds the opt-out dialog texts; each getter falls back to a built-in default when its field is
 * null.
 */
package co.vellezo.offerwall.data

class OptOutOption {
    var actionButtonText: String? = null
        get() {
            var data = field
            data = data ?: this.startButtonText
            data = data ?: "처음이 아니에요"
            return data
        }
    var actionText: String? = null
        get() {
            return field ?: "참여"
        }
    var message: String? = null
        get() {
            return field ?: "미션 바꾸기를 누르면 다른 미션으로 바뀌고, 이 미션은 다시 나오지 않아요."
        }
    var negativeButtonText: String? = null
        get() {
            return field ?: "안 바꿀래요"
        }
    var positiveButtonText: String? = null
        get() {
            return field ?: "미션 바꾸기"
        }
    var startButtonText: String? = null

    var title: String? = null
        get() {
            var data = field
            data = data ?: "이미 {ACTION_TEXT}한 적이 있나요?\n새로운 미션으로 바꿀 수 있어요"
                .replace("{ACTION_TEXT}", this.actionText!!)
            return data
        }

}
