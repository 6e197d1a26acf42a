/*
 * Decodes Base64 text and decrypts it with AES, keyed by the key string's bytes, and returns the
 * plain text. Any failure yields an empty string, because null bytes make the String constructor
 * throw.
 */
package com.jaltator.videoplayer.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecrypter {

    public static String decrypt(String encrypted, String key) {
        byte[] bytes;
        try {
            // The key's bytes are used directly, so their length must be a valid AES key size of
            // 16, 24 or 32 bytes, or init throws.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            bytes = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        } catch (Exception e) {
            System.out.println(e.toString());
            bytes = null;
        }
        try {
            return new String(bytes);
        } catch (Exception e2) {
            return "";
        }
    }
}
