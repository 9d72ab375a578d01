/*
 * Permission callback that opens the brand-theme support form with its stored JSON, whether access
 * is granted or denied.
 */
package kr.pelnolia.playkeyboard.common.func.cs

import com.gun0912.tedpermission.PermissionListener

class BrandThemePermissionListener(private val formJson: String) : PermissionListener {
    override fun onPermissionDenied(deniedPermissions: List<String>) {
        BrandThemeCSGoogleFormReporter.openGoogleForm(formJson)
    }

    override fun onPermissionGranted() {
        BrandThemeCSGoogleFormReporter.openGoogleForm(formJson)
    }
}
