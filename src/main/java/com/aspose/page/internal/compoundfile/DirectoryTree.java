/*
 * Holds the directory entries in index order, so an entry's id is its position in the list and
 * sibling or child links resolve through getEntry. Name lookup walks the children of the root
 * entry, and serialize writes all entries back to back, then pads the output to a whole sector.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.runtime.StringFormatter;

public class DirectoryTree {
    private final ObjectList<DirectoryEntry> entries = new ObjectList<DirectoryEntry>();

    /**
     * Ids are masked to their unsigned 32-bit value before being used as list indexes.
     */
    public DirectoryEntry getEntry(long id) {
        return entries.get((int) (id & 0xFFFFFFFFL));
    }

    public void setEntry(long id, DirectoryEntry value) {
        entries.set((int) (id & 0xFFFFFFFFL), value);
    }

    public int getCount() {
        return entries.size();
    }

    public void add(DirectoryEntry entry) {
        entries.add(entry);
    }

    /**
     * Requires entry 0, the root, to exist; the search starts at the root's child and compares
     * names with equalsIgnoreCase.
     */
    public DirectoryEntry findEntry(String name) {
        return findEntryIn(getSibling(getEntry(0L), getEntry(0L).child), name);
    }

    /**
     * Visits the node, then its whole left subtree, then its right subtree, and returns the first
     * match; it does not use name ordering to prune.
     */
    private DirectoryEntry findEntryIn(DirectoryEntry parent, String name) {
        if (StringFormatter.equalsIgnoreCase(parent.name, name)) {
            return parent;
        } else {
            DirectoryEntry entry;

            entry = getSibling(parent, parent.leftSibling);
            if (entry != null) {
                entry = findEntryIn(entry, name);
                if (entry != null) {
                    return entry;
                }
            }

            entry = getSibling(parent, parent.rightSibling);
            if (entry != null) {
                entry = findEntryIn(entry, name);
                if (entry != null) {
                    return entry;
                }
            }

            return null;
        }
    }

    public DirectoryEntry getSibling(DirectoryEntry parent, long sibling) {
        // Returns null for NO_STREAM, for an id past the end of the list, and for a link that
        // points back to parent itself.
        if (sibling != DirectoryEntry.NO_STREAM && (sibling & 0xFFFFFFFFL) >= 0L && (sibling & 0xFFFFFFFFL) < entries.size() && parent != getEntry(sibling)) {
            return getEntry(sibling);
        } else {
            return null;
        }
    }

    public ByteStream serialize() {
        ByteStream dirStream = new ByteStream();
        LittleEndianWriter bw = new LittleEndianWriter(dirStream, CodePageEncoding.getUnicode());
        for (long i = 0L; (i & 0xFFFFFFFFL) < entries.size(); ++i) {
            getEntry(i).write(bw);
        }
        // pad with empty entries up to a whole sector
        DirectoryEntry dummy = new DirectoryEntry();
        // If SECTOR_SIZE is 512, five entries (640 bytes) get three empty entries appended to
        // reach 1024 bytes.
        while (dirStream.getLength() % SectorMath.SECTOR_SIZE != 0L) {
            dummy.write(bw);
        }
        return dirStream;
    }
}
