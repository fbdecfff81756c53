/*
 * Builds a DES secret key from the configured key text through a DES SecretKeyFactory and keeps it
 * in a static holder that getProperties returns. load must run first, because getProperties
 * returns null until then.
 */
package org.renmeto.encrypt.symmetrical.des;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.renmeto.bedrock.util.BaseUtils;
import org.renmeto.encrypt.AlgorithmEnum;
import org.renmeto.encrypt.entity.symmetrical.Des;
import org.renmeto.encrypt.exception.EncryptException;

public class DesHelper {

    private static DesProperties properties;

    public static void load(Des des) throws EncryptException, NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException {
        if (!BaseUtils.isNotEmpty(des.getKey())) {
            throw new EncryptException("des key is required");
        }
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(AlgorithmEnum.DES.getAlgorithm());
        // DESKeySpec takes the first 8 UTF-8 bytes and throws InvalidKeyException when fewer
        // exist: "8bytekey" uses all eight, and any bytes beyond the eighth are ignored.
        properties = new DesProperties(keyFactory.generateSecret(new DESKeySpec(des.getKey().getBytes(StandardCharsets.UTF_8))));
    }

    public static DesProperties getProperties() {
        return properties;
    }

}
