/*
 * Once TedPermission reports the requested permission as granted, opens the system image picker
 * over external media images; a denied result does nothing.
 */
package app.rx.noop.profile

import android.content.Intent
import android.provider.MediaStore
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import com.gun0912.tedpermission.TedPermissionResult

class GalleryPickConsumer(private val activity: EditProfileActivity) :
    Consumer<TedPermissionResult> {
    override fun accept(tedPermissionResult: TedPermissionResult) {
        if (tedPermissionResult.isGranted) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "vnd.android.cursor.dir/image"
            intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // The chosen image comes back to the activity's onActivityResult under request code
            // 101.
            activity.startActivityForResult(intent, 101)
        }
    }
}
