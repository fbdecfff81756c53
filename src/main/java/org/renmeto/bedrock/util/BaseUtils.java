package org.renmeto.bedrock.util;

public class BaseUtils {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

}
