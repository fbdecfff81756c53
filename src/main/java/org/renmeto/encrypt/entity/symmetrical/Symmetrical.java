/*
 * Groups the DES and AES settings bound under tools.encrypt.symmetrical, with des and aes mapping
 * to the .des and .aes sub-prefixes.
 */
package org.renmeto.encrypt.entity.symmetrical;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "tools.encrypt.symmetrical")
public class Symmetrical {

    private Des des;

    private Aes aes;

    public Des getDes() {
        return des;
    }

    public void setDes(Des des) {
        this.des = des;
    }

    public Aes getAes() {
        return aes;
    }

    public void setAes(Aes aes) {
        this.aes = aes;
    }

}
