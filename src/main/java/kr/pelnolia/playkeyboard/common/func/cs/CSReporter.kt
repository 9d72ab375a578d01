/*
 * Starts an FAQ support report and picks the form by locale. On a Korean locale, reportFaq first
 * asks for GET_ACCOUNTS through TedPermission and sends from either callback, so the form opens
 * whether or not access is granted. Other locales skip the request and send at once.
 */
package kr.pelnolia.playkeyboard.common.func.cs

import android.Manifest
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.util.Locales

class CSReporter {
    fun reportFaq(faqTitle: String){
        if(Locales.isKorean(PlayApplication.instance.applicationContext)){
            val permissionBuilder = TedPermission.create()
            permissionBuilder.setDeniedMessage(R.string.permission_denied_message)
            permissionBuilder.setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    // Both callbacks pass the same Korean-form JSON, an endpoint with one entry
                    // already filled plus the parameter name for each field.
                    CSGoogleFormReporter.sendFaqReport("{\n\"endpoint\":\"https://docs.google.com/forms/d/e/YOUR_KO_FORM_ID/viewform?usp=pp_url&entry.1697565351=%ED%94%8C%EB%A0%88%EC%9D%B4%ED%82%A4%EB%B3%B4%EB%93%9C+%EC%95%B1(Android,+iOS)\",\n\"faq_title\": \"entry.199090766\",\n\"email\": \"entry.1722141857\",\n\"device\": \"entry.276336433\",\n\"os\": \"entry.1151170517\",\n\"appver\": \"entry.933706719\",\n\"appinfo\": \"entry.416693500\"\n}", faqTitle)
                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {
                    CSGoogleFormReporter.sendFaqReport("{\n\"endpoint\":\"https://docs.google.com/forms/d/e/YOUR_KO_FORM_ID/viewform?usp=pp_url&entry.1697565351=%ED%94%8C%EB%A0%88%EC%9D%B4%ED%82%A4%EB%B3%B4%EB%93%9C+%EC%95%B1(Android,+iOS)\",\n\"faq_title\": \"entry.199090766\",\n\"email\": \"entry.1722141857\",\n\"device\": \"entry.276336433\",\n\"os\": \"entry.1151170517\",\n\"appver\": \"entry.933706719\",\n\"appinfo\": \"entry.416693500\"\n}", faqTitle)
                }
            })
            permissionBuilder.setPermissions(Manifest.permission.GET_ACCOUNTS)
            // Shows the request; the report is sent from the listener callbacks, not from this
            // method.
            permissionBuilder.check()
        } else {
            // The global form shares the Korean parameter names and differs only in its endpoint.
            CSGoogleFormReporter.sendFaqReport("{\n\"endpoint\":\"https://docs.google.com/forms/d/e/YOUR_GLOBAL_FORM_ID/viewform?usp=pp_url&entry.1697565351=PlayKeyboard+App(Android,+iOS)\",\n\"faq_title\": \"entry.199090766\",\n\"email\": \"entry.1722141857\",\n\"device\": \"entry.276336433\",\n\"os\": \"entry.1151170517\",\n\"appver\": \"entry.933706719\",\n\"appinfo\": \"entry.416693500\"\n}", faqTitle)
        }
    }
}
