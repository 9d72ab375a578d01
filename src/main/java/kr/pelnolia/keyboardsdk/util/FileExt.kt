package kr.pelnolia.keyboardsdk.util

import java.io.File
import org.json.JSONObject

/**
 * 파일을 JSON 파일로 변환 시키는 역할 코틀린 File객체의 확장함수 (readText를 사용해서 File 내용을 읽어냄)
 */
fun File.toJsonObject(): JSONObject {
    // This reads the whole file into memory, and malformed JSON throws JSONException.
    return JSONObject(readText())
}
