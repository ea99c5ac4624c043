/*
 * Splits a part name into a base name, a piece index and a last-piece flag. Names that do not
 * match the piece pattern keep the whole name as the base name, use index 0, and count as the last
 * piece.
 */
package com.aspose.page.internal.opc;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.regex.Regex;
import com.aspose.page.internal.regex.RegexMatch;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;

public class PiecePartName
{

    private final String originalName;
    private String baseName;
    private int pieceIndex;
    private boolean lastPiece = true;

    /**
     * Matches names ending in "/[N].piece" or "/[N].last.piece".
     */
    private static String piecePattern = ".*/\\[(\\d+)\\](\\.last)?\\.piece";

    public PiecePartName(String partName)
    {
        CommonUtils.requireNonNull(partName, "partName");
        originalName = partName;
        baseName = originalName;
        pieceIndex = 0;

        RegexMatch m = Regex.match(originalName, piecePattern, 66);
        int[] piecePartNumber = {pieceIndex};
        if (m.isSuccess() && Int32Utils.tryParse(m.getGroups().get(1).toString(), piecePartNumber)) {
            pieceIndex = piecePartNumber[0];
            // Cuts the name just before the "/" that comes in front of "[N]". For example,
            // "/doc/a.xml/[2].last.piece" gives the base name "/doc/a.xml" with index 2.
            baseName = originalName.substring(0, StringFormatter.indexOf(originalName,"[" + pieceIndex + "]", (short) 2) - 1);
            // Looks for ".last." anywhere in the name, ignoring case, rather than only in the
            // matched suffix.
            lastPiece = StringFormatter.contains(StringFormatter.toLowerCase(originalName), ".last.");
        }
    }

    public String getBaseName()
    {
        return baseName;
    }

    public int getPieceIndex()
    {
        return pieceIndex;
    }

    public String getOriginalName()
    {
        return originalName;
    }

    public boolean isLastPiece()
    {
        return lastPiece;
    }
}
