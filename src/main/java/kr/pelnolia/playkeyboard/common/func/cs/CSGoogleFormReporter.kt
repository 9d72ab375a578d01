/*
 * Builds and opens a prefilled FAQ support form. sendFaqReport reads the endpoint and the form's
 * parameter names from a flat JSON object. It appends the FAQ title, the first email-like account
 * name, the device, the OS, the app version and an appinfo value, each passed through Uri.encode.
 * The URL opens through an ACTION_VIEW intent started from the application context, which needs
 * FLAG_ACTIVITY_NEW_TASK.
 */
package kr.pelnolia.playkeyboard.common.func.cs

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Patterns
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject

object CSGoogleFormReporter {
    fun sendFaqReport(json: String, faqTitle: String) {
        val csGoogleFormData = JSONObject(json)
        val context = PlayApplication.instance.applicationContext
        val mailPrefencesBuilder =  MailPreferenceCompressService.Builder(context)
        mailPrefencesBuilder.prefNames.add("setting")
        val mailPrefenct = mailPrefencesBuilder.build()
        val emailPattern = Patterns.EMAIL_ADDRESS
        val accounts = AccountManager.get(PlayApplication.instance.applicationContext).accounts

        var userEmail = ""

        for (account in accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                userEmail = account.name
                break
            }
        }

        val packageInfo = context.packageManager.getPackageInfo(context.packageName,  0)

        // Every field is joined with "&", so the endpoint must already hold a query string, as
        // CSReporter's does. Example: a logged-out user gives appinfo "-1", a space and the Base64
        // settings, and Uri.encode turns that space into %20.
        val URL  = (csGoogleFormData.get("endpoint").toString() +
                "&${csGoogleFormData.get("faq_title")}=" + Uri.encode(faqTitle) +
                "&${csGoogleFormData.get("email")}=" + Uri.encode(userEmail) +
                "&${csGoogleFormData.get("device")}=" + Uri.encode(Build.BRAND + ' ' + Build.MODEL) +
                "&${csGoogleFormData.get("os")}=" + Uri.encode("Android_" + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")") +
                "&${csGoogleFormData.get("appver")}=" + Uri.encode(packageInfo.versionName + "(" + packageInfo.versionCode + ")") +
                "&${csGoogleFormData.get("appinfo")}=" + Uri.encode((if (UserUtil.isLoggedIn()) UserUtil.userProfile.userId else "-1").toString() + ' ' +
                "${mailPrefenct.encodeSettings()}") )

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(URL)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
