/*
 * Declares document-scope print features as nested final classes, each fixing its own feature
 * name. Each nested constructor adds a PickOne selection type when given more than one option,
 * then adds the options. Preset instances are built once as static constants. The duplex presets
 * list an automatic and a manual two-sided option, then a one-sided fallback.
 */
package com.aspose.xps.metadata;

/**
 * Defines a set of features which can be contained within document scope.
 */
public abstract class DocumentFeature extends Feature {
    /**
     * Private, so only the nested classes can extend it; only the name and a null property go to
     * the superclass.
     */
    private DocumentFeature(String name, Option... options) {
        super(name, (Property) null);
    }

    /**
     * Input bin feature for document scope.
     */
    public static final class DocumentInputBin extends DocumentFeature {
        /**
         * Built through autoSelectOf, so this constant is flagged, unlike bins made with the
         * public constructor.
         */
        public static final DocumentInputBin
                AutoSelect = autoSelectOf(new Option("psk:AutoSelect"));

        public DocumentInputBin(Option... options) {
            super("psk:DocumentInputBin", options);
            // A single option gets no selection type; two or more get PickOne first, so two
            // options yield PickOne followed by both options.
            if (options.length > 1) {
                add(SelectionType.PickOne);
            }
            add(options);
        }

        /**
         * Wraps the one option in a bin, then sets flagged, which the public constructor leaves
         * unset.
         */
        static DocumentInputBin autoSelectOf(Option autoSelect) {
            DocumentInputBin feature = new DocumentInputBin(autoSelect);
            feature.flagged = true;
            return feature;
        }
    }

    /**
     * Duplex feature for document scope.
     */
    public static final class DocumentDuplex extends DocumentFeature {
        public static final DocumentDuplex OneSided = new DocumentDuplex(new Option("psk:OneSided"));

        public static final DocumentDuplex TwoSidedShortEdge =
                new DocumentDuplex(new Option("psk:TwoSidedShortEdge", ScoredProperty.DuplexMode.Automatic),
                        new Option("psk:TwoSidedShortEdge", ScoredProperty.DuplexMode.Manual),
                        new Option("psk:OneSided"));

        public static final DocumentDuplex TwoSidedLongEdge =
                new DocumentDuplex(new Option("psk:TwoSidedLongEdge", ScoredProperty.DuplexMode.Automatic),
                        new Option("psk:TwoSidedLongEdge", ScoredProperty.DuplexMode.Manual),
                        new Option("psk:OneSided"));

        /**
         * Private, so the three constants are the only duplex instances, and every one ends up
         * flagged whatever its option count.
         */
        private DocumentDuplex(Option... options) {
            super("psk:DocumentDuplex", options);
            if (options.length > 1) {
                add(SelectionType.PickOne);
            }
            add(options);
            flagged = true;
        }
    }
}
