package kr.pelnolia.keyboardsdk.util

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

/**
 * 드로어블 색을 설정하는 확장 함수.
 * 이미지를 로드할떄 이미지의 색을 바꾸기 위해서 사용한다.
 * 예를 들어 이미지를 흰색으로 바꾸거나 검은색으로 바꾸고, 회색으로 바꾸는 등의 용도로 사용한다.
 *
 */
fun Drawable.overlay(color: Int) {
    /**
     * "SRC_IN" -> The source that overlaps the destination, replaces the destination.
     * 색이 겹치는것들은 이 색으로 바꾸게 되고 색갈은 color 바꾸고 싶은 값을 설정해야 함.
     */
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
