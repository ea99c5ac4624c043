/*
 * Stores font name strings by name ID and language ID, for name IDs 1, 2, 4 and 6 only; setName
 * ignores any other ID. Each map keeps insertion order, so lookups prefer language 1033 and
 * otherwise fall back to the first value stored. getName derives a missing name ID 1 from name ID
 * 4 with the name ID 2 text removed.
 */
package com.aspose.page.internal.font;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.LinkedHashMap;
import java.util.Map;

public class NameTable
{
	/**
	 * Holds name ID 1 (see getNameMap); the next three hold IDs 2, 4 and 6.
	 */
	private final Map<Integer, String> macintoshNames = new LinkedHashMap<Integer, String>();
	private final Map<Integer, String> isoNames = new LinkedHashMap<Integer, String>();
	private final Map<Integer, String> fullNames = new LinkedHashMap<Integer, String>();
	private final Map<Integer, String> postScriptNames = new LinkedHashMap<Integer, String>();
	
	public void setName(int nameId, int languageId, String value)
    {
		// Null or empty values are dropped. A later value for the same language replaces the
		// earlier one.
		if(!CommonUtils.isNotEmpty(value))
            return;

		Map<Integer, String> map = getNameMap(nameId);
		if(map != null)
            map.put(languageId, value);
	}
	
	public String getName(int nameId)
    {
		String name = getPreferredName(nameId);
		
		// Derive a missing name 1 from name 4 with name 2 removed
		if(name == null && nameId == 1)
        {	
			name = getPreferredName(4);
	        if (!StringFormatter.isNullOrEmpty(name))
			{
		        String styleName = getPreferredName(2);
			    if (!StringFormatter.isNullOrEmpty(styleName))
			    {
					// For example, full name "Arial Bold" with style "Bold" gives "Arial". If
					// nothing is left after trimming, the full name is kept.
					String trimmed = name.replace(styleName, "").trim();
				
	                if (!StringFormatter.isNullOrEmpty(trimmed))
					    name = trimmed;
			    }
            }
		}
		
        // Never returns null; a missing name comes back as "".
        return (name == null) ? "" : name;
	}
	
	public String getPreferredName(int nameId)
    {
		Map<Integer, String> map = getNameMap(nameId);
		if(map == null)
            return null;
		if(map.size() <= 0)
            return null;
		// Language 1033 is preferred, then the first value inserted.
		String value = map.get(1033);
		if(value == null)
            value = firstValue(map);
		return value;
	}
	
	public String getNameForLanguage(int nameId, int languageId)
    {
		Map<Integer, String> map = getNameMap(nameId);
		if(map == null)
            return null;
		if(map.size() <= 0)
            return null;
		return map.get(languageId);
	}
	
	/**
	 * Returns null for an unsupported ID and an empty array for a supported ID with no names.
	 */
	public String[] getAllNames(int nameId)
    {
		Map<Integer, String> map = getNameMap(nameId);
		if(map == null)
            return null;
		
		String[] names = new String[map.size()];
        int i = 0;
		for(String value : map.values())
		    names[i++] = value;
		
		return names;
	}
	
	/**
	 * Returns one entry per full-name (ID 4) language, paired with the family name (ID 1) for the
	 * same language, else for 1033, else the first one stored. Returns null when either map is
	 * empty.
	 */
	public FontEntry[] getNamePairs()
    {
		Map<Integer, String> fullMap = getNameMap(4);
        Map<Integer, String> familyMap = getNameMap(1);
		
		if(fullMap.size() == 0 || familyMap.size() == 0)
            return null;
		
		FontEntry[] pairs = new FontEntry[fullMap.size()];
        int i = 0;
		for(Map.Entry<Integer, String> entry : fullMap.entrySet())
        {
			String family = familyMap.get(entry.getKey());
			if(family == null)
              family = familyMap.get(1033);
			if(family == null)
                family = firstValue(familyMap);
			
			pairs[i++] = new FontEntry(family, entry.getValue());
		}
		
		return pairs;
	}

	private Map<Integer, String> getNameMap(int nameId)
    {
		switch (nameId)
        {
	        case 1:
	            return macintoshNames;
            case 2:
                return isoNames;
            case 4:
                return fullNames;
            case 6:
                return postScriptNames;
        }

	    return null;
	}

	/**
	 * Returns the first value in insertion order, or null for an empty map.
	 */
	private static String firstValue(Map<Integer, String> map)
    {
	    for(String value : map.values())
	        return value;
		
	    return null;
	}
}
