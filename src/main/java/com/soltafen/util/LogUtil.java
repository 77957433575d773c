package com.soltafen.util;

public class LogUtil {

    /**
     * The class's simple name, used as the log tag.
     */
    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }
}
