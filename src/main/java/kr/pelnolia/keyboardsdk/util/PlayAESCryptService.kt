/*
 * Encrypts and decrypts strings with AES in CBC mode, using a 256-bit key derived from the
 * password by SHA-256 and carrying the ciphertext as Base64 text. Each call first re-initializes
 * the one shared Cipher with a freshly derived key and the fixed IV, then runs doFinal, so text
 * round-trips only when both sides use the same password.
 */
package kr.pelnolia.keyboardsdk.util

import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256 방식의 CBC 모드 암호화.
 */
internal class PlayAESCryptService(private val password: String) {

    private val cipherAlgorithm = "AES/CBC/PKCS7Padding"

    private val messageDigestAlgorithm = "SHA-256"

    // Character Set Encoding
    private val charset = charset("UTF-8")

    private val iv = byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)

    private val cipher = Cipher.getInstance(cipherAlgorithm)

    private val spec = IvParameterSpec(iv)
    private val key: SecretKeySpec
        @Throws(NoSuchAlgorithmException::class)
        get() {
            val digest = MessageDigest.getInstance(messageDigestAlgorithm)
            digest.update(password.toByteArray(charset))

            val keyBytes = ByteArray(32)
            // SHA-256 yields exactly 32 bytes, so the whole digest becomes the AES-256 key; the
            // getter derives it again on every access.
            System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.size)

            return SecretKeySpec(keyBytes, "AES")
        }

    fun encrypt(plainText: String): String {
        cipher.init(Cipher.ENCRYPT_MODE, key, spec)
        val encryptedTextBytes = cipher.doFinal(plainText.toByteArray(charset))

        // Base64.DEFAULT wraps long output into lines and ends it with a newline; decrypt accepts
        // this because it decodes with the same flag.
        return String(Base64.encode(encryptedTextBytes, Base64.DEFAULT))
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        IllegalBlockSizeException::class
    )
    fun decrypt(encryptedText: String): String {
        cipher.init(Cipher.DECRYPT_MODE, key, spec)
        val decodedBytes = Base64.decode(encryptedText, Base64.DEFAULT)

        var retVal = ""
        // Only a padding failure, which a wrong password typically causes, turns into an empty
        // result; malformed Base64 and the other cipher errors still throw to the caller.
        try {
            retVal = String(cipher.doFinal(decodedBytes), Charsets.UTF_8)
        } catch (ex: BadPaddingException) {
            // 복호화에 실패하면 빈 문자열을 반환한다.
        }

        return retVal
    }
}
