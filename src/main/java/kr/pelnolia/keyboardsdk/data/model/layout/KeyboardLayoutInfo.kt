/*
 * Keeps a sorted map from variation flag to layout XML, seeded only with the default layout under
 * NORMAL; Variation values are bit flags tested with hasFlag.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import androidx.annotation.XmlRes
import java.util.TreeMap
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView

/**
 * 키보드 레이아웃을 관리하는 클래스
 */
class KeyboardLayoutInfo(view: KeyboardBaseView, @XmlRes defaultLayout: Int) {

    /**
     * NORMAL is 0, so any value hasFlag NORMAL is true; EMAIL or PASSWORD combine to 12.
     */
    object Variation {
        const val NORMAL = 0
        const val NO_NUMBER = 1
        const val URI = 2
        const val EMAIL = 4
        const val PASSWORD = 8
        const val CENTER_ALIGNED = 16

        val ALL = arrayOf(NORMAL, NO_NUMBER, URI, EMAIL, PASSWORD, CENTER_ALIGNED)
    }

    private val keyboards = TreeMap<Int, Int>().apply {
        put(Variation.NORMAL, defaultLayout)
    }
}
