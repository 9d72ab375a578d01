/*
 * Declares an empty class that has no members or behavior.
 */
package kr.pelnolia.keyboardsdk.feature.clipboard.viewmodel

class EmptyClipboardViewModel
