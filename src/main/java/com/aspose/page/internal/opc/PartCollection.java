/*
 * Keeps the parts of a package in a sorted string map, keyed by part name. addPiece groups pieces
 * that share a base name into a single part, and the iterators and dispose walk the map's values.
 */
package com.aspose.page.internal.opc;

import com.aspose.page.internal.codec2.SortedStringMap;
import com.aspose.page.internal.enumerables.ValueCollection;
import com.aspose.page.internal.enumerables.ValueIterator;
import com.aspose.page.internal.helpers.Exposed;
import com.aspose.page.internal.runtime.Disposable;

import java.util.Iterator;

public class PartCollection implements Disposable, ValueCollection<OpcPart>
{

	private final SortedStringMap<OpcPart> parts = new SortedStringMap<>(
	false
	);

	public int size()
	{
		return parts.size();
	}

	/**
	 * The first piece with a given base name creates the part, and every later piece is attached
	 * to that existing part.
	 */
	public void addPiece(Piece piece)
	{
		if (!parts.containsKey( piece.getPartName().getBaseName()))
		{
			parts.put( piece.getPartName().getBaseName(), new OpcPart(piece));
		}
		else
		{
			parts.get( piece.getPartName().getBaseName()).addPieceRef(piece);
		}
	}

	/**
	 * Stored under the part's own name, so it replaces any existing part with the same name.
	 */
	public void addPart(OpcPart part)
	{
		parts.put(part.getPartName(), part);
	}

	public boolean containsPart(String partName)
	{
		return parts.containsKey(partName);
	}

	public OpcPart getPart(String partName)
	{
		return parts.get(partName);
	}

	/**
	 * The index follows the map's key order.
	 */
	public OpcPart getPartAt(int index)
	{
		return parts.getValueAt(index);
	}

	@Override
	@Exposed
	public ValueIterator<OpcPart> valueIterator(){
		return new ValueIterator<OpcPart>(parts.values().iterator());
	}

	@Override
	public void dispose()
	{
        Iterator iterator = parts.values().iterator();
        while (iterator.hasNext())
		{
            OpcPart curPart = (OpcPart) iterator.next();
            curPart.dispose();
		}
		parts.clear();
	}

    @Override
    @Exposed
    public Iterator iterator() {
        return valueIterator();
    }
}
