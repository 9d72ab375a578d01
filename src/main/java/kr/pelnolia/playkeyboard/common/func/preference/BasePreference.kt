/*
 * Empty open class that LanguagePreference extends; it defines no members.
 */
package kr.pelnolia.playkeyboard.common.func.preference

open class BasePreference
