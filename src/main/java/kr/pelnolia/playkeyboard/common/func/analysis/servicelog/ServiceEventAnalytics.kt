/*
 * Declares a singleton object with no members, so it sends no events.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.servicelog

object ServiceEventAnalytics {
}
