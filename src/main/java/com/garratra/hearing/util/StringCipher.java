package com.garratra.hearing.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the calibration values the server sends. The tree does not say which cipher the server
 * uses (the callers hold placeholder keys); this reads Base64 text whose length is a whole number
 * of AES blocks as AES/ECB/PKCS5 with the key's UTF-8 bytes padded to 16, and returns any other
 * text (the plain numbers the backend stand-in sends) unchanged.
 */
public class StringCipher {
    public static String decrypt(String text, String key) {
        try {
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            if (data.length == 0 || data.length % 16 != 0) {
                return text;
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }
}
