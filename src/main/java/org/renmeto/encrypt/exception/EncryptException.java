/*
 * Checked exception the helpers throw when a required key setting is missing or empty.
 */
package org.renmeto.encrypt.exception;

public class EncryptException extends Exception {

    public EncryptException(String message) {
        super(message);
    }

}
