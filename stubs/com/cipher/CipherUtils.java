package com.cipher;

import java.security.MessageDigest;

/**
 * Stand-in for the native com.cipher library (its JNI library is not available). The key comes from
 * the system property "cipher.key" (empty when unset); the digests are computed for real:
 * md5/hash/getMD5 give lower-case hex MD5, computeSignature lower-case hex SHA-256.
 */
public class CipherUtils {
    public static String getCipherKeyFromJNI() {
        return System.getProperty("cipher.key", "");
    }

    public static String md5(byte[] data) {
        return digest("MD5", data);
    }

    public static String hash(byte[] data) {
        return digest("MD5", data);
    }

    public static String getMD5(byte[] data) {
        return digest("MD5", data);
    }

    public static String computeSignature(byte[] data) {
        return digest("SHA-256", data);
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
