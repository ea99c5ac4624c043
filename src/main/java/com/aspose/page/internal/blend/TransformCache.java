package com.aspose.page.internal.blend;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.conversion.CastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Memoises color conversions. Outputs are stored as one byte per channel, so a cached result comes
 * back quantised to steps of 1/255 rather than the exact value first computed.
 */
class TransformCache {
	
	 /**
     * The cache for pixel colors (match by hash)
     */
    private MapDictionary<Long, Integer> exactCache = new MapDictionary<Long, Integer>();

    /**
     * The cache for pixel colors (match by complete color)
     */
    private MapDictionary<Long, Integer> hashCache = new MapDictionary<Long, Integer>();
	
    private static final int CACHE_SHIFT = 3;
    
    /**
     * The last transform index of transformed color
     */
    private int lastIndex = -1;
    
    /**
     * The beffer 1K colors size
     */
    private int bufferSize;
    
    /**
     * The number of output components stored per color
     */
    private int channelCount;

    /**
     * The color storage
     */
    private List<byte[]> buffers = new ArrayList<byte[]>();

    /**
     * Fill the last transformed value, if the next
     * color is the same - return last value
     */
    private LastValue lastValue = null;

    /**
     * Maximum number of entries in color transform cache
     */
    private int maxEntries = 300000;

    /**
     * True when the input has more than 4 components
     */
    private boolean wideInput = false;
    
    
    /**
     * Narrow keys, with 3 bytes stored per color.
     */
    TransformCache() {
		this(4, 3);
	}
    
    TransformCache(int inputLength) {
		this(4,inputLength);
	}
    
    /**
     * The first argument only chooses wide keys (when above 4). Each storage buffer always holds
     * 1024 entries; for example, 3 channels give 3072-byte buffers.
     */
    TransformCache(int bufferSize, int inputLength) {
        this.channelCount = inputLength;
        if (lastValue == null) lastValue = new LastValue(channelCount);
        this.bufferSize = 1024 * this.channelCount;
        if (bufferSize > 4) wideInput = true;
        reset();
	}

    /**
     * Reset color conversion cache, used to have
     * limit of size in maxEntries variable
     */
    private void reset() {
    	// lastValue survives a reset because its stored color still matches its key.
    	lastIndex = -1;
    	buffers = new ArrayList<byte[]>();
    	exactCache.clear();
    	hashCache.clear();
    }

    boolean lookup(double src[], double dst[]) {
        if (!wideInput) {
            return lookupNarrow(src, dst);
        } else {
            return lookupWide(src, dst);
        }
    }

    void store(double src[], double dst[]) {
        if (!wideInput) {
            storeNarrow(src, dst);
        } else {
            storeWide(src, dst);
        }
    }

    /**
     * Keys here come from hashKey, truncated to 32 bits, and are looked up in exactCache.
     */
    private boolean lookupNarrow(double src[], double dst[]) {
        long hash = hashKey(src);
        // Compare first with last color conversion (optimization)
        if (lastValue.matches(CastHelper.castToInt64(hash, 10), dst)) {
            return true;
        }

        byte[] buffer = null;
        int bufferOffset = 0;
        int index = 0;
        Integer[] indexHolder = new Integer[]{index};
        boolean indexFound = exactCache.tryGetValue(hash, indexHolder);
        index = indexHolder[0];
		if (indexFound) {
			byte[][] bufferHolder = new byte[][]{buffer};
            int[] bufferOffsetHolder = new int[]{bufferOffset};
			locateBuffer(index, bufferHolder, bufferOffsetHolder);
            buffer = bufferHolder[0];
            bufferOffset = bufferOffsetHolder[0];
            // dst.length must equal channelCount. A longer array reads into the next entry or past
            // the end of the buffer.
            for (int n = 0; n < dst.length; n++) {
                dst[n] = CastHelper.toDouble(buffer[bufferOffset + n], 6) / 255.0;
            }
            lastValue.update(CastHelper.castToInt64(hash, 10), dst);
            return true;
        }
        return false;
    }

    private boolean lookupWide(double src[], double dst[]) {

        long hash = exactKey(src);

        // Compare first with last color conversion (optimization)
        if (lastValue.matches(hash, dst)) {
            return true;
        }

        byte[] buffer = null;
        int bufferOffset = 0;
        int index = 0;
        Integer[] indexHolder = new Integer[]{index};
        boolean indexFound = hashCache.tryGetValue(hash, indexHolder);
        index = indexHolder[0];
		if (indexFound) {
							byte[][] bufferHolder = new byte[][]{buffer};
            int[] bufferOffsetHolder = new int[]{bufferOffset};
			locateBuffer(index, bufferHolder, bufferOffsetHolder);
            buffer = bufferHolder[0];
            bufferOffset = bufferOffsetHolder[0];
            for (int n = 0; n < dst.length; n++) {
                dst[n] = CastHelper.toDouble(buffer[bufferOffset + n], 6) / 255.0;
            }
			lastValue.update(hash, dst);
			return true;
        }
        return false;
    }

    private void storeNarrow(double src[], double dst[]) {
        long hash = hashKey(src);
        // After maxEntries + 1 stores (300001 by default) every entry is dropped and indexing
        // restarts at 0.
        if (lastIndex >= maxEntries) {
            reset();
        }
        lastIndex++;
        byte[] buffer = null;
        int bufferOffset = 0;
        byte[][] bufferHolder = new byte[][]{buffer};
        int[] bufferOffsetHolder = new int[]{bufferOffset};
        locateBuffer(lastIndex, bufferHolder, bufferOffsetHolder);
        buffer = bufferHolder[0];
        bufferOffset = bufferOffsetHolder[0];
        for (int n = 0; n < dst.length; n++) {
            buffer[bufferOffset + n] = CastHelper.castToByte(dst[n] * 255, 14);
        }
        // Storing an existing key remaps it to the new slot; the old slot stays allocated but
        // unreachable.
        exactCache.set(hash, lastIndex);
        // Save last color in the cache (optimization)
        lastValue.update(CastHelper.castToInt64(hash, 10), dst);
    }

    private void storeWide(double src[], double dst[]) {

        long hash = exactKey(src);

        if (lastIndex >= maxEntries) {
            reset();
        }

        lastIndex++;
        byte[] buffer = null;
        int bufferOffset = 0;
        byte[][] bufferHolder = new byte[][]{buffer};
        int[] bufferOffsetHolder = new int[]{bufferOffset};

        locateBuffer(lastIndex, bufferHolder, bufferOffsetHolder);
        buffer = bufferHolder[0];
        bufferOffset = bufferOffsetHolder[0];

        for (int n = 0; n < dst.length; n++) {
            buffer[bufferOffset + n] = CastHelper.castToByte(dst[n] * 255, 14);
        }

        hashCache.set(hash, lastIndex);

        // Save last color in the cache (optimization)
        lastValue.update(hash, dst);
    }

    private void locateBuffer(int index, byte[][] buffer, int[] bufferOffset) {
        // Example with 3 channels (3072-byte buffers): index 1500 starts at byte 4500, i.e. buffer
        // 1, offset 1428. Buffers are appended lazily up to the one needed.
        int bufferIndex = index * channelCount / bufferSize;
        while (bufferIndex >= buffers.size()) {
            buffers.add(new byte[bufferSize]);
        }
        bufferOffset[0] = index * channelCount - bufferSize * bufferIndex;
        buffer[0] = CastHelper.cast(buffers.get(bufferIndex), byte[].class);
    }

    /**
     * Build 6 (4) bytes hash code for the input components
     * (each component value byte is 8 bits)
     *
     * @param floats input color components
     * @return A 64 bit integer hash code for the
     * transform key map (up to 8 components)
     */
    private static long exactKey(double floats[]) {
        // Each component is scaled to 0..255 and placed at bit 8*n, so up to 8 components fit in
        // 64 bits. Example: (1, 0, 1) gives 0xFF00FF.
        long hash = 0;
        for (int n = 0; n < floats.length; n++) {
            hash += CastHelper.castToInt64(floats[n] * 255, 14) << (n * 8);
        }
        return hash;
    }


    /**
     * Build hash code for the input components
     * @param floats input color components
     * @return A 64 bit integer hash code for the
     * transform key map (up to 8 components)
     */
    private static long hashKey(double floats[]) {
        // Same layout as exactKey, but kept within 32 bits and with the shift taken modulo 32, so
        // a fifth component lands back at bit 0. Example: (1, 0, 1) also gives 0xFF00FF.
        long hash = 0;
        for (int n = 0; n < floats.length; n++) {
            hash = CastHelper.castToUInt32(CastHelper.castToUInt32(hash, 10)
                    + CastHelper.castToUInt32(CastHelper.castToUInt32(CastHelper.castToUInt32(floats[n] * 255, 14), 10)
                    << ((n * 8) & 0x1F), 10), 10);
        }
        return hash;
    }

    /**
     * One-entry memo of the most recent key and color, checked before the maps. Its array is sized
     * on the first update, so later calls must pass arrays no longer than that.
     */
    private static class LastValue {
        private int size;
        private long key = 0;
        private double[] values = null;

        LastValue(int size) {
            this.size = size;
        }

        boolean matches(long key, double values[]) {
            if (key == this.key && this.values != null) {
                for (int n = 0; n < values.length; n++) {
                    values[n] = this.values[n];
                }
                return true;
            }
            return false;
        }

        void update(long key, double values[]) {
            if (this.values == null) {
                this.values = new double[values.length];
            }
            this.key = key;
            for (int n = 0; n < values.length; n++) {
                this.values[n] = values[n];
            }
        }
    }
	

}
