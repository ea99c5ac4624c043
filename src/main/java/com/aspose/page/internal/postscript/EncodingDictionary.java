/*
 * Extends the dictionary type with three flags (multibyte, glyph names to Unicode, and CID) for an
 * encoding built from differences. The flags take part in equals and hashCode, and every copying
 * path carries them over. Deep copies go through copyInto, which copies the entries. When a
 * character-map builder refers to an object already registered for copying, copyInto records the
 * key and links it once all copies exist.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.collections.OrderedMap;
import com.aspose.page.internal.runtime.NotImplementedException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class EncodingDictionary extends PsDictionary implements Serializable
{
	private boolean multibyte;
	private boolean glyphNamesToUnicode;
	private boolean cidFlag = false;

	public EncodingDictionary(boolean ordered)
	{
		super("differences", ordered);
	}

	public EncodingDictionary(OrderedMap<PsObject, PsObject> items, boolean ordered)
	{
		super("differences", items, ordered);
	}

	public boolean isMultibyte()
	{
		return this.multibyte;
	}

	public void setMultibyte(boolean value)
	{
		this.multibyte = value;
	}

	/** Same as setMultibyte. */
	public void setMultiByte(boolean value)
	{
		setMultibyte(value);
	}

	public boolean isGlyphNamesToUnicode()
	{
		return this.glyphNamesToUnicode;
	}

	public void setGlyphNamesToUnicode(boolean value)
	{
		this.glyphNamesToUnicode = value;
	}

	/** Whether the dictionary holds any difference from the base encoding. */
	public boolean hasDifferences()
	{
		return size() > 0;
	}

	public boolean isCidFlag()
	{
		return cidFlag;
	}

	public void setCidFlag(boolean cidFlag)
	{
		this.cidFlag = cidFlag;
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		throw new NotImplementedException();
	}

    @Override
    public String getTypeName() {
        return "differencestype";
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof EncodingDictionary)
        {
        	if (this==obj)
        		return true;
            EncodingDictionary o = (EncodingDictionary)obj;
            // Equal only when the parent comparison holds and all three flags match; any other
            // class, including a plain dictionary, is unequal.
            if (super.equals(obj) && 
            		o.multibyte == this.multibyte && 
            		o.glyphNamesToUnicode == this.glyphNamesToUnicode && 
            		o.cidFlag == this.cidFlag)
                return true;
	        else
	            return false; 
        }
        else
            return false;
    }
	
    
    @Override
    public int hashCode() 
    {			
    	// Each true flag adds 1 to the parent's hash; with multibyte and CID set and the other
    	// flag clear, the hash grows by 2.
    	return super.hashCode() + (multibyte?1:0) + (glyphNamesToUnicode?1:0) + (cidFlag?1:0);		
    }
    
    
    @Override
    public Object clone()
    {
        EncodingDictionary copy = new EncodingDictionary(this.entries, this.ordered);
        copy.multibyte = this.multibyte;
        copy.glyphNamesToUnicode = this.glyphNamesToUnicode;
        copy.cidFlag = this.cidFlag;
        return copy;
    }
    
    @Override
    public PsObject copy()
    {
        OrderedMap items = this.copyEntries(); 
        EncodingDictionary copy = new EncodingDictionary(items, this.ordered);
        copy.multibyte = this.multibyte;
        copy.glyphNamesToUnicode = this.glyphNamesToUnicode;
        copy.cidFlag = this.cidFlag;
        return copy;
    }

    @Override
    public DeepCopyable copyRecursive(boolean ordered)
    {
        // Both deep-copy entry points start copyInto with empty bookkeeping maps and link
        // references at the end. The ordered argument is not passed on, so the copy keeps this
        // dictionary's own ordered setting.
        return copyDeep(ordered, true);
    }

    @Override
    public DeepCopyable copyDeep(boolean ordered, boolean saveEmpty)
    {
        return copyInto(new OrderedMap<Integer, Map<Integer, List<PsObject>>>(), new HashMap<Integer, PsObject>(), saveEmpty, true);
    }

    @Override 
    public DeepCopyable copyInto(OrderedMap<Integer, Map<Integer, List<PsObject>>> parents, Map<Integer, PsObject> copies, boolean saveEmpty, boolean setReferences)
    {
        // Objects are tracked by hashCode(). parents maps a referenced object's hash to, for each
        // referencing object's hash, the keys that point at it; copies maps a hash to its finished
        // copy.
        OrderedMap<PsObject, PsObject> copiedMap = new OrderedMap<PsObject, PsObject>(); 
        // Registering this dictionary first means a nested map that refers back to it is recorded
        // for later linking instead of being copied again.
        if (!parents.containsKey(this.hashCode()))
            parents.put(this.hashCode(), new HashMap<Integer,List<PsObject>>());
        for (PsObject key : entries.keySet())
        {
            PsObject element = entries.get(key);
            if (element instanceof CharacterMapBuilder)
            {
                CharacterMapBuilder codeMap = (CharacterMapBuilder)element;
                // An empty map is kept by reference when saveEmpty is set. A map whose hash is
                // already registered gets its key recorded. Any other map is built afresh with
                // setReferences false, so only the outermost call does the linking.
                if (codeMap.isEmpty() && saveEmpty)
                    copiedMap.put(key, element);
                else if (parents.containsKey(element.hashCode()))
                {
                    // Referenced map already being copied: remember the key to link it later
                    if (!parents.get(element.hashCode()).containsKey(this.hashCode()))
                        parents.get(element.hashCode()).put(this.hashCode(), new ArrayList<PsObject>());
                    parents.get(element.hashCode()).get(this.hashCode()).add(key);
                }
                else
                    copiedMap.put(key, codeMap.build(parents, copies, true, false));
            }
            else
                copiedMap.put(key, element==null ? null : (PsObject)element.clone());
        }
        
        EncodingDictionary copy = new EncodingDictionary(copiedMap, this.ordered);
        copy.setAccess(this.getAccess());
        copy.global = this.global;
        copy.multibyte = this.multibyte;
        copy.glyphNamesToUnicode = this.glyphNamesToUnicode;
        copy.cidFlag = this.cidFlag;
        copies.put(this.hashCode(), copy);
        if (setReferences)
        {
            // For each recorded key, the copy registered under the referencing hash, treated as a
            // CharacterMapBuilder, gets addMapping(key, copy registered under the referenced
            // hash).
            for (Integer codeMapNumber : parents.keySet())
            {
                Map<Integer, List<PsObject>> keysDict = parents.get(codeMapNumber);
                for (Integer glyphsNumber : keysDict.keySet())
                {
                    List<PsObject> keys = keysDict.get(glyphsNumber);
                    for (PsObject tmpKey : keys)
                    {
                        ((CharacterMapBuilder)copies.get(glyphsNumber)).addMapping(tmpKey, copies.get(codeMapNumber));
                    }
                }
            }
        }
        return copy; 
    }

	@Override
	public String stringValue()
	{
		return this.toString();
	}
	
	@Override
	public String toString()
	{
		return super.toString() + " multibyte: " + multibyte + ", glyphNamesToUnicode: " + glyphNamesToUnicode;
	}
}
