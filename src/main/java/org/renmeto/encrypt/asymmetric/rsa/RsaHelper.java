/*
 * Turns the configured Base64 RSA key strings into a public key, a private key and an RSA cipher,
 * and keeps them together in one static holder that getProperties returns. load must run before
 * getProperties, which returns null until then; each successful load replaces the held value.
 */
package org.renmeto.encrypt.asymmetric.rsa;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.renmeto.bedrock.util.BaseUtils;
import org.renmeto.encrypt.AlgorithmEnum;
import org.renmeto.encrypt.entity.asymmetric.Rsa;
import org.renmeto.encrypt.exception.EncryptException;

public class RsaHelper {

    private static RsaProperties properties;

    public static void load(Rsa rsa) throws EncryptException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        // Both strings must be non-null and non-empty, so a missing private key fails here with
        // EncryptException before any decoding starts.
        if (!BaseUtils.isNotEmpty(rsa.getPublicKey()) || !BaseUtils.isNotEmpty(rsa.getPrivateKey())) {
            throw new EncryptException("rsa publicKey and privateKey are required");
        }
        String algorithm = AlgorithmEnum.RSA.getAlgorithm();
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        // After Base64 decoding, the public key is read as X.509 and the private key as PKCS#8;
        // bad Base64 or key bytes throw before the field is assigned, so an earlier holder stays
        // in place.
        properties = new RsaProperties(
                keyFactory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(rsa.getPublicKey()))),
                keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(rsa.getPrivateKey()))),
                Cipher.getInstance(algorithm));
    }

    public static RsaProperties getProperties() {
        return properties;
    }

}
