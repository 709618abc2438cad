/*
 * Stand-in for the beacon SDK's payload encoder: AES (CBC, PKCS5 padding) under a key made from
 * the given identifier; the output is Base64 of a random IV followed by the cipher text.
 */
package com.ralrelix.encoding;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encoder {

    private final SecretKeySpec key;

    public Encoder(String identifier) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(identifier.getBytes("UTF-8"));
        key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public String encode(String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }
}
