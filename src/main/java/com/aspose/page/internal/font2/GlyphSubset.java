package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.conversion.CastHelper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Used to store the data about glyph subset.
 */
class GlyphSubset {

    /**
     * Interface for looking up link.
     */
    interface NodeLookup {

        /**
         * Looks up glyph link.
         *
         * @param id The ID.
         * @return The glyph.
         */
        Glyph lookup(Glyph2 id);
    }

    /**
     * Interface for looking up offset.
     */
    interface OffsetLookup {

        /**
         * Looks up glyph offset.
         *
         * @param offset The offset.
         * @return The offset.
         */
        long lookup(long offset);
    }

    /**
     * Interface for listing IDs.
     */
    interface IdListSource {

        /**
         * Gets node ids.
         *
         * @return Ids.
         */
        List<Long> listIds();
    }

    /**
     * Interface for source of node count.
     */
    interface CountSource {

        /**
         * Gets  node count.
         *
         * @return The number of nodes.
         */
        int count();
    }

    /**
     * Lookups here run against either the full font or a renumbered subset, depending on whether
     * ids were given to the constructor.
     */
    TrueTypeFont2 fontSource;
    Font2 glyphSource;
    int depth;
    CmapSubtable rootNode;
    boolean modified;
    int glyphCount;

    NameMap<Long, Glyph> nodeMap;

    NameMap<Long, Long> offsetMap;

    private CountSource countSource;
    private IdListSource idSource;
    private OffsetLookup offsetLookup;
    private NodeLookup nodeLookup;

    /**
     * Initializes a new instance of the {@link GlyphSubset} class.
     *
     * @param tt The TrueType font.
     */
    GlyphSubset(TrueTypeFont2 tt) {
        this(tt, null);
    }

    /**
     * Initializes a new instance of the {@link GlyphSubset} class.
     *
     * @param tt  The TrueType font.
     * @param ids The IDs.
     */
    GlyphSubset(TrueTypeFont2 tt, Collection<Integer> ids) {

        this.fontSource = tt;
        // TrueType fonts serve glyphs themselves. Other font types read glyphs from the embedded
        // CFF font.
        if (this.fontSource.getFontType() == FontProgramType.TrueType) {
            this.glyphSource = this.fontSource;
        } else {
            this.glyphSource = this.fontSource.getCffFont();
        }


        CmapTable tb = this.fontSource.getContext().getCmapTable();
        // Single-element arrays act as out parameters for buildNodeTree.
        boolean[] outModified = new boolean[] { false };
        int[] outGlyphCount = new int[] { 0 };
        int[] outDepth = new int[] { 0 };
        this.rootNode = FontMetrics2.buildNodeTree(tb, outModified, outGlyphCount, outDepth);
        this.modified = outModified[0];
        this.glyphCount = outGlyphCount[0];
        this.depth = outDepth[0];
        // A null or empty id collection means no subsetting: lookups go straight to the full font
        // and cmap. Otherwise map-backed lookups are used over a renumbered glyph set.
        if (ids != null && ids.size() != 0) {
            this.idSource = new MapIdListSource();
            this.nodeLookup = new MapNodeLookup();
            this.offsetLookup = new MapOffsetLookup();
            this.countSource = new MapCountSource();
            // The maps must exist before buildNodeMaps fills them.
            this.offsetMap = new NameMap<>();
            this.nodeMap = new NameMap<>();
            this.buildNodeMaps(this.filterIds(rootNode.getCodepoints(), ids));
        } else {
            this.idSource = new IdListSource() {
                @Override
                public List<Long> listIds() {
                    return rootNode.getCodepoints();
                }
            };
            this.nodeLookup = new NodeLookup() {
                @Override
                public Glyph lookup(Glyph2 glyphId) {
                    return glyphSource.getGlyphByKey(glyphId);
                }
            };
            this.offsetLookup = new OffsetLookup() {
                @Override
                public long lookup(long offset) {
                    // Without a subset, a codepoint resolves to its cmap glyph index.
                    return rootNode.getGlyph(offset);
                }
            };
            this.countSource = new CountSource() {
                @Override
                public int count() {
                    return readGlyphCount();
                }
            };
        }
    }

    /**
     * Gets node count.
     *
     * @return The number of nodes.
     */
    public int countNodes() {
        return this.countSource.count();
    }

    public int getGlyphCount() {
        return this.glyphCount;
    }

    /**
     * Indicates if the tree modified.
     *
     * @return The indicator.
     */
    public boolean isModified() {
        return this.modified;
    }

    /**
     * Gets the tree depth.
     *
     * @return The tree depth.
     */
    public int getDepth() {
        return this.depth;
    }

    /**
     * Lists node IDs.
     *
     * @return The node IDs.
     */
    public List<Long> listNodeIds() {
        return this.idSource.listIds();
    }

    /**
     * Finds a node by ID.
     *
     * @param id The ID.
     * @return Tree node.
     */
    public Glyph findNode(Glyph2 id) {
        return this.nodeLookup.lookup(id);
    }

    /**
     * Finds offset by original offset.
     *
     * @param offset The original offset.
     * @return Offset on tree.
     */
    public long findOffset(long offset) {
        return this.offsetLookup.lookup(offset);
    }

    /**
     * Builds node collections for table maps.
     *
     * @param filtered The list of IDs in filtered order.
     */
    private void buildNodeMaps(List<Long> filtered) {
        NameMap<Long, Long> compoundMap = new NameMap<>();
        NameMap<Long, Glyph> chosenNodes = new NameMap<>();
        // Gathers every glyph reached from the requested codepoints, including composite
        // components.
        for (long id : filtered) {
            this.collectNodes(this.rootNode.getGlyph(id), chosenNodes);
        }

        // Glyph 0 always keeps new id 0 and is taken from the font. The chosen glyph 0 is skipped
        // below so it is not numbered twice.
        this.nodeMap.put(0L, this.fontSource.getGlyph(0L));
        compoundMap.put(0L, 0L);
        // Other glyphs get consecutive ids from 1 in the map's key order. For example, old ids 0,
        // 5, 9 become 0, 1, 2.
        long nodeId = 1;
        Iterator keyIterator = chosenNodes.keys().getEnumerator();
        while (keyIterator.hasNext()) {
            long oldNodeId = (Long) keyIterator.next();
            if (oldNodeId == 0) {
                continue;
            }
            this.nodeMap.put(nodeId, chosenNodes.get(oldNodeId));
            if (this.nodeMap.get(nodeId).getLink() != Glyph.Link.NONE) {
                this.nodeMap.get(nodeId).getLink().setTarget(new GlyphId(nodeId));
            }

            // Records old to new id for relinking components and for building offsetMap.
            compoundMap.put(oldNodeId, nodeId);
            nodeId++;
        }

        // Runs only after every id has been assigned, so each component target already has a new
        // id.
        Iterator valueIterator = this.nodeMap.values().getEnumerator();
        while (valueIterator.hasNext()) {
            Glyph node = (Glyph) valueIterator.next();
            if (node instanceof CompositeGlyph) {
                this.relinkCompound(CastHelper.cast(node, CompositeGlyph.class), compoundMap);
            }
        }

        // offsetMap maps each kept codepoint to its new glyph id.
        for (long cp : filtered) {
            long oldIndex = this.rootNode.getGlyph(cp);
            this.offsetMap.put(cp, compoundMap.get(oldIndex));
        }
    }

    /**
     * Filters codepoint IDs.
     *
     * @param source The source IDs.
     * @param ids    The required IDs.
     * @return The filtered IDs.
     */
    private List<Long> filterIds(List<Long> source, Collection<Integer> ids) {
        List<Long> filtered = new ArrayList<>();
        // Above 500 ids, the source is put into a map so each id is not scanned for in the list.
        // Both paths keep the order of ids, and a duplicate id stays duplicated.
        if (ids.size() > 500) {
            NameMap<Long, Long> lookup = new NameMap<Long, Long>();
            for (long id : source) {
                lookup.put(id, id);
            }

            for (int icp : ids) {
                long cp = (long) icp;
                if (lookup.containsKey(cp)) {
                    filtered.add(cp);
                }
            }

            return filtered;
        }

        for (int icp : ids) {
            long cp = (long) icp;
            if (source.contains(cp)) {
                filtered.add(cp);
            }
        }

        return filtered;
    }

    /**
     * Collects nodes to the map.
     *
     * @param id    The node ID.
     * @param nodes The nodes map.
     */
    private void collectNodes(long id, NameMap<Long, Glyph> nodes) {
        // An id already present stops the recursion, so a shared component is collected once.
        if (nodes.containsKey(id)) {
            return;
        }

        GlyphId nodeId = new GlyphId(id);
        Glyph node = this.glyphSource.getGlyph(nodeId);
        nodes.put(id, node);
        if (node instanceof CompositeGlyph) {
            CompositeGlyph compound = CastHelper.cast(node, CompositeGlyph.class);
            for (GlyphComponent component : compound.getComponents()) {
                this.collectNodes(((GlyphId) component.getGlyph().getLink().getTarget()).getValue(), nodes);
            }
        }
    }

    /**
     * Updates link to component glyph.
     *
     * @param node   The node to update.
     * @param lookup Map of links.
     */
    private void relinkCompound(CompositeGlyph node, NameMap<Long, Long> lookup) {
        // Every component target, including those in nested composites, must have an entry in
        // lookup.
        for (GlyphComponent component : node.getComponents()) {
            Glyph linkNode = component.getGlyph();
            long oldNodeId = ((GlyphId) linkNode.getLink().getTarget()).getValue();
            long newNodeid = lookup.get(oldNodeId);
            linkNode.getLink().setTarget(new GlyphId(newNodeid));
            if (linkNode instanceof CompositeGlyph) {
                CompositeGlyph linkCompound = (CompositeGlyph) linkNode;
                this.relinkCompound(linkCompound, lookup);
            }
        }
    }

    /**
     * Looks up node count.
     *
     * @return Number of nodes.
     */
    private int readGlyphCount() {
        return this.fontSource.getNumGlyphs();
    }

    /**
     * Class implementing offset lookup in the offset map.
     */
    class MapOffsetLookup implements OffsetLookup {

        @Override
        public long lookup(long offset) {
            // A codepoint outside the subset resolves to glyph 0.
            return offsetMap.containsKey(offset) ? offsetMap.get(offset) : 0;
        }
    }

    /**
     * Class implementing lookup with match link IDs.
     */
    class MapNodeLookup implements NodeLookup {

        @Override
        public Glyph lookup(Glyph2 linkId) {
            long nodeId = ((GlyphId) linkId).getValue();
            // An id outside the subset gives null.
            return nodeMap.containsKey(nodeId) ? nodeMap.get(nodeId) : null;
        }
    }

    /**
     * Class implementing ID list lookup.
     */
    class MapIdListSource implements IdListSource {

        @Override
        public List<Long> listIds() {
            // Builds a new list of the subset codepoints on every call.
            List<Long> ids = new ArrayList<>();
            Iterator keyIterator = offsetMap.keys().getEnumerator();
            while (keyIterator.hasNext()) {
                ids.add((Long) keyIterator.next());
            }

            return ids;
        }
    }

    /**
     * Class implementing the node count lookup.
     */
    class MapCountSource implements CountSource {

        @Override
        public int count() {
            // Gives 0 when no node map was built.
            return nodeMap != null ? nodeMap.size() : 0;
        }
    }
}
