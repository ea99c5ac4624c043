/*
 * Collects and writes a package's page resources. setFontSet adds a fixed-page part and makes it
 * current. Each resource added through the overridden add and resolve methods is registered by the
 * base class and then linked from the current part by a required-resource relationship.
 * reserveName keeps two maps in step, page to names and name to pages, keyed by the page part that
 * the document's thread cache returns. writeAllParts hands the name-to-pages map to
 * collectBookmarks, which adds a part for each cached resource whose name was reserved, while
 * writeRelationshipsFor trims the current part's relationships to the names reserved for a page.
 */
package com.aspose.xps;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.collections.KeyValuePair;
import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.opc.OpcPackage;
import com.aspose.page.internal.opc.OpcPart;
import com.aspose.page.internal.opc.OpcRelationship;
import com.aspose.page.internal.opc.OpcUriHelper;
import com.aspose.page.internal.opc.RelationshipTable;
import com.aspose.page.internal.render3.RenderSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class PageResourceWriter extends XpsResourceManager2 {

    private final XpsResourceManager document;
    private final OpcPackage packageWriter;
    /**
     * Replaced by setFontSet and setCurrentPart; every override and embedFontData add
     * relationships to whichever part is current, so it must be set before them or they throw
     * NullPointerException.
     */
    private OpcPart currentPart;

    private RenderSettings currentPageLink;

    /**
     * Element lists per kind key, filled by nextUniqueName without duplicates; key 1 is read by
     * nextId and key 4 by hasLinkTarget.
     */
    private final Map<Integer, List<XpsElement>> elementsByKind;

    /**
     * Inverse of partsByString. Both are changed only by reserveName, so a page and name pair
     * appears in one exactly when it appears in the other.
     */
    private final Map<FixedPagePart, List<String>> stringsByPart = new HashMap<FixedPagePart, List<String>>();
    private final Map<String, List<FixedPagePart>> partsByString = new HashMap<String, List<FixedPagePart>>();

    PageResourceWriter(XpsResourceManager document, OpcPackage packageWriter) {
        super("/Resources");
        this.document = document;
        this.packageWriter = packageWriter;
        this.elementsByKind = new HashMap<Integer, List<XpsElement>>();
    }

    /**
     * The base class picks the final font name, and the relationship targets that name rather than
     * the one passed in.
     */
    @Override
    String resolveFontName(TTFont font, String originalFontName) {
        String newFontName = super.resolveFontName(font, originalFontName);
        currentPart.getRelationshipsFile().add(
                "http://schemas.microsoft.com/xps/2005/06/required-resource", newFontName, false);
        return newFontName;
    }

    @Override
    PartData addImage(XpsImage sourceImage, String imageName) {
        PartData partData = super.addImage(sourceImage, imageName);
        currentPart.getRelationshipsFile().add(
                "http://schemas.microsoft.com/xps/2005/06/required-resource",
                partData.getName(), false);
        return partData;
    }

    @Override
    XpsColorProfileData addIccProfile(XpsIccProfile iccProfile, String profileName) {
        XpsColorProfileData profileData = super.addIccProfile(iccProfile, profileName);
        currentPart.getRelationshipsFile().add(
                "http://schemas.microsoft.com/xps/2005/06/required-resource",
                profileData.getName(), false);
        return profileData;
    }

    @Override
    XpsBinaryPart addFileResource(XpsFileResource fileResource) {
        XpsBinaryPart part = super.addFileResource(fileResource);
        currentPart.getRelationshipsFile().add(
                "http://schemas.microsoft.com/xps/2005/06/required-resource", part.getName(), false);
        return part;
    }

    /**
     * The parameter shadows the field of the same name and receives the name-to-pages map. A
     * cached font, image, ICC profile or file resource becomes a package part only when its name
     * was reserved; the last three must also still be keys of their base-class map.
     */
    @Override
    void collectBookmarks(Map<String, List<FixedPagePart>> stringsByPart) {
        Iterator iterator = getFontCache().iterator();
        while (iterator.hasNext()) {
            KeyValuePair kvp = (KeyValuePair) iterator.next();
            if (stringsByPart.containsKey(fonts.get(kvp.getValue()).getFontKey())) {
                packageWriter.getParts().addPart(FontLoader.loadFont((CharToGlyphMap) kvp.getValue(),
                        (String) kvp.getKey(), false));
            }
        }
        for (PartData image : getImageKeys().values()) {
            if (stringsByPart.containsKey(image.getName()) && images.containsKey(image)) {
                packageWriter.getParts().addPart(imagePart(image));
            }
        }

        for (XpsColorProfileData iccProfile : getProfilesByHash().values()) {
            if (stringsByPart.containsKey(iccProfile.getName()) && iccProfiles.containsKey(iccProfile)) {
                packageWriter.getParts().addPart(iccProfilePart(iccProfile));
            }
        }

        for (XpsBinaryPart resource : getResourcesByHash().values()) {
            if (stringsByPart.containsKey(resource.getName()) && fileResources.containsKey(resource)) {
                packageWriter.getParts().addPart(resourceDictionaryPart(resource));
            }
        }
    }

    /**
     * The part added here is also the one that later add and resolve calls attach relationships
     * to, until the next call replaces it.
     */
    void setFontSet(FixedPagePart part) {

        OpcPart opcPart = new OpcPart(part.getSourcePath(), "application/vnd.ms-package.xps-fixedpage+xml");
        packageWriter.getParts().addPart(opcPart);
        currentPart = opcPart;
    }

    private static OpcPart imagePart(PartData image) {
        // The MIME type comes from the bytes, not the name; an unrecognized type throws before any
        // part is created.
        int type = ImageUtils.detectImageType(image.getBytes());
        OpcPart part = new OpcPart(image.getName(), imageMimeType(type));
        part.getStream().write(image.getBytes(), 0, image.getBytes().length);
        return part;
    }

    private static OpcPart iccProfilePart(XpsColorProfileData iccProfile) {
        OpcPart part = new OpcPart(iccProfile.getName(), "application/vnd.ms-color.iccprofile");
        part.getStream().write(iccProfile.getData(), 0, iccProfile.getData().length);
        return part;
    }

    private static OpcPart resourceDictionaryPart(XpsBinaryPart data) {
        OpcPart part = new OpcPart(data.getName(), "application/vnd.ms-package.xps-resourcedictionary+xml");
        part.getStream().write(data.getData(), 0, data.getData().length);
        return part;
    }

    /**
     * Only four type codes map to a MIME type; any other throws IllegalArgumentException.
     */
    static String imageMimeType(int type) {
        switch (type) {
            case 4:
                return "image/jpeg";
            case 5:
                return "image/png";
            case 8:
                return "image/tiff";
            case 9:
                return "image/vnd.ms-photo";
            default:
                throw new IllegalArgumentException("Unexpected image type.");
        }
    }

    /**
     * Merges the current page's resource elements into elementsByKind. It creates a list for each
     * new kind and adds only elements the list does not already contain, so repeating the call for
     * the same page changes nothing.
     */
    void nextUniqueName() {
        for (int kind : document.getThreadElementCache().getValue().getResources().getElementsByKey().keySet()) {
            List<XpsElement> list = elementsByKind.get(kind);
            if (list == null) {
                elementsByKind.put(kind, list = new ArrayList<XpsElement>());
            }

            for (XpsElement element : (List<XpsElement>) (List) document.getThreadElementCache()
                    .getValue().getResources().getElementsByKey().get(kind)) {
                if (!list.contains(element)) {
                    list.add(element);
                }
            }
        }
    }

    /**
     * Records the name under the current page part and the part under the name, skipping
     * duplicates on both sides. The part is read from the thread cache on each use, so it must
     * stay the same for the whole call.
     */
    void reserveName(String name) {
        List<String> start = stringsByPart.get(document.getThreadElementCache().getValue());
        if (start == null) {
            stringsByPart.put(document.getThreadElementCache().getValue(), start = new ArrayList<String>());
        }
        if (!start.contains(name)) {
            start.add(name);
        }
        List<FixedPagePart> target = partsByString.get(name);
        if (target == null) {
            partsByString.put(name, target = new ArrayList<FixedPagePart>());
        }
        if (!target.contains(document.getThreadElementCache().getValue())) {
            target.add(document.getThreadElementCache().getValue());
        }
    }

    /**
     * Rebuilds the current part's relationships from only those whose target, resolved against the
     * current part's name, is among the names reserved for the given part. The part argument
     * serves only as the lookup key, and with no names reserved for it the current part ends up
     * with no relationships.
     */
    void writeRelationshipsFor(FixedPagePart part) {
        List<String> names = stringsByPart.get(part);

        RelationshipTable relationshipsSubset = new RelationshipTable(getCurrentPart().getPartName());

        Iterator<OpcRelationship> it = getCurrentPart().getRelationshipsFile().iterator();
        while (it.hasNext()) {
            OpcRelationship relationship = it.next();
            if (names != null && names.contains(OpcUriHelper.resolvePartUri(getCurrentPart().getPartName(),
                    relationship.getTarget()))) {
                relationshipsSubset.add(relationship);
            }
        }

        getCurrentPart().getRelationshipsFile().setRelationships(relationshipsSubset);
    }

    /**
     * Only glyph elements under kind 1 are touched. Those whose font the document already lists in
     * its resource names keep their text, and the rest get it replaced by filterText's result.
     */
    void nextId() {
        List<XpsElement> glyphList = elementsByKind.get(1);
        if (glyphList == null) {
            return;
        }

        for (XpsElement element : glyphList) {
            XpsGlyphs glyphs = CastHelper.tryCast(element, XpsGlyphs.class);
            if (glyphs == null) {
                continue;
            }

            if (document.getResourceNames().containsKey(glyphs.getFont())) {
                continue;
            }

            glyphs.setUnicodeString(filterText(glyphs.getFont(), glyphs.getUnicodeString()));
        }
    }

    /**
     * Null is ignored; addImage also links the image from the current part, and the image takes
     * the name returned by registration.
     */
    void setImageData(final XpsImage image) {
        if (image == null) {
            return;
        }

        image.setPartName(addImage(image, image.getPartName()).getName());
    }

    /**
     * A font not yet in the document's resource names gets its name resolved, which also adds the
     * relationship. A listed font keeps its name, goes through filterTextFor with an empty string
     * and is linked here directly.
     */
    void embedFontData(final XpsFont font) {
        if (font == null) {
            return;
        }

        if (!document.getResourceNames().containsKey(font)) {
            font.setFontName(resolveFontName(font.getTTFont(), font.getFontName()));
            return;
        }

        filterTextFor(font, "", font.getFontName());
        getCurrentPart().getRelationshipsFile().add(
                "http://schemas.microsoft.com/xps/2005/06/required-resource", font.getFontName(), false);
    }

    void setIccProfileData(final XpsIccProfile profile) {
        if (profile == null) {
            return;
        }

        profile.setPartName(addIccProfile(profile, profile.getPartName()).getName());
    }

    /**
     * Only names reserved by this point produce parts, so this has to follow the reserveName calls
     * for every page.
     */
    void writeAllParts() {
        collectBookmarks(this.partsByString);
    }

    OpcPackage getPackage() {
        return packageWriter;
    }

    OpcPart getCurrentPart() {
        return currentPart;
    }

    void setCurrentPart(OpcPart part) {
        currentPart = part;
    }

    RenderSettings getCurrentPageLink() {
        return currentPageLink;
    }

    void setCurrentPageLink(RenderSettings renderSettings) {
        currentPageLink = renderSettings;
    }

    /**
     * && binds tighter than ||, so this is true when the kind 4 list holds the target element, or
     * else when the document resolves the target name to a non-null value.
     */
    boolean hasLinkTarget(XpsElementLinkTarget target) {
        return elementsByKind.containsKey(4)
                && elementsByKind.get(4).contains(target.getTargetElement())
                || document.getLinkTarget(target.getTargetName()) != null;
    }

    String resolveHyperlink(XpsHyperlinkTarget target) {
        return target.resolveUri(document);
    }

    String resolvePartName(final String targetName) {
        return document.getLinkTarget(targetName);
    }
}
