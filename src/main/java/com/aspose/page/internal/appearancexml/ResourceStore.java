/*
 * Stores binary resources under integer ids so that brushes and other elements can refer to them
 * by number. add deduplicates by comparing content hashes, and put stores data under an id chosen
 * by the caller. Both keep nextId above every id in use. save writes all entries as encoded
 * Resource elements, but only when the owner is a ResourceSaver.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.hashing.Hasher;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ByteEncoder;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.conversion.CastHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResourceStore {
    private Map<Integer, ResourceStore.ResourceEntry> entries = new HashMap<Integer, ResourceStore.ResourceEntry>();
    /**
     * Ids handed out by add start at 1.
     */
    private int nextId = 1;
    private SaverBase owner;

    public ResourceStore(SaverBase owner) {
        this.owner = owner;
    }

    /**
     * Replaces any entry already under this id. nextId is moved past this id, so add does not
     * hand it out again.
     */
    public void put(int id, byte[] data) {
        this.entries.put(Integer.valueOf(id), new ResourceStore.ResourceEntry(id, data));
        if (id >= this.nextId) {
            this.nextId = id + 1;
        }
    }

    /**
     * Example: after put(5, a), nextId is 6, so add(b) with a new hash returns 6, and a later
     * add(b) returns 6 again without storing anything.
     */
    public int add(byte[] data) {
        ResourceStore.ResourceEntry[] entryHolder = new ResourceStore.ResourceEntry[1];
        boolean found = this.find(data, entryHolder);
        ResourceStore.ResourceEntry item = entryHolder[0];
        if (found) {
            return item.getId();
        }

        // No entry with the same content hash yet, so a new one is stored
        item = new ResourceStore.ResourceEntry(this.nextId, data);
        this.entries.put(Integer.valueOf(this.nextId++), item);
        return item.getId();
    }

    public byte[] get(int id) {
        ResourceStore.ResourceEntry[] entryHolder = new ResourceStore.ResourceEntry[1];
        if (this.tryGet(id, entryHolder)) {
            return entryHolder[0].getData();
        } else {
            throw new ArgumentException(StringFormatter.format("Key \'{0}\' is not found.", new Object[]{Integer.valueOf(id)}));
        }
    }

    /**
     * The same as add.
     */
    public int addResource(byte[] data) {
        return add(data);
    }

    /**
     * The same as get.
     */
    public byte[] getResource(int id) {
        return get(id);
    }

    /**
     * A linear scan over all entries that matches on hash only; when several entries share a hash,
     * which one is returned depends on HashMap iteration order.
     */
    private boolean find(byte[] data, ResourceStore.ResourceEntry[] output) {
        int hash = hashOf(data);
        Iterator iterator = this.entries.values().iterator();

        while (iterator.hasNext()) {
            ResourceEntry value = (ResourceStore.ResourceEntry) iterator.next();
            if (value.getHash() == hash) {
                output[0] = value;
                return true;
            }
        }

        output[0] = null;
        return false;
    }

    private boolean tryGet(int key, ResourceStore.ResourceEntry[] output) {
        output[0] = null;
        if (!this.entries.containsKey(Integer.valueOf(key))) {
            return false;
        } else {
            output[0] = this.entries.get(Integer.valueOf(key));
            return true;
        }
    }

    private static int hashOf(byte[] data) {
        return Hasher.hash(data).getValue().hashCode();
    }

    /**
     * Does nothing when the store is empty or the owner does not cast to ResourceSaver; resource
     * order follows HashMap iteration.
     */
    public void save() {
        if (this.entries.size() != 0) {
            ResourceSaver saver = CastHelper.cast(this.owner, ResourceSaver.class);
            if (saver != null) {
                saver.getXmlWriter().beginElement("Resources");
                Iterator iterator = this.entries.values().iterator();

                while (iterator.hasNext()) {
                    ResourceStore.ResourceEntry entry = (ResourceStore.ResourceEntry) iterator.next();
                    saver.getXmlWriter().beginElement("Resource");
                    saver.getXmlWriter().writeAttribute("Id", entry.getId());
                    // The bytes become element text, and the id goes in the Id attribute that
                    // texture brushes refer to.
                    String base64 = ByteEncoder.encode(entry.getData());
                    saver.getXmlWriter().writeText(base64);
                    saver.getXmlWriter().endElement();
                }

                saver.getXmlWriter().endElement();
            }

        }
    }

    /**
     * The hash is computed once, at construction; an entry made with null data keeps hash 0.
     */
    private static class ResourceEntry {
        private int id;
        private int hash;
        private byte[] data;

        public ResourceEntry(int id, byte[] data) {
            this.id = id;
            this.data = data;
            if (data != null) {
                this.hash = ResourceStore.hashOf(data);
            }

        }

        public int getHash() {
            return this.hash;
        }

        public int getId() {
            return this.id;
        }

        public byte[] getData() {
            return this.data;
        }
    }
}
