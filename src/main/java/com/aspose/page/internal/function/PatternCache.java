/*
 * Keeps one pattern per distinct brush so that a repeated brush reuses the pattern already built.
 * Only brush type 2 can be cached. Callers check isCacheable first, because contains, get and add
 * each build a key, and building a key throws for any other type. Keys compare by a hash fixed at
 * construction and then field by field, and an entry can be matched against either a key or
 * another entry.
 */
package com.aspose.page.internal.function;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ByteUtils;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.hashing.Hashes;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.AbstractBrush;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Cache of {@link PatternBase} instances keyed by brush.
 */
public class PatternCache
{
    /**
     * Keys exist only for brush type 2. toKey throws UnsupportedOperationException for any other id,
     * so contains, get and add should only be called after isCacheable returns true.
     */
    final Map<CacheKey, CacheEntry> entries;

    public PatternCache()
    {
        entries = new HashMap<CacheKey, CacheEntry>();
    }

    /**
     * Determines whether passed {@link AbstractBrush} can be cached.
     *
     * @param brush Instance of {@link AbstractBrush}.
     *
     * @return If passed {@link AbstractBrush} can be cached then true is returned, otherwise false is returned.
     */
    public static boolean isCacheable(AbstractBrush brush)
    {
        switch (brush.getBrushType())
        {
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Determines whether {@link PatternCache} contains passed {@link AbstractBrush}.
     *
     * @param brush Instance of {@link AbstractBrush}.
     *
     * @return If {@link PatternCache} contains passed {@link AbstractBrush} then true is returned, otherwise false is returned.
     */
    public boolean contains(AbstractBrush brush)
    {
        // For a brush that cannot be cached, this throws UnsupportedOperationException rather than
        // returning false.
        return entries.containsKey(toKey(brush));
    }

    /**
     * Adds passed {@link AbstractBrush} to cache.
     *
     * @param brush   Instance of {@link AbstractBrush}.
     * @param pattern Instance of {@link PatternBase}.
     */
    public void add(AbstractBrush brush, PatternBase pattern)
    {
        switch (brush.getBrushType())
        {
            case 2:
            {
                CacheKey key = toKey(brush);
                // Adding the same brush twice is an error, not a replacement, so callers test
                // contains first.
                if (this.entries.containsKey(key))
                    throw new ArgumentException("An element with the same key already exists.");

                this.entries.put(key, new CacheEntry(key, pattern));
                return;
            }
            default:
                throw new UnsupportedOperationException(StringFormatter.format("{0} is not supported for caching.",
                        new Object[] { Integer.valueOf(brush.getBrushType()) }));
        }
    }

    /**
     * Returns {@link PatternBase}.
     *
     * @param brush Instance of {@link AbstractBrush}.
     *
     * @return {@link PatternBase}
     */
    public PatternBase get(AbstractBrush brush)
    {
        // Returns null when the brush is absent; each lookup builds a key, which hashes the brush
        // data.
        CacheKey key = toKey(brush);
        if (this.entries.containsKey(key))
        {
            return entries.get(key).getPattern();
        }

        return null;
    }

    private static CacheKey toKey(AbstractBrush brush)
    {
        switch (brush.getBrushType())
        {
            case 2:
                return new BrushKey((TextureBrush) brush);
            default:
                throw new UnsupportedOperationException(StringFormatter.format("{0} is not supported for caching.",
                        new Object[] { Integer.valueOf(brush.getBrushType()) }));
        }
    }

    /**
     * Base for keys: equality goes through matches, while the hash code comes from the subclass.
     */
    private static abstract class CacheKey
    {
        @Override
        public boolean equals(Object ss)
        {
            // When the cast yields null, matches returns false.
            return matches(CastHelper.cast(ss, CacheKey.class));
        }

        protected abstract boolean matches(CacheKey ss);
    }

    /**
     * Key for texture brushes, made from the brush's source, a digest of its data, its opacity,
     * matrix, wrap mode and palette, all read once in the constructor.
     */
    private static class BrushKey extends CacheKey
    {
        private TextureBrush brush;
        private int hash;
        private Object source;
        private byte[] data;
        private Object opacity;
        private Object matrix;
        private int wrapMode;
        private Color2[] palette;

        public BrushKey(TextureBrush brush)
        {
            super();

            this.brush = brush;
            final int PRIME = 137;
            this.source = brush.getSource();
            this.opacity = brush.getOpacity();
            this.matrix = brush.getMatrix();
            this.wrapMode = brush.getWrapMode();

            int immHash = brush.getSource().hashCode();
            int dataHash = PRIME;
            // Only the digest of the brush data is kept, so equal digests count as equal data in
            // matches.
            byte[] data = Hashes.getDefault().computeHash(brush.getData());
            this.data = data;
            for (byte b : data)
            {
                // In Java, * binds tighter than ^, so each step is (dataHash * 13) ^ byte; from
                // the start value 137, a first byte whose int value is 1 gives 1781 ^ 1 = 1780.
                dataHash = dataHash * 13 ^ ByteUtils.toInt(b);
            }

            int opacHash = FloatHelper.getHashCode(brush.getOpacity());
            int opaquenessVectorSize = brush.getMatrix().hashCode();
            int colorSpace = brush.getWrapMode();

            int paletteHash = 0;
            // The palette array is cloned, so later changes to the array returned here do not
            // reach the key. A missing palette hashes as -1 and leaves the field null, which
            // Arrays.equals matches only with another null.
            if (brush.getPalette() != null)
            {
                int epe = PRIME;

                Color2[] palette = brush.getPalette();
                this.palette = palette.clone();
                for (Color2 p : palette)
                    epe = epe * 13 ^ p.hashCode();

                paletteHash = epe;
            }
            else paletteHash = -1;

            // The six parts are folded in the same way as the data bytes, starting again from 137.
            hash = PRIME;
            hash = hash * 13 ^ immHash;
            hash = hash * 13 ^ dataHash;
            hash = hash * 13 ^ opacHash;
            hash = hash * 13 ^ opaquenessVectorSize;
            hash = hash * 13 ^ colorSpace;
            hash = hash * 13 ^ paletteHash;
        }

        @Override
        public int hashCode()
        {
            return hash;
        }

        @Override
        protected boolean matches(CacheKey key)
        {
            BrushKey ai = CastHelper.cast(key, BrushKey.class);
            if (ObjectUtils.referenceEquals(null, ai)) return false;

            // The stored hash is compared first, as a cheap filter before the field comparisons.
            return Int32Utils.equals(hash, ai.hash) && Objects.equals(source, ai.source)
                    && Arrays.equals(data, ai.data) && Objects.equals(opacity, ai.opacity)
                    && Objects.equals(matrix, ai.matrix) && wrapMode == ai.wrapMode
                    && Arrays.equals(palette, ai.palette);
        }
    }

    private static class CacheEntry
    {
        private CacheKey key;
        private PatternBase pattern;


        public CacheEntry(CacheKey key, PatternBase pattern)
        {
            this.key = key;
            this.pattern = pattern;
        }

        /**
         * Gets value of pattern
         */
        public PatternBase getPattern()
        {
            return pattern;
        }

        /**
         * Gets the key.
         *
         */
        public CacheKey getKey()
        {
            return key;
        }

        @Override
        public int hashCode()
        {
            // Uses the key's hash, which fits equals accepting a bare key.
            return key.hashCode();
        }

        @Override
        public boolean equals(Object sk)
        {
            CacheKey key = CastHelper.cast(sk, CacheKey.class);
            // An entry equals either a key or another entry with an equal key; anything else is
            // unequal.
            if (!ObjectUtils.referenceEquals(null, key)) return getKey().equals(key);

            CacheEntry ce = CastHelper.cast(sk, CacheEntry.class);
            if (!ObjectUtils.referenceEquals(null, ce)) return getKey().equals(ce.getKey());

            return false;
        }
    }
}
