/*
 * Holds a mutable top-level logger that defaults to AndroidDebugLogger. Any DebugLogger can be
 * assigned in its place.
 */
package kr.pelnolia.keyboardsdk.func.debug

var debugLogger: DebugLogger = AndroidDebugLogger()
