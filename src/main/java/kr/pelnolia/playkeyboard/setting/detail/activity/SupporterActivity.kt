/*
 * Shows the supporter text from the asset law/supporter.txt. The file is read whole, rendered as
 * HTML in licenseTV, and its links are made tappable. If reading fails, the exception message is
 * shown as a toast and an empty string is rendered.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import java.io.IOException
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.keyboardsdk.util.Toaster

class SupporterActivity : BaseActivity() {
    /**
     * Only calls super, so back works as the default does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initView() {

        setToolbarTitle(getString(R.string.info_supporter))
        // Shows the up arrow in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val mTextView = findViewById<TextView>(R.id.licenseTV)

        val content: String = try {
            val inputStream = assets.open("law/supporter.txt")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            String(buffer)
        } catch (e: IOException) {
            Toaster.toast(this, e.localizedMessage)
            ""
        }

        mTextView.text = Html.fromHtml(content)
        // LinkMovementMethod makes anchors in the rendered HTML respond to taps.
        findViewById<TextView>(R.id.licenseTV).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getLayoutId(): Int = R.layout.activity_license_opensource
    override fun getToolbarId(): Int = R.id.toolbar_default
}
