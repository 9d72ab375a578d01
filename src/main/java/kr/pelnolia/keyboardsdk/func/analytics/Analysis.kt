package kr.pelnolia.keyboardsdk.func.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * All Analytics for Keyboard
 */
var keyboardAnalyst: Analyst = Analyst(Firebase.analytics)
