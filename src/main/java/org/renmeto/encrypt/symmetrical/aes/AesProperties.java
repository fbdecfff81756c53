/*
 * Holds the AES secret key built by AesHelper.load in a final field set once.
 */
package org.renmeto.encrypt.symmetrical.aes;

import javax.crypto.SecretKey;

public class AesProperties {

    private final SecretKey secretKey;

    public AesProperties(SecretKey secretKey) {
        this.secretKey = secretKey;
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }

}
