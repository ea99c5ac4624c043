/*
 * Holds an ImageSource and an index, and getChannel looks that index up in the source's channel
 * array. empty builds a view with no source and index -1, and reset returns any view to that same
 * state. Tree export returns null, and merging throws ExceptionBase.
 */
package com.aspose.page.internal.metadata;

import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.raster.ImageSource;
import com.aspose.page.internal.imaging.ImageChannel;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

/** Read-only javax.imageio.metadata.IIOMetadata over one channel of an image source.
 */
class ImageMetadataView extends IIOMetadata
{
    private ImageSource reader;
    private int index = -1;
    private ImageMetadataView()
    {
    }

    ImageMetadataView(ImageSource reader, int idx)
    {
        this.reader = reader;
        index = idx;
    }

    public static ImageMetadataView empty()
    {
        return new ImageMetadataView();
    }

    public ImageSource getReader()
        {return reader;}

    /**
     * No bounds or null check is made, so the index must be valid for getChannels() and the reader
     * must be set.
     */
    public ImageChannel getChannel()
        {return reader.getChannels()[index];}

    @Override
    public boolean isReadOnly()
    {
        return true;
    }

    @Override
    public Node getAsTree(String formatName)
    {
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException
    {
        throw new ExceptionBase("Metadata is readonly");
    }

    @Override
    public void reset()
    {
        reader = null;
        index = -1;
    }
}
