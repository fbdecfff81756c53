/*
 * Carries the Base64 key strings bound from tools.encrypt.asymmetric.rsa.public-key and
 * private-key. RsaHelper.load requires both to be non-empty and decodes them as X.509 and PKCS#8.
 */
package org.renmeto.encrypt.entity.asymmetric;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "tools.encrypt.asymmetric.rsa")
public class Rsa {

    private String publicKey;

    private String privateKey;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

}
