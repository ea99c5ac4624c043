package com.aspose.page.internal.background;

import com.aspose.page.internal.resources.ErrorMessages;
import com.aspose.page.internal.marshal.ExternalException;
import com.aspose.page.internal.marshal.Marshal;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/** A descendant of an {@link ExternalException} that provides a standard interface for all exceptions
 * that substitute placeholders in their error messages.
 */
public class FormattedException extends ExternalException {

    /** Error code that is used to read error message */
    private final int errorCode;
    /** Value cache to store exception arguments that are used for error message formatting */
    private Object[] arguments;

    /** This list contains replacement rules necessary to replace {@code %d} {@code %s} etc.
     * placeholders in a string with {@code %1$d} {@code %1$s} etc.
     */
    private static List<Replacement> replacements = null;

    static {
        // Rewrites placeholders into java.util.Formatter syntax, applying each pair in list order
        // over the whole message. For example, "%1!s!" becomes "%1$s", "%2!d!" becomes "%2$d",
        // "%1," becomes "%1$s,", and "0x%1!8lx!" becomes "0x%1$8X".
        replacements = Replacement.ofPairs(
            "(\\%\\d+)(!s!|!hs!)", "$1\\$s",
            "(\\%\\d+)(!lx!)", "$1\\$x",
            "(\\%\\d+)(!d!|!ld!)", "$1\\$d",
            "(\\%\\d+)(]|\\))", "$1\\$s$2",
            "(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2",
            "(\\%)(wZ)", "$1s",
            "(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X",
            "(\\%\\d+)([^\\$\\]\\)\\w]|$)", "$1\\$s$2");
    }

    /** Creates an instance of an exception with default error code and empty error message. */
    public FormattedException() {
        this(Marshal.getCharSize());
    }

    /** Creates an instance of an exception with the specified error code.
     * @param errorCode error code
     */
    public FormattedException(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Creates an instance of an exception with the specified message.
     * @param message the message that describes the error that occurred.
     */
    public FormattedException(String message) {
        this(Marshal.getCharSize(), message);
    }

    /** Creates an instance of an exception with the specified error code and error message.
     * @param errorCode error code
     * @param message the message that describes the error that occurred.
     */
    public FormattedException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /** Creates an exception instance.
     * @param message error message
     * @param cause the exception that caused this exception.
     */
    public FormattedException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = Marshal.getCharSize();
    }

    /** Gets the exception message, formats it with arguments {@see getArguments} and returns formatted
     * message text.
     * @return the exception message text
     */
    @Override
    public String getMessage() {
        // The message text is looked up by errorCode rather than taken from the constructor's
        // message string.
        return formatMessage(ErrorMessages.lookup(errorCode));
    }

    /** Returns error code associated with the exception instance.
     * @return error code associated with the exception instance.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /** Assigns specified arguments to the exception, that are used as values to format error message.
     * @param arguments arguments
     */
    public void setArguments(Object... arguments) {
        this.arguments = arguments;
    }

    /** @return assigned arguments */
    public Object[] getArguments() {
        // Substitutes an empty array when no arguments are set, including after
        // setArguments(null), so the formatter never receives null.
        if (arguments == null)
            arguments = new Object[0];
        return arguments;
    }

    String applyReplacements(String message) {
        String result = message;
        // Each pattern is a regular expression; in replacements, $n refers to a captured group and
        // \\$ inserts a literal dollar sign.
        for (Replacement r : replacements)
            result = result.replaceAll(r.getPattern(), r.getReplacement());
        return result;
    }
    String formatMessage(String message) {
        String replaced = applyReplacements(message);

        StringBuilder resultBuilder = new StringBuilder();
        java.util.Formatter formatter = new Formatter(resultBuilder);
        // Uses the default locale, so numeric output can vary between machines. A placeholder with
        // no matching argument makes Formatter throw.
        formatter.format(Locale.getDefault(), replaced, getArguments());
        formatter.close();
        System.out.println("result string = " + resultBuilder.toString());
        return resultBuilder.toString();
    }

    static class Replacement {
        String pattern;
        String replacement;

        /**
         * pairs alternates pattern and replacement, so an odd count fails with an index error on
         * the last pattern.
         */
        static List<Replacement> ofPairs(String... pairs) {
            List<Replacement> result = new ArrayList<Replacement>();
            String pattern = "";
            String replacement = "";
            for (int i = 0; i < pairs.length; i += 2) {
                pattern = pairs[i];
                replacement = pairs[i + 1];
                result.add(new Replacement(pattern, replacement));
            }
            return result;
        }

        Replacement(String pattern, String replacement) {
            this.pattern = pattern;
            this.replacement = replacement;
        }

        public String getPattern() {
            return pattern;
        }

        public String getReplacement() {
            return replacement;
        }
    }
}
