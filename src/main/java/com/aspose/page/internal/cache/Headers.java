package com.aspose.page.internal.cache;

import java.util.TreeMap;

/**
 * HTTP header fields.
 */
public final class Headers {
    private Headers() {
    }

    /**
     * Header names mapped to their values; names compare without regard to case, as in HTTP. The
     * value arrays are never changed in place, so a clone shares them safely.
     */
    public static class HeaderMap extends TreeMap<String, String[]> {
        public HeaderMap() {
            super(String.CASE_INSENSITIVE_ORDER);
        }

        /**
         * Replaces every value of the header with this one.
         */
        public void set(String name, String value) {
            put(name, new String[] { value });
        }

        /**
         * Adds a value after those the header already has.
         */
        public void add(String name, String value) {
            String[] values = get(name);
            if (values == null) {
                set(name, value);
                return;
            }
            String[] more = new String[values.length + 1];
            System.arraycopy(values, 0, more, 0, values.length);
            more[values.length] = value;
            put(name, more);
        }
    }
}
