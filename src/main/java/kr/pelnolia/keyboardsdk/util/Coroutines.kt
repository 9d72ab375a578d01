package kr.pelnolia.keyboardsdk.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 코루틴으로 async 비동기 함수 작성하기 위해 코드량을 줄이기 위한 코틀린 졍 쿨로틴 유틸화
 * block 가변함수로 블록을 받아 호출하면 launch 호출
 */
fun launch(block: suspend CoroutineScope.() -> Unit): Job {
    // With no dispatcher given, this runs on Dispatchers.Default. GlobalScope ties the job to no
    // lifecycle, so cancel it through the returned Job.
    return GlobalScope.launch(block = block)
}

/**
 * 메인 스레드에서만 동작해야 할때 사용한다.
 */
fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
    // This runs on the main thread and is likewise never cancelled automatically.
    return GlobalScope.launch(Dispatchers.Main, block = block)
}
