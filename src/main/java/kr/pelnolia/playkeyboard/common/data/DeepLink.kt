/*
 * Splits a deep link string into slash-separated path segments and key=value query parameters,
 * keeping the parameters sorted by key.
 */
package kr.pelnolia.playkeyboard.common.data

import java.util.TreeMap

import kr.pelnolia.playkeyboard.common.func.debug.logger

class DeepLink(deeplink: String) {


    val pathSegments = ArrayList<String>()
    val queryParams = TreeMap<String, String>()

    init {

        try {
            val parts = deeplink.split("?")
            pathSegments.addAll(parts[0].split("/"))
            if(parts.size >= 2){
                parts[1].split("&").forEach {
                    val split = it.split("=")
                    // A parameter without "=" makes split[1] throw. The catch then logs it and
                    // keeps what was parsed so far, so "a/b?x=1&y&z=2" keeps path [a, b] and x=1
                    // but loses z.
                    queryParams[split[0]] = split[1]
                }
            }
        }catch (e: Exception){
            logger.log("bad deeplink $deeplink")
            logger.log(e)
        }

    }

    fun getPathSegment(i: Int): String? = if(i < pathSegments.size && i >= 0) pathSegments[i] else null


}
