/*
 * Extends BasePreference and adds nothing of its own.
 */
package kr.pelnolia.playkeyboard.common.func.preference

class LanguagePreference : BasePreference()
