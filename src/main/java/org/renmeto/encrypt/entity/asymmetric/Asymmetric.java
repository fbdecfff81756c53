/*
 * Holds the RSA settings bound under tools.encrypt.asymmetric, so its rsa field maps to
 * tools.encrypt.asymmetric.rsa.
 */
package org.renmeto.encrypt.entity.asymmetric;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "tools.encrypt.asymmetric")
public class Asymmetric {

    private Rsa rsa;

    public Rsa getRsa() {
        return rsa;
    }

    public void setRsa(Rsa rsa) {
        this.rsa = rsa;
    }

}
