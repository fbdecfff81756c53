/*
 * Holds the DES secret key built by DesHelper.load in a final field set once.
 */
package org.renmeto.encrypt.symmetrical.des;

import javax.crypto.SecretKey;

public class DesProperties {

    private final SecretKey secretKey;

    public DesProperties(SecretKey secretKey) {
        this.secretKey = secretKey;
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }

}
