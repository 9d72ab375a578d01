/*
 * Once the permission request resolves, opens the system image picker if the user granted access;
 * a denial does nothing. The picked image comes back through the activity's onActivityResult with
 * request code 1001, so that handler has to check for the same code.
 */
package app.store.themeinfo.callback

import android.content.Intent
import android.provider.MediaStore
import com.gun0912.tedpermission.TedPermissionResult
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity

class PhotoPickPermissionConsumer(
    private val activity: BrandThemeParticipatePageActivity
) : Consumer<TedPermissionResult> {
    override fun accept(permissionResult: TedPermissionResult) {
        if (permissionResult.isGranted) {
            activity.startActivityForResult(
                Intent(Intent.ACTION_PICK).setType(MediaStore.Images.Media.CONTENT_TYPE)
                    .setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                1001
            )
        }
    }
}
