/*
 * Groups the RSA public key, private key and cipher built by RsaHelper.load in final fields set
 * once by the constructor. The cipher is a single shared object, so whoever calls init on it
 * changes its mode for every other user.
 */
package org.renmeto.encrypt.asymmetric.rsa;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class RsaProperties {

    private final PublicKey publicKey;

    private final PrivateKey privateKey;

    private final Cipher cipher;

    public RsaProperties(PublicKey publicKey, PrivateKey privateKey, Cipher cipher) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.cipher = cipher;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public Cipher getCipher() {
        return cipher;
    }

}
