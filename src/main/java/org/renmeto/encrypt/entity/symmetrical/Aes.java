/*
 * Holds the AES key text from tools.encrypt.symmetrical.aes.key, whose UTF-8 bytes AesHelper.load
 * uses directly.
 */
package org.renmeto.encrypt.entity.symmetrical;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "tools.encrypt.symmetrical.aes")
public class Aes {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
