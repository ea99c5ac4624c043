package com.aspose.xps.metadata;

/**
 * Defines a set of features which can be contained within page scope.
 */
public abstract class PageFeature extends Feature {
    /**
     * The base receives only the name and a null property; the subclass adds the options.
     */
    private PageFeature(String name, Option... options) {
        super(name, (Property) null);
    }

    /**
     * Input bin feature for page scope.
     */
    public static final class PageInputBin extends PageFeature {
        public static final PageInputBin AutoSelect = autoSelectOf(new Option("psk:AutoSelect"));

        public PageInputBin(Option... options) {
            super("psk:PageInputBin", options);
            // PickOne is added only for two or more options; a null array throws here.
            if (options.length > 1) {
                add(SelectionType.PickOne);
            }
            add(options);

        }

        /**
         * Only instances built here are flagged; the public constructor leaves flagged unset.
         */
        static PageInputBin autoSelectOf(Option autoSelect) {
            PageInputBin feature = new PageInputBin(autoSelect);
            feature.flagged = true;
            return feature;
        }
    }
}
