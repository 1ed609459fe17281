package com.ixrevo.utils

import android.util.Base64
import com.ixrevo.MyApp
import ixrevo.com.comutils.extensions.editor
import ixrevo.com.comutils.extensions.prefs
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the Wi-Fi passwords kept in the band profiles; they are decrypted only to be sent to
 * the band. AES-256/CBC with a random IV per text: the result is Base64 of IV + cipher text. The
 * key is made on first use and kept in the app preferences, so texts stay readable across runs.
 * An empty text stays empty both ways.
 */
object AESCrypt {
    private const val KEY_PREF = "aes_crypt_key"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16

    @JvmStatic
    fun encrypt(text: String): String {
        if (text.isEmpty()) return text
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(text: String): String {
        if (text.isEmpty()) return text
        val data = Base64.decode(text, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(), IvParameterSpec(data, 0, IV_SIZE))
        return String(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE), Charsets.UTF_8)
    }

    @Synchronized
    private fun key(): SecretKey {
        val stored = MyApp.instance.prefs.getString(KEY_PREF, null)
        if (stored != null) {
            return SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        }
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        MyApp.instance.editor.putString(KEY_PREF, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).commit()
        return key
    }
}
