/*
 * Wraps a HashMap from String to Integer. Reads are public, while put, putEntry and set, which all
 * overwrite an existing key, are package-private.
 */
package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class StringIntMap
{
	

    private Map<String, Integer> entries;

    StringIntMap()
    {
    	this.entries = new HashMap<String, Integer>();
    }

    /**
     * Unboxing a missing key's null throws NullPointerException, so call containsKey first when
     * the key may be absent.
     */
    public int get(String key)
    {
    	return this.entries.get(key);
    }
    
    void put(String key, int value)
    {
    	this.entries.put(key, value);
    }

    
    public int size()
    {
    	return this.entries.size();
    }

    
    /**
     * Returns a new list, so changing it does not affect the map. Its order is the HashMap's,
     * which is unspecified.
     */
    public Collection<String> keys()
    {
    	return new ArrayList<String>(this.entries.keySet());
    }
    
    void putEntry(String key, int value)
    {
    	this.entries.put(key, value);
    }

    void set(String key, int value)
    {
    	this.putEntry(key, value);
    }

    public boolean containsKey(String key) 
    {
        return this.entries.containsKey(key);
    }

    
}
