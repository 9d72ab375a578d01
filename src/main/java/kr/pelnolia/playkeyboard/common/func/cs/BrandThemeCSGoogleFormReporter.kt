/*
 * Opens a prefilled web form for brand-theme support. openGoogleForm picks the Korean or English
 * block of the given JSON by device locale. It then gathers an account email, the device model,
 * the OS and the app version, plus the user id and settings encoded by
 * MailPreferenceCompressService. Each value is appended as a query parameter whose name comes from
 * that JSON block, and the resulting URL is launched as an ACTION_VIEW intent from the application
 * context.
 */
package kr.pelnolia.playkeyboard.common.func.cs

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Patterns
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject

object BrandThemeCSGoogleFormReporter {
    fun openGoogleForm(json :String) {
        val isKorea = Locales.isKorean(PlayApplication.instance)
        val lang = if(isKorea) "ko" else "en"
        // The JSON must hold "ko" and "en" objects, each with every key read below; a missing key
        // makes org.json throw, and no form opens.
        val csGoogleFormData = JSONObject(json).getJSONObject(lang)

        val context = PlayApplication.instance.applicationContext
        val mailPrefencesBuilder =  MailPreferenceCompressService.Builder(context)
        mailPrefencesBuilder.prefNames.add("setting")
        val mailPrefenct = mailPrefencesBuilder.build()
        val emailPattern = Patterns.EMAIL_ADDRESS
        val accounts = AccountManager.get(PlayApplication.instance.applicationContext).accounts

        var userEmail = ""

        // Keeps the first account name matching the email pattern; with no match the email field
        // is sent empty.
        for (account in accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                userEmail = account.name
                break
            }
        }

        val packageInfo = context.packageManager.getPackageInfo(context.packageName,  0)

        val URL  = (csGoogleFormData.get("endpoint").toString() +
                "&${csGoogleFormData.get("email")}=" + userEmail +
                "&${csGoogleFormData.get("device")}=" + Build.BRAND + ' ' + Build.MODEL +
                "&${csGoogleFormData.get("os")}=" + "Android_" + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")" +
                "&${csGoogleFormData.get("appver")}=" + packageInfo.versionName + "(" + packageInfo.versionCode + ")" +
                "&${csGoogleFormData.get("appinfo")}=" + Uri.encode("${if (UserUtil.isLoggedIn()) UserUtil.userProfile.userId else "-1"}" + ' ' +
                "${mailPrefenct.encodeSettings()}") )

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(URL)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
