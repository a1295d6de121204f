/*
 * Wraps two AES/CBC/PKCS5 ciphers, one encrypting and one decrypting. Both use a 16-byte key taken
 * from the first BLOCK_SIZE bytes of the Base64-decoded sessionKeyEnc, and the IV given to the
 * constructor, or ivDefaultBytes when it is null. Each Cipher is initialised once, and doFinal
 * returns it to that initial state, so every call on one instance starts again from the same IV.
 * Set-up and crypto failures are printed and swallowed, and the two methods then return the
 * fallbacks noted on them.
 */
package com.custom.kitchenmonitor.network;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("TrulyRandom")
public class FrameBuilder {

    /**
     * AES block size in bytes. It is also the length of the key, of the IVs from randomIv and
     * zeroIv, and of the key buffer that HttpRequest fills.
     */
    public static final int BLOCK_SIZE = 16;

    private static String sessionKeyEnc = "sessionKeyPlaceholder0000000000000000000";

    private static byte[] ivDefaultBytes = {1, 2, 3, 4, 5, 6, 6, 5, 4, 3, 2, 1, 7, 7, 7, 7};

    private Cipher cipherEnc = null;
    private Cipher cipherDec = null;
    private byte[] key = null;

    /**
     * Both ciphers get the same key and IV, so decrypt on an instance reverses encrypt on that
     * instance.
     */
    @SuppressLint("TrulyRandom")
    public FrameBuilder(byte[] iv) {

        //using session Key
        this.key = Arrays.copyOfRange(Base64.decode(sessionKeyEnc, Base64.DEFAULT), 0, BLOCK_SIZE);

        try {
            this.cipherEnc = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            IvParameterSpec iv_priv;
            // A null IV selects the fixed default. A non-null IV must be 16 bytes, or init throws
            // and the cipher stays uninitialised, so later calls fall back.
            if (iv == null) {
                iv_priv = new IvParameterSpec(ivDefaultBytes);
            } else {
                iv_priv = new IvParameterSpec(iv);
            }
            this.cipherEnc.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(this.key, "AES"), iv_priv);
        } catch (Exception ex) {
            System.out.println("[Exception]:" + ex.getMessage());
        }

        try {
            this.cipherDec = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            IvParameterSpec iv_priv;
            if (iv == null) {
                iv_priv = new IvParameterSpec(ivDefaultBytes);
            } else {
                iv_priv = new IvParameterSpec(iv);
            }
            this.cipherDec.init(Cipher.DECRYPT_MODE, new SecretKeySpec(this.key, "AES"), iv_priv);
        } catch (Exception ex) {
            System.out.println("[Exception]:" + ex.getMessage());
        }


    }


    public static byte[] randomIv() {
        byte[] iv;
        iv = new byte[BLOCK_SIZE];
        // Fills BLOCK_SIZE bytes from a java.util.Random seeded with the current time in
        // milliseconds.
        Random random = new Random(System.currentTimeMillis());
        random.nextBytes(iv);
        return iv;
    }


    /**
     * HttpRequest sends this array as the handshake IV in its first step.
     */
    public static byte[] zeroIv() {
        byte[] iv;
        iv = new byte[BLOCK_SIZE];
        for (int i = 0; i < iv.length; i++) {
            iv[i] = 0;
        }
        return iv;
    }


    //on failure the input is returned unchanged
    public byte[] encrypt(byte[] textToEncrypt) {
        byte[] encryptedBytesAvecPadding = textToEncrypt;
        try {
            // PKCS5 padding always adds at least one byte, so a 20-byte input gives 32 bytes and a
            // 16-byte input also gives 32.
            encryptedBytesAvecPadding = this.cipherEnc.doFinal(textToEncrypt);
        } catch (Exception ex) {
            System.out.println("[Exception]:" + ex.getMessage());
        }
        return encryptedBytesAvecPadding;
    }


    //on failure an empty array is returned
    public byte[] decrypt(byte[] textToDecrypt) {
        byte[] decryptedBytes = new byte[0];
        try {
            decryptedBytes = this.cipherDec.doFinal(textToDecrypt);
        } catch (Exception ex) {
            System.out.println("[Exception]:" + ex.getMessage());
        }
        return decryptedBytes;
    }
}
