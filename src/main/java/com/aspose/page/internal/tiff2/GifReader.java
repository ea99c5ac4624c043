/*
 * Parses a GIF stream into a GifImage by reading the header, then the global color table when the
 * header has one, then walking the remaining bytes block by block. At each position a registered
 * block opener is tried first, then a generic extension introducer. Anything else ends the walk
 * and the rest of the stream is left unread. The global table is passed to every opener, and the
 * first application extension is also kept apart from the block list.
 */
package com.aspose.page.internal.tiff2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.codecs.BlockOpener;
import com.aspose.page.internal.codecs.Block;
import com.aspose.page.internal.codecs.GifDataReader;
import com.aspose.page.internal.codecs.GifHeader;
import com.aspose.page.internal.codecs.GifImage;
import com.aspose.page.internal.codecs.OpenerRegistry;
import com.aspose.page.internal.codecs.GifAppExtension;
import com.aspose.page.internal.codecs.GifExtensionBlock;
import com.aspose.page.internal.imaging.ColorTable;
import com.aspose.page.internal.imaging.ImageReader;
import com.aspose.page.internal.raster.ImageContent;
import com.aspose.page.internal.raster.ImageSource;
import com.aspose.page.internal.raster.LoadOptions;
import com.aspose.page.internal.conversion.CastHelper;

public class GifReader implements ImageReader {
  @Override
  public ImageContent readImage(ImageSource source, LoadOptions options) {
    GifHeader header = GifHeader.read(source, false);
    ColorTable globalColorTable = null;
    if (header.hasColorTable())
      globalColorTable = GifDataReader.readColorTable(source, header.getColorTableSize()); 
    ObjectList<Block> blockList = new ObjectList<>();
    GifAppExtension appExt = null;
    boolean hasTrailer = false;
    while (source.getPosition() < source.getLength()) {
      // Only the very last byte is tested as the trailer. After reading it the position equals the
      // length, so the loop exits.
      if (source.getPosition() == source.getLength() - 1L) {
        // 59 (';') is the GIF trailer byte
        hasTrailer = (source.readByte() == 59);
        continue;
      } 
      BlockOpener opener = OpenerRegistry.findOpener(source.getStream());
      if (opener != null) {
        Block block = opener.readBlock(source, globalColorTable);
        // Only the first application extension is kept in appExt; later ones still go into
        // blockList.
        if (CastHelper.isInstanceOf(block, GifAppExtension.class) && appExt == null) {
          appExt = CastHelper.tryCast(block, GifAppExtension.class);
        } 
        blockList.add(block);
        continue;
      } 
      byte[] extensionHeader = new byte[2];
      // 33 ('!') introduces an extension block
      if (source.read(extensionHeader) == 2 && 
        extensionHeader[0] == 33) {
        byte[] blockData = GifDataReader.readBlockData(source);
        blockList.add(new GifExtensionBlock(extensionHeader[1], blockData));
        continue;
      } 
      // Unrecognised data stops the walk before the last byte is reached, so hasTrailer stays
      // false in this case.
      break;
    } 
    return new GifImage(header, (Block[])blockList.toArray(new Block[0]), globalColorTable, hasTrailer, appExt);
  }
}
