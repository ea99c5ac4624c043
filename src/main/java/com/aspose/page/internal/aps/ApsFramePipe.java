/*
 * Reads APS content from a plain file or from entries of a zip archive, where each child of the
 * parsed Group is a SizedElement frame. As a pipeline supply node, run() takes keys from the Pipe
 * given through setPipe. It parses the matching file or entry with ApsSerializer and pushes the
 * frames to the pipe under keys built from the key start and the frame position. It then
 * terminates the pipe, reporting any exception through fail. The static readFrames methods return
 * the same frames as a list without a pipe, reopening the archive for each entry they read.
 */
package com.aspose.page.internal.aps;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.Group;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.font3.ZipEntryCursor;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.FileOpener;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.pipeline.IndexRange;
import com.aspose.page.internal.pipeline.ISupplyNode;
import com.aspose.page.internal.pipeline.Pipe;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ObjectDisposer;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.LinkedList;
import java.util.List;

public class ApsFramePipe implements ISupplyNode<SizedElement> {
    /**
     * Set through setPipe before run; run throws if it is still null.
     */
    private Pipe<SizedElement> pipe;

    private final String path;
    /**
     * 1-based number of the only zip entry to read; 0 or a negative value turns this filter off.
     */
    private final int nEntry;
    /**
     * Name of the only zip entry to read; null or empty turns the name filter off. Plain files
     * ignore both filters.
     */
    private final String sEntry;

    public ApsFramePipe(String path) {
        this(path, 0);
    }

    public ApsFramePipe(String path, int nEntry) {
        this(path, nEntry, null);
    }

    public ApsFramePipe(String path, int nEntry, String sEntry) {
        this.path = path;
        this.nEntry = nEntry;
        this.sEntry = sEntry;
    }

    @Override
    public Pipe<SizedElement> getPipe() {
        return pipe;
    }

    @Override
    public void setPipe(Pipe<SizedElement> value) {
        pipe = value;
    }

    @Override
    public int getMaxThreadCount() {
        // No limit is placed on how many threads may run this node, and registerThread keeps no
        // per-thread state.
        return Integer.MAX_VALUE;
    }

    @Override
    public void registerThread(long threadId) {

    }


    @Override
    public void run() {
        // Checked before the try, so this failure goes straight to the caller and the pipe is
        // neither failed nor terminated.
        if (pipe == null) {
            throw new IllegalArgumentException("Pipe not specified.");
        }

        try {
            TraceLog.log("started", this);

            // Rewrites the path before opening: each "src" becomes StringFormatter.SRC_DIR, and
            // each occurrence of three backslashes becomes two.
            FileStream stream = FileOpener.openFile(path.replace("src", StringFormatter.SRC_DIR).replace("\\\\\\", "\\\\"));
            try {
                // A file whose name does not end in .zip, ignoring case, is a single unit of work.
                // Only one key is taken, and if its start exceeds 1 nothing is written.
                if (!StringFormatter.toLowerInvariant(path).endsWith(".zip")) {
                    IndexRange key = pipe.nextKey();
                    if (key.getStart() > 1) {
                        return;
                    }

                    writeFrames(key, parseAps(stream, path), path);
                    return;
                }

                // For a zip, each pass of the outer loop takes one key, and the inner loop moves
                // the cursor to an entry for it. i is the 1-based number of the entry the cursor
                // stands on after moveNext.
                ZipEntryCursor cursor = new ZipEntryCursor(stream);
                boolean move = true;
                int i = 1;
                while (!pipe.isTerminated() && !pipe.isFinished()) {
                    IndexRange key = pipe.nextKey();

                    while (!pipe.isTerminated() && !pipe.isFinished()) {
                        // A false move means the archive is exhausted; it breaks the inner loop
                        // and then the outer one.
                        move = cursor.moveNext();
                        if (!move) {
                            break;
                        }

                        // Entries before the key start are passed over without output. For
                        // example, key start 3 on a fresh cursor skips entries 1 and 2 within this
                        // same key.
                        if (i < key.getStart()) {
                            i++;
                            continue;
                        }

                        // With an entry number set, any other entry uses up the current key with
                        // no frames. For nEntry 3 and keys 1, 2 and 3, keys 1 and 2 pass over
                        // entries 1 and 2, and key 3 gets the frames of entry 3.
                        if (nEntry > 0 && nEntry != i) {
                            i++;
                            break;
                        }

                        // Once the wanted entry is reached, move is cleared so the outer loop
                        // stops after writing it.
                        if (nEntry > 0) {
                            move = false;
                        }

                        // The name filter works like the number filter: an entry with another name
                        // uses up the key without output, and a match is the last entry written.
                        if (!StringFormatter.isNullOrEmpty(sEntry) && !sEntry.equals(cursor.getName())) {
                            i++;
                            break;
                        }

                        if (!StringFormatter.isNullOrEmpty(sEntry)) {
                            move = false;
                        }

                        ByteStream entryStream = cursor.openEntry();
                        try {
                            writeFrames(key, parseAps(entryStream, cursor.getName()), cursor.getName());
                        } finally {
                            if (entryStream != null) {
                                entryStream.close();
                            }
                        }

                        // Each written entry uses exactly one key; the next entry waits for the
                        // next key.
                        i++;
                        break;
                    }

                    if (!move) {
                        break;
                    }
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (Exception e) {
            // Any failure, including a bad APS format, is passed to the pipe. The finally block
            // below terminates the pipe on every path, including the early returns above.
            pipe.fail(e);
        } finally {
            pipe.terminate();
            TraceLog.log("terminated", this);
        }
    }

    /**
     * Pushes each child of apsRun to the pipe, naming it after fileName. A child that is not a
     * SizedElement throws with the path field in the message, after the earlier children were
     * already added.
     */
    private void writeFrames(IndexRange key, Group apsRun, String fileName) {
        for (int i = 0; i < apsRun.getChildCount(); i++) {
            if (!(apsRun.getChild(i) instanceof SizedElement)) {
                throw new IllegalArgumentException(StringFormatter.format("Incorrect format of APS file: {0}", new Object[]{path}));
            }

            // The frame key packs the key start and the child position: key start 2 and child 3
            // give 2*10+3 = 23.
            int index = key.getStart() * 10 + i;
            ((SizedElement) apsRun.getChild(i)).setName(fileName);

            pipe.add(new IndexRange(key.getStart(), index), (SizedElement) apsRun.getChild(i), "pipe key - " + index + ", file - " + fileName, this);
        }
    }


    // ==========================================================================
    // EXTERNAL API
    // ==========================================================================
    public static List<SizedElement> readFrames(String path) {
        return readFramesFrom(path, 0);
    }

    public static List<SizedElement> readFramesFrom(String path, int nEntry) {
        return readFramesFromEntry(path, nEntry, null);
    }

    /**
     * Chooses the branch by the .zip extension, ignoring case. In a zip, a 1-based nEntry within
     * the entry count reads only that entry. Otherwise a non-empty sEntry reads only the entry
     * with that name. Otherwise every entry is read in order and the frames are concatenated.
     */
    public static List<SizedElement> readFramesFromEntry(String path, int nEntry, String sEntry) {
        List<SizedElement> result = new LinkedList<SizedElement>();
        if (StringFormatter.toLowerInvariant(path).endsWith(".zip")) {
            // Counting opens and walks the archive once; the total bounds both the number check
            // and the name search.
            int countEntries = countFrames(path);
            if (nEntry > 0 && nEntry <= countEntries) {
                ByteStream entryStream = openZipEntry(path, nEntry);
                try {
                    result = readEntryFrames(path, entryStream);
                    ObjectDisposer.collect();
                    return result;
                } finally {
                    if (entryStream != null) {
                        entryStream.close();
                    }
                }
            }

            if (!StringFormatter.isNullOrEmpty(sEntry)) {
                // Searches at most countEntries entries for the name; null comes back when none
                // matches.
                ByteStream entryStream = openZipEntry(path, countEntries, sEntry);
                try {
                    if (entryStream == null)
                        throw new ArgumentException(StringFormatter.format("{0}: No such entry in file {1}",
                                new Object[]{sEntry, path}));

                    result = readEntryFrames(path, entryStream);
                    ObjectDisposer.collect();
                    return result;
                } finally {
                    if (entryStream != null) {
                        entryStream.close();
                    }
                }

            }


            // Each openZipEntry call reopens the archive and walks from the first entry, so n
            // entries cost n*(n+1)/2 cursor moves in total.
            for (int i = 1; i <= countEntries; i++) {
                ByteStream entryStream = openZipEntry(path, i);
                try {
                    List<SizedElement> frames = readEntryFrames(path, entryStream);
                    result.addAll(frames);
                } finally {
                    if (entryStream != null) {
                        entryStream.close();
                    }
                }
            }

        } else {
            /* LOAD APS FRAME/FRAMES FROM FILE */
            FileStream stream = new FileStream(path, 3);
            try {
                // The plain file is opened with the path as given, without the rewrite the zip
                // helpers apply.
                Element2 fileContent = new ApsSerializer().read(stream);
                Group apsRun = fileContent instanceof Group ? (Group) fileContent : null;

                // A lone SizedElement is wrapped in a new Group so that the loop below handles
                // both shapes.
                if (apsRun == null && fileContent instanceof SizedElement) {
                    apsRun = new Group();
                    apsRun.addChild(fileContent);
                }

                // Content that is neither a Group nor a SizedElement, or a Group whose first child
                // is not a SizedElement, is rejected before the full scan.
                if (apsRun == null || !(apsRun.getChild(0) instanceof SizedElement)) {
                    throw new ArgumentException(StringFormatter.format("Incorrect APS format of file: {0}", new Object[]{path}));
                }

                for (int i = 0; i < apsRun.getChildCount(); i++) {
                    if (!(apsRun.getChild(i) instanceof SizedElement)) {
                        throw new ArgumentException(StringFormatter.format("Incorrect APS format of file: {0}", new Object[]{path}));
                    }

                    result.add((SizedElement) apsRun.getChild(i));
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }

        ObjectDisposer.collect();

        return result;
    }

    /**
     * Counts the entries by moving the cursor until moveNext reports false; an empty archive gives
     * 0.
     */
    private static int countFrames(String zipPath) {
        FileStream stream = new FileStream(zipPath.replace("src", StringFormatter.SRC_DIR).replace("\\\\\\", "\\\\"), 3);
        try {
            ZipEntryCursor cursor = new ZipEntryCursor(stream);
            int i = 0;
            while (cursor.moveNext()) {
                i++;
            }

            return i;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    private static ByteStream openZipEntry(String zipPath, int nEntry) {
        return openZipEntry(zipPath, nEntry, null);
    }

    /**
     * Moves the cursor nEntry times and opens the entry it then stands on, so nEntry 1 opens the
     * first entry. With a name, the loop stops early at the first entry of that name and returns
     * null when nEntry moves pass without a match.
     */
    private static ByteStream openZipEntry(String zipPath, int nEntry, String sEntry) {
        FileStream stream = new FileStream(zipPath.replace("src", StringFormatter.SRC_DIR).replace("\\\\\\", "\\\\"), 3);
        try {
            ZipEntryCursor cursor = new ZipEntryCursor(stream);
            int i = 0;
            do {
                if (i >= nEntry) {
                    if (!StringFormatter.isNullOrEmpty(sEntry)) {
                        return null;
                    }
                    return cursor.openEntry();
                }
                cursor.moveNext();
                i++;
            } while (StringFormatter.isNullOrEmpty(sEntry) || !sEntry.equals(cursor.getName()));

            return cursor.openEntry();
        } finally {
            // The archive stream is closed here even on return, so callers read the returned entry
            // stream after this stream is closed.
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * A parsed Group is returned as is, and writeFrames checks its children later. A lone
     * SizedElement is wrapped, and any other content throws ArgumentException naming fileName.
     */
    private static Group parseAps(BaseStream stream, String fileName) {
        Element2 fileContent = new ApsSerializer().read(stream);
        Group apsRun = fileContent instanceof Group ? (Group) fileContent : null;

        if (apsRun == null) {
            if (!(fileContent instanceof SizedElement)) {
                throw new ArgumentException(StringFormatter.format("Incorrect format of APS file: {0}", new Object[]{fileName}));
            }
            apsRun = new Group(fileContent);
        }
        return apsRun;
    }

    /**
     * Reads one inflated entry into a list of its SizedElement frames. path serves only in error
     * messages, and failures here raise IllegalArgumentException where the plain-file branch
     * raises ArgumentException.
     */
    private static List<SizedElement> readEntryFrames(String path, ByteStream inflatedEntryStream) {
        List<SizedElement> result;

        // Entry content must come out of castTo as a Group. As in parseAps, a single element is
        // wrapped here.
        Element2 fileContent = new ApsSerializer().read(inflatedEntryStream);
        Group apsRun = CastHelper.tryCast(fileContent, Group.class);
        if (apsRun == null && fileContent instanceof SizedElement) {
            apsRun = new Group(fileContent);
        }

        if (apsRun == null) {
            throw new IllegalArgumentException(StringFormatter.format("Incorrect APS format of file: {0}", new Object[]{path}));
        }

        result = new LinkedList<SizedElement>();

        for (int i = 0; i < apsRun.getChildCount(); i++) {
            if (!(apsRun.getChild(i) instanceof SizedElement)) {
                throw new IllegalArgumentException(StringFormatter.format("Incorrect APS format of file: {0}", new Object[]{path}));
            }

            result.add((SizedElement) apsRun.getChild(i));
        }
        return result;
    }
}
