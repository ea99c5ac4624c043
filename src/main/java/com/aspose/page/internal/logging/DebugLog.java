package com.aspose.page.internal.logging;

import java.lang.reflect.Method;

/**
 * Logging facility using Log4j via reflection.
 * <p>
 * This avoids a direct compile-time dependency on Log4j classes.
 * <p>
 * Logging is enabled only when the system property "aspose.debug" is set to "enabled"
 * and a Log4j logger could be obtained.
 */
public final class DebugLog {

    /**
     * Abstract class for the log message formatter.
     */
    public abstract static class MessageFormatter {
        /**
         * Standard format message with varargs parameters.
         *
         * @param s Format string (like printf).
         * @param p Format parameters.
         * @return Formatted string.
         */
        public abstract String format(String s, Object... p);
    }

    /**
     * Apache Log4j logger instance.
     */
    private static Object logger;

    /**
     * Log4j Logger.getLogger(String) method.
     */
    private static Method getLoggerMethod;

    /**
     * Log4j Logger.debug(Object) method.
     */
    private static Method debugMethod;

    /**
     * Log4j Logger.debug(Object, Throwable) method.
     */
    private static Method debugThrowableMethod;

    /**
     * Is logging enabled.
     */
    private static boolean enabled;

    /**
     * Determines whether logging is enabled.
     *
     * @return true if logging is enabled.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Logs a debug message.
     *
     * @param message Message text.
     */
    public static void debug(String message) {
        if (isEnabled()) {
            try {
                // Any failure of the reflective call is swallowed, so logging never throws into
                // the caller.
                debugMethod.invoke(logger, message);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs a formatted debug message.
     *
     * @param f      Message formatter.
     * @param format Format string (like printf).
     * @param params Format parameters.
     */
    public static void debugFormatted(MessageFormatter f, String format, Object... params) {
        if (isEnabled()) {
            try {
                // The formatter runs only when logging is enabled, so disabled logging costs no
                // formatting. A formatter exception is swallowed as well.
                debugMethod.invoke(logger, f.format(format, params));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs a debug error message with exception.
     *
     * @param message Message text.
     * @param e       Exception occured.
     */
    public static void debugWithThrowable(String message, Throwable e) {
        if (isEnabled()) {
            try {
                debugThrowableMethod.invoke(logger, message, e);
            } catch (Exception ignored) {
            }
        }
    }

    static {
        try {
            // The comparison ignores case, so "ENABLED" also turns logging on. A missing property
            // gives null, which leaves logging off.
            enabled = "enabled".equalsIgnoreCase(System.getProperty("aspose.debug"));
        } catch (Exception e) {
            // Nothing to do, logging stays disabled.
        }

        if (enabled) {
            try {
                Class loggerClass = Class.forName("org.apache.log4j.Logger");
                getLoggerMethod = loggerClass.getMethod("getLogger", String.class);
                debugMethod = loggerClass.getMethod("debug", Object.class);
                debugThrowableMethod = loggerClass.getMethod("debug", Object.class, Throwable.class);
                // The logger is assigned last, so it is non-null only if the class and all three
                // method lookups succeeded.
                logger = getLoggerMethod.invoke(null, "Aspose");
            } catch (Exception e) {
                // Nothing to do, logging is disabled below since no logger was obtained.
            }
        }

        // Logging stays on only when a logger was actually obtained. If the property was off or
        // any lookup failed, every debug call becomes a no-op.
        enabled &= logger != null;
    }
}
