package kr.pelnolia.keyboardsdk.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 스테틱 객체 내부에서 선언되기 때문에, 자체적으로 전역상태에 있을수 있습니다.
 */
object RxBus {
    /**
     * PublishSubject replays nothing, so a listener subscribing after publish never sees earlier
     * events.
     */
    private val publisher = PublishSubject.create<Any>()

    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)

    fun publish(event: Any) {
        publisher.onNext(event)
    }
}
