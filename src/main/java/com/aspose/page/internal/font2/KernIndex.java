package com.aspose.page.internal.font2;

/**
 * Stores kerning values grouped by the first glyph.
 */
class KernIndex extends com.aspose.page.internal.collections.MapDictionary<Integer, com.aspose.page.internal.collections.MapDictionary<Integer, KernValue>> {
    /**
     * Adds a kerning value for the given first glyph.
     *
     * @param firstIndex First glyph
     * @param value      Kerning info
     */
    public void addEntry(int firstIndex, KernValue value) {
        // A row is created on demand for each first glyph.
        if (!super.containsKey(firstIndex)) {
            super.put(firstIndex, new com.aspose.page.internal.collections.MapDictionary<Integer, KernValue>());
        }
        com.aspose.page.internal.collections.MapDictionary<Integer, KernValue> row = super.get(Integer.valueOf(firstIndex));
        // For a duplicate pair, the first value added is kept and later ones are ignored.
        if (!row.containsKey(value.code)) {
            row.add(value.code, value);
        }
    }

    /**
     * Returns collection of pairs with first glyph fixed.
     *
     * @param first First glyph
     * @return The value associated with the specified key, or null if the key is not found
     */
    public com.aspose.page.internal.collections.MapDictionary<Integer, KernValue> getRow(int first) {
        // Returns null, not an empty map, when the first glyph has no pairs.
        if (super.containsKey(first)) {
            return super.get(Integer.valueOf(first));
        }
        return null;
    }
}
