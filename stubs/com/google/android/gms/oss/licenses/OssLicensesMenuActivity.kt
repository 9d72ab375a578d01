// Stand-in for Play services' open-source licences screen (play-services-oss-licenses, not served to this build): a plain
// screen that shows its title; the licence list the plug-in generates is not rebuilt.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("Open source licenses")
        setContentView(TextView(this).apply { text = title })
    }
}
