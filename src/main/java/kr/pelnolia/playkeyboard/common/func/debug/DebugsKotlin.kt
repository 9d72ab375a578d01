package kr.pelnolia.playkeyboard.common.func.debug

/**
 * Mutable global: reassigning it redirects every caller at once.
 */
var logger: DebugLogger = AndroidDebugLogger()
