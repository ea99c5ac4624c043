/*
 * Per-document registry shared by the XPS reading and writing code. It holds the OPC package, the
 * resource dictionaries attached to elements, file resources and part streams by name, print
 * tickets, link-target names, outline entries, and per-thread cursors to the current document and
 * page. Parsing code calls loadResourceDictionary and loadRequiredResources, and elements later
 * resolve keys through findResource, which walks up the parent chain. Link rewriting uses the
 * per-thread cursors to pick the current FixedDocumentPart and draws names "N1", "N2" and so on
 * from a shared counter. dispose closes the held streams, disposes the tickets and empties the
 * maps, but only on its first call.
 */
package com.aspose.xps;

import com.aspose.page.ProductHelper;
import com.aspose.page.SaveOptions;
import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.KeyValuePair;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.metering.MeteredLicense;
import com.aspose.page.internal.opc.OpcPackage;
import com.aspose.page.internal.opc.OpcPart;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.licensing.SignedValue;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlDocument;
import com.aspose.page.plugins.Plugin;
import com.aspose.xps.metadata.PrintTicket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Central resource management hub for XPS document processing.
 * 
 */
class XpsResourceManager {

    // ---- Fields -------------------------------------------------------

    boolean resourcesLoaded = false;

    /**
     * Set by dispose so that a second call returns at once.
     */
    private boolean disposed = false;
    private boolean recording = false;
    /**
     * Counts pages from 1. isPageCountExceeded compares it against 4.
     */
    private int currentPageNumber = 1;

    private OpcPackage opcPackage;
    private XpsDocument document;
    /**
     * Both constructors build it with this manager as its argument.
     */
    final XpsPropertyResolver pathResolver;

    // Element to dictionary mapping.
    private final Map<XpsElement, XpsResourceDictionary> elementDictionaries = new HashMap<XpsElement, XpsResourceDictionary>();

    // Source-based resource dictionary cache.
    private final Map<String, XpsResourceDictionary> sourceDictionaries = new HashMap<String, XpsResourceDictionary>();

    // Named resources.
    private final Map<BaseStream, String> partNames = new HashMap<BaseStream, String>();

    /**
     * Name-to-resource index filled by registerResource. resourceNames below is the reverse index,
     * but it is filled separately by loadRequiredResources.
     */
    private final Map<String, XpsFileResource> resourcesByName = new HashMap<String, XpsFileResource>();

    private final Map<XpsFileResource, String> resourceNames = new HashMap<XpsFileResource, String>();

    // Page links.
    private final Map<Integer, Integer> pageLinkCounts = new HashMap<Integer, Integer>();

    // Linked targets (Name/(Target)Name).
    private final Map<FixedDocumentPart, Map<String, String>> documentLinkMaps = new HashMap<FixedDocumentPart, Map<String, String>>();

    // Outline entries.
    private final Map<FixedDocumentPart, List<OutlineEntry>> outlineEntries = new HashMap<FixedDocumentPart, List<OutlineEntry>>();

    // Print ticket.
    private final Map<PrintTicketHandler, PrintTicket> ticketsByKey = new HashMap<PrintTicketHandler, PrintTicket>();

    /**
     * The first ticket stored under a name is kept. Later putPrintTicket calls with the same name
     * leave it unchanged.
     */
    private final Map<String, PrintTicket> ticketsByName = new HashMap<String, PrintTicket>();

    /**
     * Per-category counters for nextCounter. This class only uses the category "N".
     */
    private final Map<String, Integer> nameCounters = new HashMap<String, Integer>();

    // Thread-local nesting depth.
    private static ThreadLocal<Integer> nestingDepth = null;

    /**
     * Part name that relative URIs are taken against. loadResourceDictionary switches it to a
     * remote dictionary's part while that dictionary loads.
     */
    private String currentLocation;

    // Thread caching support.
    private long mainThreadId = Thread.currentThread().getId();

    /**
     * Each thread's current (index, FixedDocumentPart) pair. A thread with no entry inherits the
     * main thread's pair on its first read.
     */
    private Map<Long, KeyValuePair<Integer, FixedDocumentPart>> threadPageCaches = new HashMap<Long, KeyValuePair<Integer, FixedDocumentPart>>();

    /**
     * Each thread's current (index, FixedPagePart) pair, with the same main-thread fallback as
     * threadPageCaches.
     */
    private Map<Long, KeyValuePair<Integer, FixedPagePart>> threadElementCaches = new HashMap<Long, KeyValuePair<Integer, FixedPagePart>>();

    /**
     * Keeps the first name stored for each path; see putStringCached.
     */
    private final Dictionary<String, String> stringCache = new MapDictionary<String, String>();

    // ---- Constructor --------------------------------------------------

    XpsResourceManager() {
        // This form leaves opcPackage and document null. Methods that read the package or the
        // license state need the two-argument constructor.
        pathResolver = new XpsPropertyResolver(this);
    }

    XpsResourceManager(OpcPackage opcPackage, XpsDocument document) {
        this.opcPackage = opcPackage;
        this.document = document;
        this.pathResolver = new XpsPropertyResolver(this);
    }

    // ---- Nesting depth management -------------------------------------

    private int getNestingDepth() {
        // The field is static, so every instance shares one ThreadLocal, created on first use.
        // Each thread starts at depth 0.
        if (nestingDepth == null) {
            nestingDepth = new ThreadLocal<Integer>();
        }
        Integer d = nestingDepth.get();
        if (d == null) {
            nestingDepth.set(0);
            return 0;
        }
        return d;
    }

    private void setNestingDepth(int depth) {
        if (nestingDepth == null) {
            nestingDepth = new ThreadLocal<Integer>();
        }
        nestingDepth.set(depth);
    }

    void enterNesting() {
        setNestingDepth(getNestingDepth() + 1);
    }

    void exitNesting() {
        int d = getNestingDepth();
        // Depth never drops below 0, so an exit without a matching enter has no effect.
        if (d > 0) {
            setNestingDepth(d - 1);
        }
    }

    // ---- License / plugin state ---------------------------------------

    SignedValue getDocumentMetadata() {
        return ProductHelper.getDocumentHandler(document);
    }

    Plugin getPlugin() {
        return ProductHelper.getDocumentPlugin(document);
    }

    boolean isInNesting() {
        return getNestingDepth() > 0;
    }

    /**
     * There are three paths. If the document carries a metadata value, saving is allowed by a
     * global license, by metered state 1, or by a value of 2. Otherwise, for a plugin other than
     * None, the expression reads isLicensed() || (pluginLicensed && flag && flag2), since && binds
     * tighter than ||. Otherwise only the global or metered license counts.
     */
    boolean isSaveAllowed(SaveOptions options) {
        if (getDocumentMetadata() != null) {
            // The cast requires the metadata value to be an Integer.
            int result = (Integer) getDocumentMetadata().value;
            return ProductHelper.isLicensed()
                    || MeteredLicense.getState() == 1
                    || result == 2;
        }

        Plugin plugin = getPlugin();
        if (plugin != com.aspose.page.plugins.Plugin.None) {
            boolean flag = options != null
                    && !(options instanceof XpsWriteOptions);
            boolean flag2 = plugin
                    .equals(com.aspose.page.plugins.Plugin.XpsConverter);
            return ProductHelper.isLicensed()
                    || MeteredLicense.isPluginLicensed(plugin) == 1
                    && flag && flag2;
        }

        return ProductHelper.isLicensed() || MeteredLicense.getState() == 1;
    }

    void checkPageIndex(int index) {
        if (isPageIndexInvalid(index)) {
            throw new IndexOutOfBoundsException(
                    XpsGeometryParser.evaluationLimitMessage());
        }
    }

    /**
     * Outside nesting and without save rights, indexes above 4 are rejected. For example,
     * checkPageIndex throws for 5 but accepts 4.
     */
    boolean isPageIndexInvalid(int index) {
        return !isInNesting() && !isSaveAllowed(null) && index > 4;
    }

    /**
     * Applies the same limit to the running counter, which becomes true once incrementPageNumber
     * has moved it from 1 to 5.
     */
    boolean isPageCountExceeded() {
        return !isInNesting() && !isSaveAllowed(null)
                && currentPageNumber > 4;
    }

    // ---- Page tracking ------------------------------------------------

    void resetPageNumber() {
        currentPageNumber = 1;
    }

    void incrementPageNumber() {
        currentPageNumber++;
    }

    void closePackage() {
        opcPackage.close();
    }

    // ---- Resource dictionary operations -------------------------------

    void loadRequiredResources(OpcPart part) {
        // Collects every relationship whose type contains "required-resource". Each target is
        // resolved against this part's name and given a leading slash. A file resource is then
        // built from each URI, and the URI is recorded in resourceNames unless that resource is
        // already a key.
        List<String> resourceUris = new ArrayList<String>();

        Iterator<com.aspose.page.internal.opc.OpcRelationship> it = part
                .getRelationshipsFile().iterator();
        while (it.hasNext()) {
            com.aspose.page.internal.opc.OpcRelationship rel = it.next();
            if (rel.getType().contains("required-resource")) {
                String resolvedUri = com.aspose.page.internal.opc.OpcUriHelper
                        .resolvePartUri(part.getPartName(), rel.getTarget());
                resolvedUri = XpsGeometryParser.ensureLeadingSlash(resolvedUri);
                resourceUris.add(resolvedUri);
            }
        }

        // Returns before any package stream is opened when nothing is required.
        if (resourceUris.size() == 0) {
            return;
        }

        for (String uri : resourceUris) {
            BaseStream resourceStream = opcPackage.getStream(uri);
            XpsFileResource resource = XpsFileResource.createResource(this,
                    uri, resourceStream);
            // The first URI recorded for a resource is kept. The containsKey test relies on how
            // XpsFileResource defines equality.
            if (resource != null && !resourceNames.containsKey(resource)) {
                resourceNames.put(resource, uri);
            }
        }
    }

    /**
     * Looks for a child named "<element name>.Resources" that holds a ResourceDictionary. Returns
     * false when either is absent or when Source is empty, and true once a dictionary is attached
     * to element. An inline dictionary gets a new instance per element, while a dictionary given
     * by Source is cached by its resolved part name.
     */
    boolean loadResourceDictionary(XpsElement element, XmlElement node) {
        XmlElement resourcesNode = node
                .getChild(StringFormatter.concat(
                        new String[] { node.getName(), ".Resources" }));
        if (resourcesNode == null) {
            return false;
        }

        XmlElement resourceDictNode = resourcesNode.getChild("ResourceDictionary");
        if (resourceDictNode == null) {
            return false;
        }

        // No attributes, or no Source attribute, means the entries are written inline under this
        // node.
        if (resourceDictNode.getAttributes().size() == 0
                || resourceDictNode.getAttributes().getNamedItem("Source") == null) {
            XpsResourceDictionary dictionary = new XpsResourceDictionary(
                    this);
            elementDictionaries.put(element, dictionary);
            dictionary.loadResources(resourceDictNode);
            return true;
        }

        String source = resourceDictNode.getAttributes().getNamedItem("Source")
                .getValue();
        if (StringFormatter.isNullOrEmpty(source)) {
            return false;
        }

        // Elements referring to the same part share one dictionary instance, so the external part
        // is parsed only once.
        String location = getCurrentLocation();
        // The cache key is the resolved part name, not the raw Source text.
        String partName = XpsObject.resolvePartName(this, source);
        XpsResourceDictionary dictionary = sourceDictionaries.get(partName);
        if (dictionary != null) {
            elementDictionaries.put(element, dictionary);
            return true;
        }

        XmlDocument xmlDocument = new XmlDocument();

        // Source must name an existing part of the package, because the getPart result is used
        // directly.
        BaseStream dictionaryStream = opcPackage.getParts().getPart(partName).getStream();
        try {
            // Reads from the start of the stream whatever its current position. The finally block
            // closes the stream even if loading throws.
            dictionaryStream.seek(0L, 0);
            xmlDocument.load(dictionaryStream);
        } finally {
            dictionaryStream.close();
        }

        XmlElement dictRoot = xmlDocument.getChild("ResourceDictionary");
        // A part whose root is not ResourceDictionary attaches nothing and is not cached, so a
        // later element with the same Source loads the part again.
        if (dictRoot == null) {
            return false;
        }

        dictionary = new XpsResourceDictionary(this);
        // The dictionary is registered in both maps before loadResources runs.
        elementDictionaries.put(element, dictionary);
        sourceDictionaries.put(partName, dictionary);
        // URIs inside a remote dictionary are relative to the dictionary part, not to the page.
        setCurrentLocation(partName);
        dictionary.loadResources(dictRoot);
        setCurrentLocation(location);
        return true;
    }

    /**
     * Walks from element up through its parents and returns the first dictionary found. If no
     * ancestor has one, it falls back to the last value the HashMap iterator yields, which follows
     * hash order rather than insertion order. Returns null only when no dictionary is registered
     * at all.
     */
    XpsResourceDictionary findDictionaryFor(XpsElement element) {
        XpsResourceDictionary dictionary = null;
        XpsElement current = element;

        while (current != null) {
            dictionary = elementDictionaries.get(current);
            if (dictionary != null) {
                break;
            }
            current = current.getParent();
        }

        if (dictionary == null) {
            XpsResourceDictionary last = null;
            Iterator<XpsResourceDictionary> it = elementDictionaries.values()
                    .iterator();
            while (it.hasNext()) {
                last = it.next();
            }
            dictionary = last;
        }

        if (dictionary == null) {
            return null;
        }
        return dictionary;
    }

    /**
     * First asks the dictionary chosen by findDictionaryFor. On a miss, it walks element and its
     * ancestors, skipping any without a dictionary and the one already tried, until a lookup
     * succeeds. Returns null when there is no dictionary or none of them holds key.
     */
    XpsObject findResource(XpsElement element, String key) {
        XpsResourceDictionary dictionary = findDictionaryFor(element);
        if (dictionary == null) {
            return null;
        }

        XpsObject[] resourceOut = new XpsObject[1];
        boolean notFound = !dictionary.tryGetObject(key, resourceOut);
        // A key missing from the nearest dictionary is looked up in those of the outer elements.
        for (XpsElement current = element; notFound && current != null; current = current.getParent()) {
            XpsResourceDictionary outer = elementDictionaries.get(current);
            // notFound stays true for ancestors without a dictionary, so the walk continues past
            // them.
            notFound = outer == null || outer == dictionary || !outer.tryGetObject(key, resourceOut);
        }
        XpsObject obj = resourceOut[0];

        return notFound ? null : obj;
    }

    /**
     * Unlike the lookups that return null, a missing part raises IllegalArgumentException with the
     * part name in the message.
     */
    OpcPart getPart(String partName) {
        if (!opcPackage.getParts().containsPart(partName)) {
            throw new IllegalArgumentException(
                    StringFormatter.format("Resource not found: {0}",
                            new Object[] { partName }));
        }
        return opcPackage.getParts().getPart(partName);
    }

    // ---- Resource lookup ----------------------------------------------

    void registerPartName(BaseStream key, String name) {
        partNames.put(key, name);
    }

    /**
     * The resource's index becomes the name's hashCode, so two distinct names can share an index.
     */
    void registerResource(String name, XpsFileResource fileResource) {
        resourcesByName.put(name, fileResource);
        fileResource.setIndex(name.hashCode());
    }

    String getPartName(BaseStream part) {
        return partNames.get(part);
    }

    XpsFileResource getResource(String name) {
        return resourcesByName.get(name);
    }

    // ---- Print ticket management --------------------------------------

    PrintTicket getPrintTicket(PrintTicketHandler handler) {
        return ticketsByKey.get(handler);
    }

    PrintTicket getPrintTicketByName(String name) {
        return ticketsByName.get(name);
    }

    /**
     * handler always maps to the new ticket, while name keeps the first ticket ever stored under
     * it.
     */
    void putPrintTicket(PrintTicketHandler handler, String name,
            PrintTicket ticket) {
        if (!ticketsByName.containsKey(name)) {
            ticketsByName.put(name, ticket);
        }
        ticketsByKey.put(handler, ticket);
    }

    /**
     * A null ticket removes the handler's entry. If the handler has no entry, null is stored under
     * it instead.
     */
    void setPrintTicket(PrintTicketHandler handler, PrintTicket ticket) {
        if (ticket == null && ticketsByKey.containsKey(handler)) {
            ticketsByKey.remove(handler);
        } else {
            ticketsByKey.put(handler, ticket);
        }
    }

    // ---- Link management ----------------------------------------------

    void addPageLink(XpsPageLinkTarget target) {
        updatePageLink(target, true);
    }

    /**
     * Keeps a reference count of links per target page. Adding to a page without an entry starts
     * it at 1, adding again increments, and removing decrements and drops the entry at 0. Removing
     * from a page without an entry does nothing. For example, add, add, then remove on page 3
     * leaves a count of 1.
     */
    void updatePageLink(XpsPageLinkTarget target, boolean add) {
        boolean hasKey;
        if ((hasKey = pageLinkCounts
                .containsKey(target.getTargetPageNumber())) == false && add) {
            pageLinkCounts.put(target.getTargetPageNumber(), 1);
            return;
        }

        if (!hasKey) {
            return;
        }

        pageLinkCounts.put(
                target.getTargetPageNumber(),
                pageLinkCounts.get(target.getTargetPageNumber()) + (add ? 1
                        : -1));

        if (!add && pageLinkCounts.get(target.getTargetPageNumber()) == 0) {
            pageLinkCounts.remove(target.getTargetPageNumber());
        }
    }

    /**
     * True while at least one link to pageNum is counted.
     */
    boolean hasPageLink(int pageNum) {
        return pageLinkCounts.containsKey(pageNum);
    }

    /**
     * Registers name as a link target of part with no generated name yet. An existing entry, and
     * any generated name it holds, is left as it is.
     */
    void registerDocumentLink(String name, FixedDocumentPart part) {
        Map<String, String> links = documentLinkMaps.get(part);
        if (links == null) {
            links = new HashMap<String, String>();
            documentLinkMaps.put(part, links);
        }

        if (!links.containsKey(name)) {
            links.put(name, null);
        }
    }

    /**
     * Only the current thread's FixedDocumentPart is checked. Requires a page cursor to be set for
     * this thread or for the main thread.
     */
    boolean hasLinkTarget(String name) {
        Map<String, String> targets = documentLinkMaps
                .get(getThreadPageCache().getValue());
        if (targets == null) {
            return false;
        }
        return targets.containsKey(name);
    }

    // ---- Outline / document structure ---------------------------------

    Map<FixedDocumentPart, List<OutlineEntry>> getOutlineEntries() {
        // Returns the live map, so changes made by callers show up in the manager.
        return outlineEntries;
    }

    /**
     * Follows part's documentstructure relationship, loads that XML, and adds an OutlineEntry for
     * each DocumentOutline child with a non-empty OutlineTarget. Returns quietly when the part,
     * the relationship, the resolved URI or the Outline element is missing. Throws
     * IllegalArgumentException for an empty structure part, a missing DocumentStructure root or a
     * missing DocumentOutline.
     */
    void loadOutlines(FixedDocumentPart part, String partName,
            OpcPackage pkg) {
        OpcPart opcPart = pkg.getPart(partName);
        if (opcPart == null) {
            return;
        }

        com.aspose.page.internal.opc.OpcRelationship docStructureRel = PrintTicketHandler
                .findTicketPart(opcPart, "documentstructure");
        if (docStructureRel == null) {
            return;
        }

        String resolvedStructureUri = com.aspose.page.internal.opc.OpcUriHelper
                .resolvePartUri(opcPart.getPartName(), docStructureRel.getTarget());

        if (StringFormatter.isNullOrEmpty(resolvedStructureUri)) {
            return;
        }

        resolvedStructureUri = XpsGeometryParser
                .ensureLeadingSlash(resolvedStructureUri);

        BaseStream structureStream = pkg.getStream(resolvedStructureUri);
        XmlDocument xmlDocument = new XmlDocument();
        try {
            // A missing or empty stream is rejected here, and the finally block still closes any
            // non-null stream.
            if (structureStream == null || structureStream.getLength() == 0L) {
                throw new IllegalArgumentException(
                        StringFormatter.format(
                                "Document structure part not found: {0}",
                                new Object[] { resolvedStructureUri }));
            }

            structureStream.seek(0L, 0);
            xmlDocument.load(structureStream);
        } finally {
            if (structureStream != null) {
                structureStream.close();
            }
        }

        XmlNode rootElement = xmlDocument.getChild("DocumentStructure");
        if (rootElement == null) {
            throw new IllegalArgumentException(
                    StringFormatter.format(
                            "DocumentStructure element not found: {0}",
                            new Object[] { resolvedStructureUri }));
        }

        XmlNode outlineNode = rootElement
                .getChild("DocumentStructure.Outline");
        if (outlineNode == null) {
            return;
        }

        Iterable docOutlineChildren = outlineNode
                .getChild("DocumentOutline");
        if (docOutlineChildren == null) {
            throw new IllegalArgumentException(
                    StringFormatter.format(
                            "DocumentOutline element not found: {0}",
                            new Object[] { resolvedStructureUri }));
        }

        // Each child is cast to XmlElement for the property reads below, so the children must be
        // elements.
        for (XmlNode outlineEntry : (Iterable<XmlNode>) docOutlineChildren) {
            if (outlineEntry.getAttributes().getNamedItem("OutlineTarget") == null) {
                continue;
            }

            if (StringFormatter.isNullOrEmpty(
                    outlineEntry.getAttributes().getNamedItem("OutlineTarget")
                            .getValue())) {
                continue;
            }

            // The list for part is created on its first entry with a target, so a part with no
            // such entries gets no key.
            List<OutlineEntry> entries = outlineEntries.get(part);
            if (entries == null) {
                entries = new ArrayList<OutlineEntry>();
                outlineEntries.put(part, entries);
            }

            String description = XpsGeometryParser.getStringProperty((XmlElement) outlineEntry, "Description");

            String outlineLevelStr = XpsGeometryParser.getStringProperty((XmlElement) outlineEntry, "OutlineLevel");
            // Parsed with the invariant culture; for example, "2" gives level 2.
            int outlineLevel = Int32Utils.parse(outlineLevelStr, Locale2.getInvariant());

            // partName is passed in both of the first two string arguments.
            XpsHyperlinkTarget hyperlinkTarget = XpsHyperlinkTarget.create(this,
                    partName, partName, XpsGeometryParser.getStringProperty(
                            (XmlElement) outlineEntry, "OutlineTarget"));

            entries.add(new OutlineEntry(description, outlineLevel,
                    hyperlinkTarget));
        }
    }

    // ---- Location tracking --------------------------------------------

    String getCurrentLocation() {
        return currentLocation;
    }

    void setCurrentLocation(String location) {
        currentLocation = location;
    }

    // ---- Thread caching -----------------------------------------------

    KeyValuePair<Integer, FixedDocumentPart> getThreadPageCache() {
        // A thread without its own entry copies the main thread's pair into its slot and returns
        // it. The main thread is the one that constructed the manager. If that pair is null, null
        // is stored and returned.
        KeyValuePair<Integer, FixedDocumentPart> value = threadPageCaches
                .get(Thread.currentThread().getId());

        if (value == null) {
            KeyValuePair<Integer, FixedDocumentPart> mainValue = threadPageCaches
                    .get(mainThreadId);
            setThreadPageCache(mainValue);
            return mainValue;
        }
        return value;
    }

    void setThreadPageCache(KeyValuePair<Integer, FixedDocumentPart> value) {
        threadPageCaches.put(Thread.currentThread().getId(), value);
    }

    /**
     * Same fallback as getThreadPageCache, here for the current FixedPagePart.
     */
    KeyValuePair<Integer, FixedPagePart> getThreadElementCache() {
        KeyValuePair<Integer, FixedPagePart> value = threadElementCaches
                .get(Thread.currentThread().getId());

        if (value == null) {
            KeyValuePair<Integer, FixedPagePart> mainValue = threadElementCaches
                    .get(mainThreadId);
            setThreadElementCache(mainValue);
            return mainValue;
        }
        return value;
    }

    void setThreadElementCache(KeyValuePair<Integer, FixedPagePart> value) {
        threadElementCaches.put(Thread.currentThread().getId(), value);
    }

    /**
     * Makes this thread's cursors the main thread's. Threads without their own entry then inherit
     * them on their next read.
     */
    void copyThreadCachesToMain() {
        threadPageCaches.put(mainThreadId,
                threadPageCaches.get(Thread.currentThread().getId()));
        threadElementCaches.put(mainThreadId,
                threadElementCaches.get(Thread.currentThread().getId()));
    }

    /**
     * After removal, this thread's next read copies the main thread's pair again.
     */
    void removeThreadCaches() {
        threadPageCaches.remove(Thread.currentThread().getId());
        threadElementCaches.remove(Thread.currentThread().getId());
    }

    // ---- Getters & setters --------------------------------------------

    Map<String, XpsFileResource> getResourcesByName() {
        return resourcesByName;
    }

    Map<XpsFileResource, String> getResourceNames() {
        return resourceNames;
    }

    /**
     * Returns null when the path was never stored. tryGetValue places the value in the one-element
     * array.
     */
    String getStringCached(String xpsPath) {
        String[] result = new String[1];
        stringCache.tryGetValue(xpsPath, result);
        return result[0];
    }

    /**
     * The first name stored for a path wins, and later calls with the same path are ignored.
     */
    void putStringCached(String xpsPath, String name) {
        if (stringCache.containsKey(xpsPath) == false) {
            stringCache.add(xpsPath, name);
        }
    }

    void clearStringCache() {
        stringCache.clear();
    }

    Map<FixedDocumentPart, Map<String, String>> getDocumentLinkMaps() {
        return documentLinkMaps;
    }

    // Gives generated names to link sources and targets of the given element type that still lack one.
    void rewriteLinks(int typeFilter) {
        // Elements are taken from the current page's resources, keyed by typeFilter. Only the
        // types 4 and 2 are acted on; any other type is skipped.
        List resources = (List) getThreadElementCache()
                .getValue().getResources().getElementsByKey().get(typeFilter);
        if (resources == null) {
            return;
        }

        for (XpsElement resource : (List<XpsElement>) resources) {
            switch (typeFilter) {
                // For type 4, an element without a name gets a new one. A named element that is
                // listed in the current document's link map without a generated name gets one
                // stored in that map.
                case 4:
                    if (StringFormatter.isNullOrEmpty(resource.name)) {
                        resource.name = createUniqueLinkName();
                        continue;
                    } else if (documentLinkMaps
                            .containsKey(getThreadPageCache()
                                    .getValue()) == false) {
                        continue;
                    } else if (documentLinkMaps.get(
                            getThreadPageCache().getValue()).containsKey(
                                    resource.name) == false) {
                        continue;
                    } else if (documentLinkMaps.get(
                            getThreadPageCache().getValue()).get(
                                    resource.name) != null) {
                        continue;
                    } else {
                        documentLinkMaps
                                .get(getThreadPageCache().getValue())
                                .put(resource.name, createUniqueLinkName());
                        continue;
                    }

                // For type 2, only XpsElementLinkTarget targets matter. A target given by name and
                // listed in the document map gets a generated name if it has none. A target
                // element without a name gets one new name, set on both the link and the element.
                case 2:
                    XpsElementLinkTarget link = com.aspose.page.internal.conversion.CastHelper
                            .tryCast(
                                    ((XpsHyperlinkElement) resource).getHyperlinkTarget(),
                                    XpsElementLinkTarget.class);

                    if (link == null) {
                        continue;
                    } else if (link.getTargetElement() == null
                            && documentLinkMaps
                                    .containsKey(getThreadPageCache()
                                            .getValue())
                            && documentLinkMaps
                                    .get(getThreadPageCache().getValue())
                                    .containsKey(link.getTargetName())) {
                        if (documentLinkMaps
                                .get(getThreadPageCache().getValue())
                                .get(link.getTargetName()) == null) {
                            documentLinkMaps
                                    .get(getThreadPageCache().getValue())
                                    .put(link.getTargetName(),
                                            createUniqueLinkName());
                        }
                    } else if (link.getTargetElement() == null
                            || StringFormatter.isNullOrEmpty(link
                                    .getTargetElement().name) == false) {
                        continue;
                    } else {
                        link.setTargetName(createUniqueLinkName());
                        link.getTargetElement().name = link.getTargetName();
                        continue;
                    }
                    // Only the by-name branch reaches this break, which leaves the switch and
                    // moves on to the next element.
                    break;

                default:
                    continue;
            }
        }
    }

    /**
     * Builds "N" plus the next counter value, skipping names already used as keys in the current
     * document's link map. For example, with N1 taken and the counter at 0, it returns "N2".
     */
    private String createUniqueLinkName() {
        Map<String, String> links = documentLinkMaps
                .get(getThreadPageCache().getValue());
        String name;
        do {
            name = "N" + nextCounter("N");
        } while (links != null && links.containsKey(name));
        return name;
    }

    /**
     * Counters start at 0 and the incremented value is returned, so the first call for a category
     * yields "1", the second "2".
     */
    String nextCounter(String category) {
        Integer current = nameCounters.get(category);
        if (current == null) {
            current = 0;
        }
        nameCounters.put(category, current + 1);
        return Integer.toString(current + 1);
    }

    /**
     * Returns the generated name for a target in the current document. Returns null when the map
     * is missing, the name is not listed, or no name has been generated yet.
     */
    String getLinkTarget(String name) {
        Map<String, String> linkMap = documentLinkMaps
                .get(getThreadPageCache().getValue());
        return linkMap == null ? null : linkMap.get(name);
    }

    // ---- Recording control --------------------------------------------

    void startRecording() {
        // Only a flag; isRecording reads it back.
        recording = true;
    }

    void stopRecording() {
        recording = false;
    }

    boolean isRecording() {
        return recording;
    }

    // ---- Disposal -----------------------------------------------------

    void dispose() {
        // Makes repeated calls harmless.
        if (disposed) {
            return;
        }

        elementDictionaries.clear();
        sourceDictionaries.clear();

        Iterator<XpsFileResource> resIt = resourcesByName.values()
                .iterator();
        while (resIt.hasNext()) {
            XpsFileResource res = resIt.next();
            // A resource held in both resource maps has its stream closed once for each map.
            res.getStream().close();
        }
        resourcesByName.clear();

        Iterator<XpsFileResource> namesIt = resourceNames.keySet()
                .iterator();
        while (namesIt.hasNext()) {
            XpsFileResource res = namesIt.next();
            res.getStream().close();
        }
        resourceNames.clear();

        Iterator<BaseStream> partsIt = partNames.keySet().iterator();
        while (partsIt.hasNext()) {
            BaseStream s = partsIt.next();
            s.close();
        }
        partNames.clear();

        pageLinkCounts.clear();

        Iterator<Map<String, String>> linksValIt = documentLinkMaps
                .values().iterator();
        while (linksValIt.hasNext()) {
            Map<String, String> m = linksValIt.next();
            m.clear();
        }
        documentLinkMaps.clear();

        outlineEntries.clear();

        Iterator<PrintTicket> ticketIt = ticketsByKey.values().iterator();
        while (ticketIt.hasNext()) {
            PrintTicket ticket = ticketIt.next();
            com.aspose.xps.metadata.PrintTicketHelper.dispose(ticket);
        }
        ticketsByKey.clear();

        Iterator<PrintTicket> nameTicketIt = ticketsByName.values()
                .iterator();
        while (nameTicketIt.hasNext()) {
            PrintTicket ticket = nameTicketIt.next();
            com.aspose.xps.metadata.PrintTicketHelper.dispose(ticket);
        }
        ticketsByName.clear();

        nameCounters.clear();
        // Dropping the thread cursors makes getThreadPageCache return null until a cursor is set
        // again.
        threadPageCaches.clear();
        threadElementCaches.clear();

        // The package reference is dropped here without being closed; closePackage is the method
        // that closes it.
        opcPackage = null;
        disposed = true;
    }

}
