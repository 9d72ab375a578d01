/*
 * Wraps a file as a multipart form part under the given field name, using the file's own name as
 * the upload filename.
 */
package kr.pelnolia.playkeyboard.util

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object MultipartBodyUtil {
    fun createFormPart(fieldName: String, file: File): MultipartBody.Part {
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        return MultipartBody.Part.createFormData(fieldName, file.name, requestFile)
    }
}
