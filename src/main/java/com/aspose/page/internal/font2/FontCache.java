/*
 * Keeps a process-wide, opt-in cache of glyphs grouped per font and found by a long key; every map
 * access happens under one shared lock. The map is created the first time caching is enabled.
 * While caching is disabled, get returns null and put does nothing, and disabling leaves stored
 * glyphs in place.
 */
package com.aspose.page.internal.font2;

import java.util.HashMap;
import java.util.Map;

class FontCache {
    private static Object lock = new Object();
    private static boolean enabled = false;
    private static Map<TrueTypeFont2, Map<Long, Glyph>> cache;

    public static void clear() {
        synchronized (lock) {
            cache.clear();
        }
    }

    public static boolean setEnabled(boolean value) {
        synchronized (lock) {
            // Returns the previous setting so callers can restore it.
            boolean v = enabled;
            enabled = value;
            if (enabled && (cache == null)) {
                cache = new HashMap<TrueTypeFont2, Map<Long, Glyph>>();
            }
            return v;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Glyph get(TrueTypeFont2 font, long key) {
        if (!enabled) return null;
        Map<Long, Glyph> glyphs = null;
        synchronized (lock) {
            glyphs = cache.get(font);
            // A lookup also creates the font's empty inner map.
            if (glyphs == null) {
                glyphs = new HashMap<Long, Glyph>();
	            cache.put(font, glyphs);
            }
            return glyphs.get(key);
        }
    }

    public static void put(TrueTypeFont2 font, long key, Glyph glyph) {
        // Null glyphs are never stored, so a null from get means a miss or a disabled cache.
        if (!enabled || (glyph == null)) return;
        Map<Long, Glyph> glyphs = null;
        synchronized (lock) {
            glyphs = cache.get(font);
            if (glyphs == null) {
                glyphs = new HashMap<Long, Glyph>();
                cache.put(font, glyphs);
            }
            glyphs.put(key, glyph);
        }
    }
}
