/*
 * Names the three key algorithms, each returning its constant name as the JCA algorithm string.
 */
package org.renmeto.encrypt;

public enum AlgorithmEnum {

    RSA, DES, AES;

    public String getAlgorithm() {
        return name();
    }

}
