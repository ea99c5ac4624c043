/*
 * A map keyed by name, ordered by NameComparator, whose values are either byte streams or nested
 * StreamStorage objects, forming a tree of streams. The stream getters rewind before returning,
 * and getRequiredStream turns a missing stream into an exception. The storage holds its own
 * options object, which values are copied into and never replaced.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.runtime.StringFormatter;

public class StreamStorage extends NameMap<String, Object> {
    private NonceGenerator options;

    public StreamStorage() {
        this(NonceGenerator.DEFAULT.create());
    }

    public StreamStorage(NonceGenerator options) {
        // NameComparator orders the keys, so names of equal length that differ only in letter case
        // count as the same key.
        super(new NameComparator());
        // The given options are copied into a new instance rather than kept, so later changes to
        // the caller's object do not reach this storage.
        this.options = NonceGenerator.DEFAULT.create();
        options.copyTo(this.options);
    }

    public void putStream(String key, ByteStream element) {
        super.put(key, element);
    }

    public void putStorage(String key, StreamStorage element) {
        super.put(key, element);
    }

    public ByteStream getStream(String key) {
        Object[] tempElement = new Object[]{null};
        // A missing key yields null rather than an exception.
        if (!tryGetValue(key, tempElement))
            return null;
        ByteStream stream = CastHelper.cast(tempElement[0], ByteStream.class);
        // The stored stream is rewound so that each caller reads it from the beginning.
        if (stream != null)
            stream.setPosition(0);
        return stream;
    }

    public ByteStream getRequiredStream(String key) {
        ByteStream stream = getStream(key);
        if (stream == null)
            throw new ExceptionBase(StringFormatter.format("Cannot find stream '{0}' in the storage.", new Object[]{key}));
        return stream;
    }

    public StreamStorage getStorage(String key) {
        // getStorage and getSubStorage are identical and both cast the stored value directly.
        return (StreamStorage) get(key);
    }

    public StreamStorage getSubStorage(String key) {
        return (StreamStorage) get(key);
    }

    public NonceGenerator getOptions() {
        return options;
    }

    public void applyOptions(NonceGenerator options) {
        // The values are copied into the existing options object, so a reference returned earlier
        // by getOptions sees the new values.
        options.copyTo(this.options);
    }
}
