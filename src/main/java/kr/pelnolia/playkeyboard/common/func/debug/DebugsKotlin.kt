package kr.pelnolia.playkeyboard.common.func.debug

/**
 * Mutable global: reassigning it redirects every caller at once.
 */
@JvmField
var logger: DebugLogger = AndroidDebugLogger()

/** Logs this text through logger. */
fun String.log() = logger.log(this)
