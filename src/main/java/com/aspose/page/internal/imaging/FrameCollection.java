package com.aspose.page.internal.imaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The frames of an image; the first is the active one.
 */
public class FrameCollection implements Iterable<ImageFrame> {
    private final List<ImageFrame> frames = new ArrayList<ImageFrame>();

    public FrameCollection() {
    }

    public FrameCollection(ImageFrame frame) {
        frames.add(frame);
    }

    /** Decodes the frames on first use; a plain collection has nothing to decode. */
    public void ensureLoaded() {
    }

    public void add(ImageFrame frame) {
        frames.add(frame);
    }

    public int getCount() {
        ensureLoaded();
        return frames.size();
    }

    public ImageFrame get(int index) {
        ensureLoaded();
        return frames.get(index);
    }

    /** The first frame. */
    public ImageFrame getActive() {
        return get(0);
    }

    protected List<ImageFrame> getFrames() {
        return frames;
    }

    @Override
    public Iterator<ImageFrame> iterator() {
        ensureLoaded();
        return frames.iterator();
    }
}
