package kr.pelnolia.playkeyboard.common.data.remote.repo

/**
 * 서버 응답 JSON 에러 객체 데이터 모델.
 *
 * @property result 결과 값
 * @property message 오류 메시지
 */
data class ErrorResponse(
  val result: String,
  val message: String,
)
