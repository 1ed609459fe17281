package com.ixrevo.encryption;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

import ixrevo.com.comutils.logger.Logger;

/**
 * Keeps the app's RSA key pair in the Android KeyStore, where the private key never leaves the
 * device's secure storage.
 */
public class KeyStoreHelper {
    private static final String TAG = "KeyStoreHelper";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final int KEY_SIZE = 2048;
    private static final int VALIDITY_YEARS = 25;

    /**
     * Creates the key pair under alias unless the KeyStore already holds one, so calling it at
     * every start keeps the first pair. Throws when the KeyStore is not available.
     */
    public static void createKeys(Context context, String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(alias)) {
            return;
        }

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, VALIDITY_YEARS);

        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(KEY_SIZE)
                .setCertificateSubject(new X500Principal("CN=" + alias))
                .setCertificateSerialNumber(BigInteger.ONE)
                .setKeyValidityStart(start.getTime())
                .setKeyValidityEnd(end.getTime())
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build();

        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        generator.initialize(spec);
        generator.generateKeyPair();
        Logger.d(TAG + ": created key pair " + alias);
    }
}
