/*
 * Copies each element of a JSONArray into a new ArrayList of strings, in order, using getString;
 * an empty array gives an empty list.
 */
package kr.pelnolia.keyboardsdk.util

import java.util.ArrayList
import org.json.JSONArray

/**
 * JSONArray를 String 배열로 변환하기 위한 확장함수
 */
fun JSONArray.asStringList(): ArrayList<String> {
    val list = ArrayList<String>()
    val len = length()

    if (len > 0) {
        for (index in 0 until len) {
            list.add(getString(index))
        }
    }
    return list
}
