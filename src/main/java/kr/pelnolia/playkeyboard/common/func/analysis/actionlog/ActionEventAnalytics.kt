/*
 * Declares an event action-log object that has no members, so it logs nothing.
 */
package kr.pelnolia.playkeyboard.common.func.analysis.actionlog

object ActionEventAnalytics
