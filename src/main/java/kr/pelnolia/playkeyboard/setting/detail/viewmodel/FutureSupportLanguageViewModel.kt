/*
 * Serializable class with no fields: any two instances are equal and hash to 0.
 */
package kr.pelnolia.playkeyboard.setting.detail.viewmodel

import java.io.Serializable

class FutureSupportLanguageViewModel : Serializable {

    override fun toString(): String {
        // Prints a fixed text with null language and false, since nothing is stored.
        return "FutureSupportLanguageViewModel(language=" + null + ", isNotificationRegistered=" + false + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FutureSupportLanguageViewModel) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }
}
