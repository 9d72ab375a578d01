/*
 * Declares a memberless class whose instances carry no data.
 */
package kr.pelnolia.playkeyboard.noticenter.main.viewmodel

class NotificationEmpty {
}
