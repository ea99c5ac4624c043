/*
 * Encodes path edge records bit by bit into the context's shared BitWriter and tracks the pen
 * position those records imply. writeMoveTo sets the position absolutely, while writeLineBy and
 * writeCurveBy take deltas and add them to it. getX and getY therefore give the position after the
 * last record written. PlacementWriter reads that position to turn absolute points into deltas, so
 * one path's edges must all go through a single instance.
 */
package com.aspose.page.internal.pdfwriter2;

public class EdgeWriter extends WriterBase
{

    /**
     * Pen position, starting at zero in both axes; writeMoveTo replaces it and the relative
     * writers add their deltas to it.
     */
    private int x;

    private int y;

    public EdgeWriter(ExportContext output)
    {
        super(output);
    }

    public void writeNoMatrix()
    {

        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeUnsignedBits(0, 5, true);
    }

    public void writeMoveTo(int x, int y)
    {

        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(true, false);
        // Both coordinates share one bit width, taken from whichever needs more. It is stored
        // directly in a 5-bit field, unlike lines and curves, which store width minus two in 4
        // bits.
        int numBits = BitWriter.bitsNeeded(new int[]
                { x, y });
        getBitWriter().writeUnsignedBits(numBits, 5, false);
        getBitWriter().writeSignedBits(x, numBits, false);
        getBitWriter().writeSignedBits(y, numBits, false);
        this.x = x;
        this.y = y;
    }

    public void writeEndShape()
    {

        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(true, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeUnsignedBits(1, 1, false);
    }

    public void writeEndFill()
    {

        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(true, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeUnsignedBits(1, 1, false);
    }

    public void writeCurveBy(int dx1, int dy1, int dx2, int dy2)
    {

        getBitWriter().writeBitPair(true, false);
        getBitWriter().writeBitPair(false, false);
        int numBits = BitWriter.bitsNeeded(new int[]
                { dx1, dy1, dx2, dy2 });
        // All four deltas share one width, so one large delta widens every field of the record.
        getBitWriter().writeUnsignedBits(numBits - 2, 4, false);
        getBitWriter().writeSignedBits(dx1, numBits, false);
        getBitWriter().writeSignedBits(dy1, numBits, false);
        getBitWriter().writeSignedBits(dx2, numBits, false);
        getBitWriter().writeSignedBits(dy2, numBits, false);
        this.x += dx1 + dx2;
        this.y += dy1 + dy2;
    }

    public void writeLineBy(int dx, int dy)
    {

        // A zero-length line writes nothing and leaves the position as it is, so lineToOrigin can
        // call this safely when the pen already sits at the origin.
        if (dx == 0 && dy == 0)
        {
            return;
        }
        getBitWriter().writeBitPair(true, false);
        getBitWriter().writeBitPair(true, false);
        int numBits = BitWriter.bitsNeeded(new int[]
                { dx, dy });
        getBitWriter().writeUnsignedBits(numBits - 2, 4, false);
        // The flags choose which deltas follow. For (3,4) the first flag is set, no second flag is
        // written and both deltas follow. For (5,0) both flags are clear and only dx follows. For
        // (0,3) the second flag is set and only dy follows.
        boolean vertOnly = dx != 0 && dy != 0;
        boolean horizOnly = dx == 0;
        getBitWriter().writeBitPair(vertOnly, false);
        if (!vertOnly)
        {
            getBitWriter().writeBitPair(horizOnly, false);
        }
        if (dx != 0)
        {
            getBitWriter().writeSignedBits(dx, numBits, false);
        }
        if (dy != 0)
        {
            getBitWriter().writeSignedBits(dy, numBits, false);
        }
        this.x += dx;
        this.y += dy;
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }
}
