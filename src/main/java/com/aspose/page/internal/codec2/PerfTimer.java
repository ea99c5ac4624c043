/*
 * Keeps labelled time stamps in a static list and prints the time that passed between marks. mark
 * closes the previous entry with the stamp taken at the end of the last mark call, then opens a
 * new entry. printReport compares each entry's start with the previous entry's end. All callers
 * share the same static state.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * static performance timer class
 */
public class PerfTimer {
    private static ObjectList<TimedEntry> entries;
    private static long lastStamp;
    static {
        // Creates the list before the first mark call. Without it, entries would be null.
        reset();
    }


    public static void mark(String label)
    {
        int timeNow = com.aspose.page.internal.font3.TimeSource.now();
        if (entries.size() > 0)
            entries.get(entries.size() - 1).endTime = lastStamp;

        addEntry(new TimedEntry(timeNow, label));
        // This stamp is taken after the entry is added. The next mark stores it as this entry's
        // end, so the time spent inside mark is left out of the next gap.
        lastStamp = com.aspose.page.internal.font3.TimeSource.now();
    }

    public static void reset()
    {
        // Only the list is replaced; lastStamp keeps its old value.
        entries = new ObjectList<TimedEntry>();
    }

    public static void printReport()
    {
        CharStringBuilder sb = new CharStringBuilder();
        TimedEntry prev = null;
        for (TimedEntry entry : entries)
        {
            // The first entry compares with its own start, so it reports 0. Example: A's end is
            // 1002 and B starts at 3502; B prints (3502-1002)/1000 = 2.5 seconds.
            long prevTime = prevTime = (prev != null)?prev.endTime:entry.startTime;
            sb.append(StringFormatter.concat(new Object[]{entry.label, ", ", Double.valueOf((entry.startTime - prevTime) / 1000.0), " seconds.", com.aspose.page.internal.runtime.Environment.NEW_LINE}));
            prev = entry;
        }
        com.aspose.page.internal.runtime.Console.println(sb.toString());
    }

    public static void logIf(boolean entryPoint, String s)
    {

    }

    private static void addEntry(TimedEntry timedEntry)
    {
        entries.add(timedEntry);
    }

    private static class TimedEntry
    {
        public long endTime;
        public final long startTime;
        public final String label;

        public TimedEntry(int timeNow, String label)
        {
            startTime = timeNow;
            this.label = label;
        }
    }
}
