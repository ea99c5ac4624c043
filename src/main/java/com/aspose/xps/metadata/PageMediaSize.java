package com.aspose.xps.metadata;

import com.aspose.page.internal.geometry2.Size;
import com.aspose.page.internal.codec2.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 Feature for the specified medium size.
 */
public final class PageMediaSize extends Feature implements IDocumentPrintTicketItem, IJobPrintTicketItem,
        IPagePrintTicketItem {
    /**
     Initializes a new instance of this class.

     @param options Media size options.
     */
    public PageMediaSize(IPageMediaSizeItem... options) {
        // Registers under the Print Schema keyword psk:PageMediaSize with the given options as
        // children.
        super("psk:PageMediaSize", options);
        // PickOne means a ticket selects a single media size from the options.
        setSelectionType(0, SelectionType.PickOne);
    }

    /**
     The class that defines feature option for PageMediaSize.
     */
    public static final class PageMediaSizeOption extends Option implements IPageMediaSizeItem {
        /**
         * These three static maps and arrays must stay declared above the option constants. Static
         * initializers run in text order, and the two-int constructor writes into both maps, so
         * moving them lower would leave them null while the constants are built.
         */
        private static String[] dimensionNames = new String[]{"psk:MediaSizeWidth", "psk:MediaSizeHeight"};
        private static Map<String, PageMediaSizeOption> optionsByName = new HashMap<String, PageMediaSizeOption>();
        private static Map<PageMediaSizeOption, Size> dimensionsByOption =
                new HashMap<PageMediaSizeOption, Size>();

        /**
         CustomMediaSize option
         This option is expected to be combined with {@link #setMediaSizeWidth(int)} and
         {@link #setMediaSizeHeight(int)} properties.
         Values are in microns.
         */
        public static PageMediaSizeOption CustomMediaSize =
                new PageMediaSizeOption("psk:CustomMediaSize", new ScoredProperty[]{
                        new ScoredProperty("psk:MediaSizeWidth",
                                new ParameterRef("psk:PageMediaSizeMediaSizeWidth")),
                        new ScoredProperty("psk:MediaSizeHeight",
                                new ParameterRef("psk:PageMediaSizeMediaSizeHeight"))
                });

        /**
         PSCustomMediaSize option
         */
        public static PageMediaSizeOption PSCustomMediaSize =
                new PageMediaSizeOption("psk:PSCustomMediaSize", new ScoredProperty(
                        "psk:PSHeight", new ParameterRef("psk:PageMediaSizePSHeight")), new ScoredProperty(
                        "psk:PSHeightOffset", new ParameterRef("psk:PageMediaSizePSHeightOffset")),
                        new ScoredProperty("psk:PSOrientation", new ParameterRef(
                                "psk:PageMediaSizePSOrientation")), new ScoredProperty("psk:PSWidth",
                                new ParameterRef("psk:PageMediaSizePSWidth")), new ScoredProperty(
                                "psk:PSWidthOffset", new ParameterRef("psk:PageMediaSizePSWidthOffset"))
                );

        /**
         ISOA0 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA0 = new PageMediaSizeOption("psk:ISOA0", 841000, 1189000);

        /**
         ISOA1 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA1 = new PageMediaSizeOption("psk:ISOA1", 594000, 841000);

        /**
         ISOA10 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA10 = new PageMediaSizeOption("psk:ISOA10", 26000, 37000);

        /**
         ISOA2 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA2 = new PageMediaSizeOption("psk:ISOA2", 420000, 594000);

        /**
         ISOA3 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA3 = new PageMediaSizeOption("psk:ISOA3", 297000, 420000);

        /**
         ISOA3Rotated option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA3Rotated =
                new PageMediaSizeOption("psk:ISOA3Rotated", 420000, 297000);

        /**
         ISOA3Extra option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA3Extra = new PageMediaSizeOption("psk:ISOA3Extra", 322000,
                445000);

        /**
         ISOA4 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA4 = new PageMediaSizeOption("psk:ISOA4", 210000, 297000);

        /**
         ISOA4Rotated option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA4Rotated =
                new PageMediaSizeOption("psk:ISOA4Rotated", 297000, 210000);

        /**
         ISOA4Extra option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA4Extra = new PageMediaSizeOption("psk:ISOA4Extra", 235500,
                322300);

        /**
         ISOA5 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA5 = new PageMediaSizeOption("psk:ISOA5", 148000, 210000);

        /**
         ISOA5Rotated option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA5Rotated =
                new PageMediaSizeOption("psk:ISOA5Rotated", 210000, 148000);

        /**
         ISOA5Extra option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA5Extra = new PageMediaSizeOption("psk:ISOA5Extra", 174000,
                235000);

        /**
         ISOA6 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA6 = new PageMediaSizeOption("psk:ISOA6", 105000, 148000);

        /**
         ISOA6Rotated option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA6Rotated =
                new PageMediaSizeOption("psk:ISOA6Rotated", 148000, 105000);

        /**
         ISOA7 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA7 = new PageMediaSizeOption("psk:ISOA7", 74000, 105000);

        /**
         ISOA8 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA8 = new PageMediaSizeOption("psk:ISOA8", 52000, 74000);

        /**
         ISOA9 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOA9 = new PageMediaSizeOption("psk:ISOA9", 37000, 52000);

        /**
         ISOB0 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB0 = new PageMediaSizeOption("psk:ISOB0", 1000000, 1414000);

        /**
         ISOB1 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB1 = new PageMediaSizeOption("psk:ISOB1", 707000, 1000000);

        /**
         ISOB10 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB10 = new PageMediaSizeOption("psk:ISOB10", 31000, 44000);

        /**
         ISOB2 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB2 = new PageMediaSizeOption("psk:ISOB2", 500000, 707000);

        /**
         ISOB3 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB3 = new PageMediaSizeOption("psk:ISOB3", 353000, 500000);

        /**
         ISOB4 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB4 = new PageMediaSizeOption("psk:ISOB4", 250000, 353000);

        /**
         ISOB4Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB4Envelope = new PageMediaSizeOption("psk:ISOB4Envelope",
                250000, 353000);

        /**
         ISOB5Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB5Envelope = new PageMediaSizeOption("psk:ISOB5Envelope",
                176000, 250000);

        /**
         ISOB5Extra option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB5Extra = new PageMediaSizeOption("psk:ISOB5Extra", 201000,
                276000);

        /**
         ISOB7 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB7 = new PageMediaSizeOption("psk:ISOB7", 88000, 125000);

        /**
         ISOB8 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB8 = new PageMediaSizeOption("psk:ISOB8", 62000, 88000);

        /**
         ISOB9 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOB9 = new PageMediaSizeOption("psk:ISOB9", 44000, 62000);

        /**
         ISOC0 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC0 = new PageMediaSizeOption("psk:ISOC0", 917000, 1297000);

        /**
         ISOC1 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC1 = new PageMediaSizeOption("psk:ISOC1", 648000, 917000);

        /**
         ISOC10 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC10 = new PageMediaSizeOption("psk:ISOC10", 28000, 40000);

        /**
         ISOC2 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC2 = new PageMediaSizeOption("psk:ISOC2", 458000, 648000);

        /**
         ISOC3 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC3 = new PageMediaSizeOption("psk:ISOC3", 324000, 458000);

        /**
         ISOC3Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC3Envelope = new PageMediaSizeOption("psk:ISOC3Envelope",
                324000, 458000);

        /**
         ISOC4 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC4 = new PageMediaSizeOption("psk:ISOC4", 229000, 324000);

        /**
         ISOC4Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC4Envelope = new PageMediaSizeOption("psk:ISOC4Envelope",
                229000, 324000);

        /**
         ISOC5 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC5 = new PageMediaSizeOption("psk:ISOC5", 162000, 229000);

        /**
         ISOC5Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC5Envelope = new PageMediaSizeOption("psk:ISOC5Envelope",
                162000, 229000);

        /**
         ISOC6 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC6 = new PageMediaSizeOption("psk:ISOC6", 114000, 162000);

        /**
         ISOC6Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC6Envelope = new PageMediaSizeOption("psk:ISOC6Envelope",
                114000, 162000);

        /**
         ISOC6C5Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC6C5Envelope = new PageMediaSizeOption(
                "psk:ISOC6C5Envelope", 114000, 229000);

        /**
         ISOC7 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC7 = new PageMediaSizeOption("psk:ISOC7", 81000, 114000);

        /**
         ISOC8 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC8 = new PageMediaSizeOption("psk:ISOC8", 57000, 81000);

        /**
         ISOC9 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOC9 = new PageMediaSizeOption("psk:ISOC9", 40000, 57000);

        /**
         ISODLEnvelope option
         Values are in microns.
         */
        public static PageMediaSizeOption ISODLEnvelope = new PageMediaSizeOption("psk:ISODLEnvelope",
                110000, 220000);

        /**
         ISODLEnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption ISODLEnvelopeRotated = new PageMediaSizeOption(
                "psk:ISODLEnvelopeRotated", 220000, 110000);

        /**
         ISOSRA3 option
         Values are in microns.
         */
        public static PageMediaSizeOption ISOSRA3 = new PageMediaSizeOption("psk:ISOSRA3", 320000, 450000);

        /**
         JapanQuadrupleHagakiPostcard option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanQuadrupleHagakiPostcard = new PageMediaSizeOption(
                "psk:JapanQuadrupleHagakiPostcard", 200000, 296000);

        /**
         JISB0 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB0 = new PageMediaSizeOption("psk:JISB0", 1030000, 1456000);

        /**
         JISB1 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB1 = new PageMediaSizeOption("psk:JISB1", 728000, 1030000);

        /**
         JISB10 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB10 = new PageMediaSizeOption("psk:JISB10", 32000, 45000);

        /**
         JISB2 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB2 = new PageMediaSizeOption("psk:JISB2", 515000, 728000);

        /**
         JISB3 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB3 = new PageMediaSizeOption("psk:JISB3", 364000, 515000);

        /**
         JISB4 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB4 = new PageMediaSizeOption("psk:JISB4", 257000, 364000);

        /**
         JISB4Rotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB4Rotated =
                new PageMediaSizeOption("psk:JISB4Rotated", 364000, 257000);

        /**
         JISB5 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB5 = new PageMediaSizeOption("psk:JISB5", 182000, 257000);

        /**
         JISB5Rotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB5Rotated =
                new PageMediaSizeOption("psk:JISB5Rotated", 257000, 182000);

        /**
         JISB6 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB6 = new PageMediaSizeOption("psk:JISB6", 128000, 182000);

        /**
         JISB6Rotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB6Rotated =
                new PageMediaSizeOption("psk:JISB6Rotated", 182000, 128000);

        /**
         JISB7 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB7 = new PageMediaSizeOption("psk:JISB7", 91000, 128000);

        /**
         JISB8 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB8 = new PageMediaSizeOption("psk:JISB8", 64000, 91000);

        /**
         JISB9 option
         Values are in microns.
         */
        public static PageMediaSizeOption JISB9 = new PageMediaSizeOption("psk:JISB9", 45000, 64000);

        /**
         JapanChou3Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanChou3Envelope = new PageMediaSizeOption(
                "psk:JapanChou3Envelope", 120000, 235000);

        /**
         JapanChou3EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanChou3EnvelopeRotated = new PageMediaSizeOption(
                "psk:JapanChou3EnvelopeRotated", 235000, 120000);

        /**
         JapanChou4Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanChou4Envelope = new PageMediaSizeOption(
                "psk:JapanChou4Envelope", 90000, 205000);

        /**
         JapanChou4EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanChou4EnvelopeRotated = new PageMediaSizeOption(
                "psk:JapanChou4EnvelopeRotated", 205000, 90000);

        /**
         JapanHagakiPostcard option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanHagakiPostcard = new PageMediaSizeOption(
                "psk:JapanHagakiPostcard", 100000, 148000);

        /**
         JapanHagakiPostcardRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanHagakiPostcardRotated = new PageMediaSizeOption(
                "psk:JapanHagakiPostcardRotated", 148000, 100000);

        /**
         JapanKaku2Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanKaku2Envelope = new PageMediaSizeOption(
                "psk:JapanKaku2Envelope", 240000, 332000);

        /**
         JapanKaku2EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanKaku2EnvelopeRotated = new PageMediaSizeOption(
                "psk:JapanKaku2EnvelopeRotated", 332000, 240000);

        /**
         JapanKaku3Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanKaku3Envelope = new PageMediaSizeOption(
                "psk:JapanKaku3Envelope", 216000, 277000);

        /**
         JapanKaku3EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanKaku3EnvelopeRotated = new PageMediaSizeOption(
                "psk:JapanKaku3EnvelopeRotated", 277000, 216000);

        /**
         JapanYou4Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanYou4Envelope = new PageMediaSizeOption(
                "psk:JapanYou4Envelope", 105000, 235000);

        /**
         NorthAmerica10x11 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica10x11 = new PageMediaSizeOption(
                "psk:NorthAmerica10x11", 254000, 279400);

        /**
         NorthAmerica10x14 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica10x14 = new PageMediaSizeOption(
                "psk:NorthAmerica10x14", 254000, 355600);

        /**
         NorthAmerica11x17 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica11x17 = new PageMediaSizeOption(
                "psk:NorthAmerica11x17", 279400, 431800);

        /**
         NorthAmerica9x11 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica9x11 = new PageMediaSizeOption("psk:NorthAmerica9x11",
                228600, 279400);

        /**
         NorthAmericaArchitectureASheet option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaArchitectureASheet = new PageMediaSizeOption(
                "psk:NorthAmericaArchitectureASheet", 228600, 304800);

        /**
         NorthAmericaArchitectureBSheet option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaArchitectureBSheet = new PageMediaSizeOption(
                "psk:NorthAmericaArchitectureBSheet", 304800, 457200);

        /**
         NorthAmericaArchitectureCSheet option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaArchitectureCSheet = new PageMediaSizeOption(
                "psk:NorthAmericaArchitectureCSheet", 457200, 609600);

        /**
         NorthAmericaArchitectureDSheet option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaArchitectureDSheet = new PageMediaSizeOption(
                "psk:NorthAmericaArchitectureDSheet", 609600, 914400);

        /**
         NorthAmericaArchitectureESheet option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaArchitectureESheet = new PageMediaSizeOption(
                "psk:NorthAmericaArchitectureESheet", 914400, 1219200);

        /**
         NorthAmericaCSheet option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaCSheet = new PageMediaSizeOption(
                "psk:NorthAmericaCSheet", 431800, 558800);

        /**
         NorthAmericaDSheet option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaDSheet = new PageMediaSizeOption(
                "psk:NorthAmericaDSheet", 558800, 863600);

        /**
         NorthAmericaESheet option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaESheet = new PageMediaSizeOption(
                "psk:NorthAmericaESheet", 863600, 1117600);

        /**
         NorthAmericaExecutive option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaExecutive = new PageMediaSizeOption(
                "psk:NorthAmericaExecutive", 184150, 266700);

        /**
         NorthAmericaGermanLegalFanfold option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaGermanLegalFanfold = new PageMediaSizeOption(
                "psk:NorthAmericaGermanLegalFanfold", 215900, 330200);

        /**
         NorthAmericaGermanStandardFanfold option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaGermanStandardFanfold = new PageMediaSizeOption(
                "psk:NorthAmericaGermanStandardFanfold", 215900, 304800);

        /**
         NorthAmericaLegal option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaLegal = new PageMediaSizeOption(
                "psk:NorthAmericaLegal", 215900, 355600);

        /**
         NorthAmericaLegalExtra option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaLegalExtra = new PageMediaSizeOption(
                "psk:NorthAmericaLegalExtra", 241300, 381000);

        /**
         NorthAmericaLetter option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaLetter = new PageMediaSizeOption(
                "psk:NorthAmericaLetter", 215900, 279400);

        /**
         NorthAmericaLetterRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaLetterRotated = new PageMediaSizeOption(
                "psk:NorthAmericaLetterRotated", 279400, 215900);

        /**
         NorthAmericaLetterExtra option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaLetterExtra = new PageMediaSizeOption(
                "psk:NorthAmericaLetterExtra", 241300, 304800);

        /**
         NorthAmericaLetterPlus option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaLetterPlus = new PageMediaSizeOption(
                "psk:NorthAmericaLetterPlus", 215900, 322326);

        /**
         NorthAmericaMonarchEnvelope option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaMonarchEnvelope = new PageMediaSizeOption(
                "psk:NorthAmericaMonarchEnvelope", 98425, 177800);

        /**
         NorthAmericaNote option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaNote = new PageMediaSizeOption("psk:NorthAmericaNote",
                215900, 279400);

        /**
         NorthAmericaNumber10Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaNumber10Envelope = new PageMediaSizeOption(
                "psk:NorthAmericaNumber10Envelope", 104775, 241300);

        /**
         NorthAmericaNumber10EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaNumber10EnvelopeRotated = new PageMediaSizeOption(
                "psk:NorthAmericaNumber10EnvelopeRotated", 241300, 104775);

        /**
         NorthAmericaNumber9Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaNumber9Envelope = new PageMediaSizeOption(
                "psk:NorthAmericaNumber9Envelope", 98425, 225425);

        /**
         NorthAmericaNumber11Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaNumber11Envelope = new PageMediaSizeOption(
                "psk:NorthAmericaNumber11Envelope", 114300, 263525);

        /**
         NorthAmericaNumber12Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaNumber12Envelope = new PageMediaSizeOption(
                "psk:NorthAmericaNumber12Envelope", 120650, 279400);

        /**
         NorthAmericaNumber14Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaNumber14Envelope = new PageMediaSizeOption(
                "psk:NorthAmericaNumber14Envelope", 127000, 292100);

        /**
         NorthAmericaPersonalEnvelope option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaPersonalEnvelope = new PageMediaSizeOption(
                "psk:NorthAmericaPersonalEnvelope", 92075, 165100);

        /**
         NorthAmericaQuarto option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaQuarto = new PageMediaSizeOption("psk:NorthAmericaQuarto",
                215000, 275000);

        /**
         NorthAmericaStatement option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaStatement = new PageMediaSizeOption(
                "psk:NorthAmericaStatement", 139700, 215900);

        /**
         NorthAmericaSuperA option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaSuperA = new PageMediaSizeOption("psk:NorthAmericaSuperA",
                227000, 356000);

        /**
         NorthAmericaSuperB option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaSuperB = new PageMediaSizeOption("psk:NorthAmericaSuperB",
                305000, 487000);

        /**
         NorthAmericaTabloid option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaTabloid = new PageMediaSizeOption(
                "psk:NorthAmericaTabloid", 279400, 431800);

        /**
         NorthAmericaTabloidExtra option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmericaTabloidExtra = new PageMediaSizeOption(
                "psk:NorthAmericaTabloidExtra", 296926, 457200);

        /**
         OtherMetricA4Plus option
         Values are in microns.
         */
        public static PageMediaSizeOption OtherMetricA4Plus = new PageMediaSizeOption(
                "psk:OtherMetricA4Plus", 210000, 330000);

        /**
         OtherMetricA3Plus option
         Values are in microns.
         */
        public static PageMediaSizeOption OtherMetricA3Plus = new PageMediaSizeOption(
                "psk:OtherMetricA3Plus", 329000, 483000);

        /**
         OtherMetricFolio option
         Values are in microns.
         */
        public static PageMediaSizeOption OtherMetricFolio = new PageMediaSizeOption("psk:OtherMetricFolio",
                215900, 330200);

        /**
         OtherMetricInviteEnvelope option
         Values are in microns.
         */
        public static PageMediaSizeOption OtherMetricInviteEnvelope = new PageMediaSizeOption(
                "psk:OtherMetricInviteEnvelope", 220000, 220000);

        /**
         OtherMetricItalianEnvelope option
         Values are in microns.
         */
        public static PageMediaSizeOption OtherMetricItalianEnvelope = new PageMediaSizeOption(
                "psk:OtherMetricItalianEnvelope", 110000, 230000);

        /**
         PRC1Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC1Envelope = new PageMediaSizeOption("psk:PRC1Envelope", 102000,
                165000);

        /**
         PRC1EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC1EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC1EnvelopeRotated", 165000, 102000);

        /**
         PRC10Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC10Envelope = new PageMediaSizeOption("psk:PRC10Envelope",
                324000, 458000);

        /**
         PRC10EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC10EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC10EnvelopeRotated", 458000, 324000);

        /**
         PRC16K option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC16K = new PageMediaSizeOption("psk:PRC16K", 146000, 215000);

        /**
         PRC16KRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC16KRotated = new PageMediaSizeOption("psk:PRC16KRotated",
                215000, 146000);

        /**
         PRC2Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC2Envelope = new PageMediaSizeOption("psk:PRC2Envelope", 102000,
                176000);

        /**
         PRC2EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC2EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC2EnvelopeRotated", 176000, 102000);

        /**
         PRC32K option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC32K = new PageMediaSizeOption("psk:PRC32K", 97000, 151000);

        /**
         PRC32KRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC32KRotated = new PageMediaSizeOption("psk:PRC32KRotated",
                151000, 97000);

        /**
         PRC32KBig option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC32KBig = new PageMediaSizeOption("psk:PRC32KBig", 97000, 151000);

        /**
         PRC3Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC3Envelope = new PageMediaSizeOption("psk:PRC3Envelope", 125000,
                176000);

        /**
         PRC3EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC3EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC3EnvelopeRotated", 176000, 125000);

        /**
         PRC4Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC4Envelope = new PageMediaSizeOption("psk:PRC4Envelope", 110000,
                208000);

        /**
         PRC4EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC4EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC4EnvelopeRotated", 208000, 110000);

        /**
         PRC5Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC5Envelope = new PageMediaSizeOption("psk:PRC5Envelope", 110000,
                220000);

        /**
         PRC5EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC5EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC5EnvelopeRotated", 220000, 110000);

        /**
         PRC6Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC6Envelope = new PageMediaSizeOption("psk:PRC6Envelope", 120000,
                230000);

        /**
         PRC6EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC6EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC6EnvelopeRotated", 230000, 120000);

        /**
         PRC7Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC7Envelope = new PageMediaSizeOption("psk:PRC7Envelope", 160000,
                230000);

        /**
         PRC7EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC7EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC7EnvelopeRotated", 230000, 160000);

        /**
         PRC8Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC8Envelope = new PageMediaSizeOption("psk:PRC8Envelope", 120000,
                309000);

        /**
         PRC8EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC8EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC8EnvelopeRotated", 309000, 120000);

        /**
         PRC9Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC9Envelope = new PageMediaSizeOption("psk:PRC9Envelope", 229000,
                324000);

        /**
         PRC9EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption PRC9EnvelopeRotated = new PageMediaSizeOption(
                "psk:PRC9EnvelopeRotated", 324000, 229000);

        /**
         Roll06Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll06Inch = new PageMediaSizeOption("psk:Roll06Inch", 152400);

        /**
         Roll08Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll08Inch = new PageMediaSizeOption("psk:Roll08Inch", 203200);

        /**
         Roll12Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll12Inch = new PageMediaSizeOption("psk:Roll12Inch", 304800);

        /**
         Roll15Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll15Inch = new PageMediaSizeOption("psk:Roll15Inch", 381000);

        /**
         Roll18Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll18Inch = new PageMediaSizeOption("psk:Roll18Inch", 457200);

        /**
         Roll22Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll22Inch = new PageMediaSizeOption("psk:Roll22Inch", 558800);

        /**
         Roll24Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll24Inch = new PageMediaSizeOption("psk:Roll24Inch", 609600);

        /**
         Roll30Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll30Inch = new PageMediaSizeOption("psk:Roll30Inch", 762000);

        /**
         Roll36Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll36Inch = new PageMediaSizeOption("psk:Roll36Inch", 914400);

        /**
         Roll54Inch option
         Values are in microns.
         */
        public static PageMediaSizeOption Roll54Inch = new PageMediaSizeOption("psk:Roll54Inch", 1371600);

        /**
         JapanDoubleHagakiPostcard option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanDoubleHagakiPostcard = new PageMediaSizeOption(
                "psk:JapanDoubleHagakiPostcard", 200000, 148000);

        /**
         JapanDoubleHagakiPostcardRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanDoubleHagakiPostcardRotated = new PageMediaSizeOption(
                "psk:JapanDoubleHagakiPostcardRotated", 148000, 200000);

        /**
         JapanLPhoto option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanLPhoto = new PageMediaSizeOption("psk:JapanLPhoto", 89000,
                127000);

        /**
         Japan2LPhoto option
         Values are in microns.
         */
        public static PageMediaSizeOption Japan2LPhoto = new PageMediaSizeOption("psk:Japan2LPhoto", 127000,
                178000);

        /**
         JapanYou1Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanYou1Envelope = new PageMediaSizeOption("psk:JapanYou1Envelope",
                120000, 176000);

        /**
         JapanYou2Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanYou2Envelope = new PageMediaSizeOption("psk:JapanYou2Envelope",
                114000, 162000);

        /**
         JapanYou3Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanYou3Envelope = new PageMediaSizeOption("psk:JapanYou3Envelope",
                98000, 148000);

        /**
         JapanYou4EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanYou4EnvelopeRotated = new PageMediaSizeOption(
                "psk:JapanYou4EnvelopeRotated", 235000, 105000);

        /**
         JapanYou6Envelope option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanYou6Envelope = new PageMediaSizeOption("psk:JapanYou6Envelope",
                98000, 190000);

        /**
         JapanYou6EnvelopeRotated option
         Values are in microns.
         */
        public static PageMediaSizeOption JapanYou6EnvelopeRotated = new PageMediaSizeOption(
                "psk:JapanYou6EnvelopeRotated", 190000, 98000);

        /**
         NorthAmerica4x6 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica4x6 = new PageMediaSizeOption("psk:NorthAmerica4x6",
                101600, 152400);

        /**
         NorthAmerica4x8 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica4x8 = new PageMediaSizeOption("psk:NorthAmerica4x8",
                101600, 203200);

        /**
         NorthAmerica5x7 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica5x7 = new PageMediaSizeOption("psk:NorthAmerica5x7",
                127000, 177800);

        /**
         NorthAmerica8x10 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica8x10 = new PageMediaSizeOption("psk:NorthAmerica8x10",
                203200, 254000);

        /**
         NorthAmerica10x12 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica10x12 = new PageMediaSizeOption(
                "psk:NorthAmerica10x12", 254000, 304800);

        /**
         NorthAmerica14x17 option
         Values are in microns.
         */
        public static PageMediaSizeOption NorthAmerica14x17 = new PageMediaSizeOption(
                "psk:NorthAmerica14x17", 355600, 431800);

        /**
         BusinessCard option
         Values are in microns.
         */
        public static PageMediaSizeOption BusinessCard = new PageMediaSizeOption("psk:BusinessCard", 55000,
                91000);

        /**
         CreditCard option
         Values are in microns.
         */
        public static PageMediaSizeOption CreditCard = new PageMediaSizeOption("psk:CreditCard", 54000, 86000);

        /**
         Initializes a new instance of this class.

         @param name  Option name.
         @param items Properties for the specified option.
         */
        public PageMediaSizeOption(String name, IPageMediaSizeOptionItem... items) {
            super(name, items);
        }

        /**
         * Used for CustomMediaSize and PSCustomMediaSize, whose properties are parameter
         * references rather than fixed values. These options get makeConst but no lookup
         * registration.
         */
        private PageMediaSizeOption(String name, ScoredProperty... items) {
            super(name, items);
            // The shared static options call makeConst; options built through the public
            // constructors do not.
            makeConst();
        }

        /**
         * Builds a fixed standard size from width and height in microns. The property names must
         * match dimensionNames, which getKeyPropertyNames reports as the key properties.
         */
        private PageMediaSizeOption(String name, int mediaSizeWidth, int mediaSizeHeight) {
            super(name, new ScoredProperty("psk:MediaSizeWidth", new IntegerValue(mediaSizeWidth)),
                    new ScoredProperty("psk:MediaSizeHeight", new IntegerValue(mediaSizeHeight)));
            makeConst();
            // Only options built from a width and a height are registered here. CustomMediaSize,
            // PSCustomMediaSize, the Roll options, copies and caller-built options are never
            // registered, so findByName returns null for their names.
            optionsByName.put(name, this);
            // Dimensions are stored in microns, the same unit fromDimensions compares in. Entries
            // are keyed by option, so options that share a size keep separate entries. For
            // example, NorthAmericaLetter and NorthAmericaNote are both 215900 x 279400.
            dimensionsByOption.put(this, new Size(mediaSizeWidth, mediaSizeHeight));
        }

        /**
         * Roll media has a fixed width only, so no height property is written and the option is
         * not registered for lookup.
         */
        private PageMediaSizeOption(String name, int mediaSizeWidth) {
            super(name, new ScoredProperty("psk:MediaSizeWidth", new IntegerValue(mediaSizeWidth)));
            makeConst();
        }

        /**
         Initializes a new instance of this class.

         @param option Existing PageMediaSizeOption object.
         */
        public PageMediaSizeOption(PageMediaSizeOption option) {
            // The copy is not registered in optionsByName or dimensionsByOption, so lookups keep
            // returning the original constant.
            super(option);
        }

        /**
         Adds new properties that was specified in parameters to the <b>PageMediaSizeOption</b>.

         @param items Media size option item array.
         @return Returns PageMediaSizeOption with properties.
         */
        public PageMediaSizeOption add(IPageMediaSizeOptionItem... items) {
            // Returning this with the narrower type keeps chained calls typed as
            // PageMediaSizeOption.
            super.add(items);
            return this;
        }

        /**
         Adds new mediaSizeWidth property that was specified in parameters to the <b>PageMediaSizeOption</b>.

         @param mediaSizeWidth Value that indicates physical width, in microns, of a page or a print medium.
         This value must be a non-negative integer.
         @return Returns PageMediaSizeOption with mediaSizeWidth property.
         */
        public PageMediaSizeOption setMediaSizeWidth(int mediaSizeWidth) {
            // Each call adds a new width property; nothing here removes a width added earlier. The
            // value is passed through without any range check.
            add(new ScoredProperty("psk:MediaSizeWidth", new IntegerValue(mediaSizeWidth)));
            return this;
        }

        /**
         Adds new mediaSizeHeight property that was specified in parameters to the <b>PageMediaSizeOption</b>.

         @param mediaSizeHeight Value that indicates physical height, in microns, of a page or a print medium.
         This value must be a non-negative integer.
         @return Returns PageMediaSizeOption with mediaSizeHeight property.
         */
        public PageMediaSizeOption setMediaSizeHeight(int mediaSizeHeight) {
            // Each call adds a new height property; nothing here removes a height added earlier.
            // The value is passed through without any range check.
            add(new ScoredProperty("psk:MediaSizeHeight", new IntegerValue(mediaSizeHeight)));
            return this;
        }

        /**
         * Maps a size in microns to the first registered standard option within mediaSizeTolerance
         * of it, scanning every entry on each call. Width-only Roll options can never be returned,
         * because they are not in the map.
         */
        static PageMediaSizeOption fromDimensions(Size dimensions) {
            for (Map.Entry<PageMediaSizeOption, Size> entry : dimensionsByOption.entrySet()) {
                // HashMap iteration order is unspecified, so when several registered options fall
                // within tolerance of the same size, any of them may be returned. This is so for
                // identical sizes such as ISOB4 and ISOB4Envelope, or OtherMetricFolio and
                // NorthAmericaGermanLegalFanfold. For example, 210500 x 297500 is 500 microns off
                // ISOA4 on each axis, inside the 2000-micron tolerance, and no other registered
                // option is that close.
                if (CommonUtils.pointsWithin(Size.toPoint(entry.getValue()), Size.toPoint(dimensions),
                        mediaSizeTolerance)) {
                    return entry.getKey();
                }
            }
            // When no registered size matches, the shared CustomMediaSize constant itself is
            // returned, not a copy. It carries parameter references rather than concrete width and
            // height values.
            return CustomMediaSize;
        }

        /**
         * Looks up only options registered by the two-int constructor. Any other name, including
         * null, yields null.
         */
        static PageMediaSizeOption findByName(String s) {
            return optionsByName.get(s);
        }

        @Override
        public PageMediaSizeOption clone() {
            // Goes through the copy constructor, so a clone of a shared constant is a separate,
            // unregistered option without a makeConst call.
            return new PageMediaSizeOption(this);
        }

        /**
         * This is a compile-time constant, so placing it after the option constants is harmless.
         * Other static fields here would not be, since they are read during construction.
         */
        private static final double mediaSizeTolerance = 2000; // In microns.

        @Override
        String[] getKeyPropertyNames() {
            // Width and height identify a size option; these names match the properties written by
            // the two-int constructor.
            return dimensionNames;
        }
    }

    /**
     Defines a page media size item.
     */
    public static interface IPageMediaSizeItem extends IFeatureItem {
    }

    /**
     Defines an option item for a specified page media size.
     */
    public static interface IPageMediaSizeOptionItem extends IOptionItem {
    }
}
