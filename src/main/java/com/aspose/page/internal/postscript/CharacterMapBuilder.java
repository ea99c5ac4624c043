/*
 * Contract for building a character map. Mappings are added pair by pair, then build combines them
 * with glyph code tables and a glyph set into a PsAccessObject.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.collections.OrderedMap;
import java.util.List;
import java.util.Map;

public interface CharacterMapBuilder {
    public PsAccessObject createTree(boolean isTarget);  

    public boolean isEmpty();

    public  PsAccessObject build(OrderedMap<Integer, Map<Integer,List<PsObject>>> g2Codes, Map<Integer,PsObject> glyphSet, boolean isZapfDingBats, boolean preserveNames);

    public void addMapping(PsObject source, PsObject target);

    public PsObject copy(boolean ordered);
}
