/*
 * Checks the configured AES key text and stores its bytes as an AES secret key in a static holder
 * that getProperties returns. load must run first, because getProperties returns null until then.
 * A failing load leaves any earlier key in place.
 */
package org.renmeto.encrypt.symmetrical.aes;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.spec.SecretKeySpec;

import org.renmeto.bedrock.util.BaseUtils;
import org.renmeto.encrypt.AlgorithmEnum;
import org.renmeto.encrypt.entity.symmetrical.Aes;
import org.renmeto.encrypt.exception.EncryptException;

public class AesHelper {

    private static AesProperties properties;

    public static void load(Aes aes) throws EncryptException, NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException {
        if (!BaseUtils.isNotEmpty(aes.getKey())) {
            throw new EncryptException("aes key is required");
        }
        byte[] key = aes.getKey().getBytes(StandardCharsets.UTF_8);
        // Length is counted in UTF-8 bytes, not characters: "sixteen byte key" is 16 bytes and
        // passes, while "short" is 5 bytes and throws.
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw new InvalidKeyException("aes key must be 16, 24 or 32 bytes");
        }
        properties = new AesProperties(new SecretKeySpec(key, AlgorithmEnum.AES.getAlgorithm()));
    }

    public static AesProperties getProperties() {
        return properties;
    }

}
