package kr.pelnolia.playkeyboard.common.data.remote.repo

import com.google.gson.annotations.SerializedName

/**
 * 서버 응답 FAQ 데이터 모델.
 *
 * @property result 결과 상태 (true 또는 false)
 * @property questionGroups 자주 묻는 질문들이 포함된 객체 리스트 (서버의 "data" 필드에 대응)
 * @property message 응답 메시지
 */
data class FAQResponse(
  val result: Boolean,
  @SerializedName("data") val questionGroups: List<QuestionGroups>,
  val message: String
)
