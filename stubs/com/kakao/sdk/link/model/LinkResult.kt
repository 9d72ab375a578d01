// Stand-in for the Kakao link SDK's result (see LinkClient): the intent that opens KakaoTalk.
package com.kakao.sdk.link.model

import android.content.Intent

class LinkResult(val intent: Intent, val warningMsg: Map<String, String>, val argumentMsg: Map<String, String>)
