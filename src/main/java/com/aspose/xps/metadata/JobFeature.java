/*
 * Declares job-scope print features as nested final classes that follow the same pattern. Each
 * constructor passes a fixed feature name upward, adds a PickOne selection type only when given
 * more than one option, and then adds the options in the order given. The input bin's AutoSelect
 * preset is flagged through a static factory. The duplex presets are private-constructor constants
 * that are always flagged, and each two-sided preset offers automatic, then manual, then a
 * one-sided option.
 */
package com.aspose.xps.metadata;

/**
 * Defines a set of features which can be contained within job scope.
 */
public abstract class JobFeature extends Feature {
    /**
     * Only nested classes can call this; it forwards the name with a null property.
     */
    private JobFeature(String name, Option... options) {
        super(name, (Property) null);
    }

    /**
     * Input bin feature for job scope.
     */
    public static final class JobInputBin extends JobFeature {
        /**
         * Made by autoSelectOf rather than the public constructor, so it carries the flag.
         */
        public static final JobInputBin AutoSelect = autoSelectOf(new Option("psk:AutoSelect"));

        public JobInputBin(Option... options) {
            super("psk:JobInputBin", options);
            // For example, one option gives one added entry, while three options give PickOne plus
            // three entries.
            if (options.length > 1) {
                add(SelectionType.PickOne);
            }
            add(options);
        }

        /**
         * Sets flagged after construction, because the public constructor never sets it.
         */
        static JobInputBin autoSelectOf(Option autoSelect) {
            JobInputBin feature = new JobInputBin(autoSelect);
            feature.flagged = true;
            return feature;
        }

    }

    /**
     * Duplex feature for job scope.
     */
    public static final class JobDuplexAllDocumentsContiguously extends JobFeature {
        public static final JobDuplexAllDocumentsContiguously OneSided =
                new JobDuplexAllDocumentsContiguously(new Option("psk:OneSided"));

        public static final JobDuplexAllDocumentsContiguously TwoSidedShortEdge =
                new JobDuplexAllDocumentsContiguously(new Option("psk:TwoSidedShortEdge", ScoredProperty.DuplexMode.Automatic),
                        new Option("psk:TwoSidedShortEdge", ScoredProperty.DuplexMode.Manual),
                        new Option("psk:OneSided"));

        public static final JobDuplexAllDocumentsContiguously TwoSidedLongEdge =
                new JobDuplexAllDocumentsContiguously(new Option("psk:TwoSidedLongEdge", ScoredProperty.DuplexMode.Automatic),
                        new Option("psk:TwoSidedLongEdge", ScoredProperty.DuplexMode.Manual),
                        new Option("psk:OneSided"));

        /**
         * Callers cannot construct more instances, and flagged is set for one-option and
         * three-option presets alike.
         */
        private JobDuplexAllDocumentsContiguously(Option... options) {
            super("psk:JobDuplexAllDocumentsContiguously", options);
            if (options.length > 1) {
                add(SelectionType.PickOne);
            }
            add(options);
            flagged = true;
        }
    }
}
