package kr.pelnolia.playkeyboard.common.data.remote.repo

/**
 * ## 서버 응답 이벤트 데이터 모델
 *
 * @property data 이벤트 상세 정보
 */
data class EventResponse(val data: EventData)
