/*
 * Provides the shared Analyst over Firebase Analytics that the action-log objects log through.
 */
package kr.pelnolia.playkeyboard.common.func.analysis

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kr.pelnolia.keyboardsdk.func.analytics.Analyst

var analyst = Analyst(Firebase.analytics)
