/*
 * Tells whether a string is non-null and holds at least one character.
 */
package org.renmeto.bedrock.util;

import java.util.Objects;

public class BaseUtils {

    public static boolean isNotEmpty(String value) {
        return !Objects.isNull(value) && !value.isEmpty();
    }

}
