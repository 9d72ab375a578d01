/*
 * Derives an AES key from the password and keeps one CBC cipher with PKCS7 padding and one IV spec
 * per instance for the caller to use.
 */
package kr.pelnolia.playkeyboard.setting.detail.func.sync

import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class PlayAESCryptService(val password: String) {

    private val cipherTransformation = "AES/CBC/PKCS7Padding"
    private val digestAlgorithm = "SHA-256"
    val charset = Charset.forName("UTF-8")
    private val ivBytes = byteArrayOf(
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    )
    val cipher = Cipher.getInstance(cipherTransformation)
    val ivSpec = IvParameterSpec(ivBytes)

    /**
     * SHA-256 gives exactly 32 bytes, so the copy fills the whole array and yields a 256-bit AES
     * key; the same password always gives the same key.
     */
    fun createSecretKey(): SecretKeySpec {
        val keyBytes = ByteArray(32)
        val md = MessageDigest.getInstance(digestAlgorithm)
        val digestOfPassword = md.digest(password.toByteArray(charset))
        System.arraycopy(digestOfPassword, 0, keyBytes, 0, keyBytes.size)
        return SecretKeySpec(keyBytes, "AES")
    }

}
