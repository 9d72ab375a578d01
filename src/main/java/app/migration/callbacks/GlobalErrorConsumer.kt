package app.migration.callbacks

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.SocketException
import kr.pelnolia.playkeyboard.common.func.debug.logger

/**
 * RxJava2 오류 핸들러
 * 네트워크에 의한 오류 등은 무시하고, Null/Argument/State 오류는 현재 스레드의
 * UncaughtExceptionHandler 로 넘기며, 나머지 오류들은 리포팅 처리합니다.
 **/
class GlobalErrorConsumer : Consumer<Throwable> {
    /**
     * One shared instance, created on first access; JvmStatic lets Java callers reach it without
     * the Companion qualifier.
     */
    companion object {
        @JvmStatic
        val instance: GlobalErrorConsumer by lazy { GlobalErrorConsumer() }
    }

    /**
     * Any Throwable is classified by the type of its unwrapped cause, so the branch order below
     * decides where each error goes.
     */
    @Throws(Exception::class)
    override fun accept(e: Throwable?) {
        // 1. RxJava Undeliverable 오류인 경우 원인 오류를 꺼냅니다.
        val outErr = if (e is UndeliverableException) {
            // RxJava wraps errors that had no subscriber to receive them; the cause is what gets
            // classified below.
            e.cause
        } else {
            e
        }

        when {
            // 2. 네트워크, 인터럽트 오류는 무시합니다.
            outErr is IOException ||
            outErr is SocketException ||
            outErr is InterruptedException -> {
            }
            // 3. Null, Argument 오류는 현재 스레드의 UncaughtExceptionHandler 로 넘깁니다.
            outErr is NullPointerException ||
            outErr is IllegalArgumentException -> {
                // Handed to the thread's handler as if it had been thrown uncaught on this thread.
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    outErr
                )
            }
            // 4. State 오류도 현재 스레드의 UncaughtExceptionHandler 로 넘깁니다.
            outErr is IllegalStateException -> {
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    outErr
                )
            }
            // 5. 나머지는 로그로 리포팅 합니다.
            else -> {
                // Everything not matched above is only logged.
                logger.log(outErr!!)
            }
        }
    }
}
