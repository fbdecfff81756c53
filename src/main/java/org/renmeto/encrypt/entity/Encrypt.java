/*
 * Root of the settings bound under tools.encrypt, grouping the asymmetric RSA settings and the
 * symmetric DES and AES settings under the nested prefixes tools.encrypt.asymmetric and
 * tools.encrypt.symmetrical.
 */
package org.renmeto.encrypt.entity;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.renmeto.encrypt.entity.asymmetric.Asymmetric;
import org.renmeto.encrypt.entity.symmetrical.Symmetrical;

@ConfigurationProperties(prefix = "tools.encrypt")
public class Encrypt {

    private Asymmetric asymmetric;

    private Symmetrical symmetrical;

    public Asymmetric getAsymmetric() {
        return asymmetric;
    }

    public void setAsymmetric(Asymmetric asymmetric) {
        this.asymmetric = asymmetric;
    }

    public Symmetrical getSymmetrical() {
        return symmetrical;
    }

    public void setSymmetrical(Symmetrical symmetrical) {
        this.symmetrical = symmetrical;
    }

}
