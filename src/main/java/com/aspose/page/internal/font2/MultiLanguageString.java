/*
 * Collects the names of one font entry under language ids and also keeps the set of distinct name
 * strings. add and addRecord feed both maps. The first name stored for a language id is never
 * replaced, while every distinct non-null string joins the name set. getDefaultName picks a name
 * for display, getName and getLanguageIds query by id, and equals and hashCode work on the name
 * set. Because of this, comparing with a String tests whether that string is one of the names.
 */
package com.aspose.page.internal.font2;

import java.util.Iterator;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.conversion.CastHelper;

public class MultiLanguageString 
{
    /**
     * Maps a language id to its name; the first name added for an id is kept.
     */
    private MapDictionary<Integer, String> namesById;
    /**
     * Keys are the distinct name strings and every value is 0. It serves as a set for
     * containsLanguage, getLanguageNames, equals and hashCode.
     */
    private MapDictionary<String, Integer> languages;

    
    public MultiLanguageString()
    {
        this.namesById = new MapDictionary<Integer, String>();
        this.languages = new MapDictionary<String, Integer>();
    }

    
    MultiLanguageString(String name)
    {
        this.namesById = new MapDictionary<Integer, String>();
        this.languages = new MapDictionary<String, Integer>();
        // The single name is filed under the language id given by NameId.DEFAULT_NAME_ID.
        this.add(name, NameId.DEFAULT_NAME_ID.getValue());
    }

    
    public boolean isEmpty()
    {
        return this.namesById.size() == 0;
    }

    
    /**
     * A null name throws, but a duplicate name or id is not an error. For example, add("A", 1033)
     * then add("B", 1033) leaves getName(1033) as "A", while both "A" and "B" are in the name set.
     */
    public void add(String name, int languageId) 
    {
        if (name == null)
        {
            throw new FontException6("Parameter 'str' for MultiLanguageString cannot be null");
        }
        if (!this.languages.containsKey(name))
        {
            this.languages.add(name, 0);
        }
        if (!this.namesById.containsKey(languageId))
        {
            this.namesById.add(languageId, name);
        }
    }

    /**
     * Unlike add, a null name is skipped silently. The language id is masked to 16 bits, so a
     * sign-extended -1 is stored as 65535.
     */
    void addRecord(NameRecord record) 
    {
        if (record.getName() != null)
        {
            if (!this.languages.containsKey(record.getName()))
            {
                this.languages.add(record.getName(), 0);
            }
            if (!this.namesById.containsKey(record.getLanguageId() & 0xFFFF))
            {
                this.namesById.add(record.getLanguageId() & 0xFFFF, record.getName());
            }
        }
    }

    
    public boolean containsLanguage(String language) 
    {
        return this.languages.containsKey(language);
    }

    /**
     * Names come out in the key order of the MapDictionary.
     */
    public String[] getLanguageNames() 
    {
        String[] names = new String[this.languages.keys().size()];
        int index = 0;
        for (String name : this.languages.keys()) 
        {
            names[index++] = name;
        }
        return names;
    }

    
    /**
     * The scan returns at once on the first key equal to one of the five NameId values. Otherwise
     * the fallback is the first non-empty name seen, because defaultName is only replaced while it
     * is still empty.
     */
    public String getDefaultName() 
    {
        // If there is no specific default, then just return an arbitary value
        String defaultName = StringFormatter.EMPTY;

        Iterator iterator = this.namesById.keys().getIterator();
        
        while(iterator.hasNext())
        {
            int nameId = (Integer)iterator.next();
            // First, record the first occurrence of an arbitrary value. This can be replaced only if
            // Another item is better
            if (StringFormatter.areEqual(defaultName, StringFormatter.EMPTY))
            {
                defaultName = this.namesById.getValue(nameId);
            }

            // Then, get the more appropriate string value, if available, which replaces the default value
            if (nameId == NameId.DEFAULT_NAME_ID.getValue()
                || nameId == NameId.PREFERRED_NAME_ID_1.getValue()
                || nameId == NameId.PREFERRED_NAME_ID_2.getValue()
                || nameId == NameId.PREFERRED_NAME_ID_3.getValue()
                || nameId == NameId.PREFERRED_NAME_ID_4.getValue())
            {
                return this.namesById.getValue(nameId);
            }
        }

        // This is reached only when no key matched. It returns the empty string for an empty
        // object or when every name is empty.
        return defaultName;
    }

    
    /**
     * The ids come out in the key order of namesById; an empty object gives an empty array.
     */
    public int[] getLanguageIds() 
    {
        ObjectList ids=new ObjectList();
        
        Iterator iterator = this.namesById.keys().getIterator();
        
        while(iterator.hasNext())
        {
        	ids.add(Integer.valueOf((Integer)iterator.next()));
        }

        int[] arrayList=new int[ids.size()];
        for(int i=0;i<ids.size();i++)
        	arrayList[i]=(Integer)ids.getItem(i);
        
        return arrayList;
    }

    
    /**
     * A missing id gives the empty string, not null.
     */
    public String getName(int languageId) 
    {
        if (this.namesById.containsKey(languageId))
        {
            return this.namesById.getValue(languageId);
        }
        else
        {
            return "";
        }
    }

    /**
     * The hash comes from the name set, the same data equals uses for String arguments.
     */
    @Override
    public int hashCode() 
    {
        return languages.hashCode();
    }
    
    /**
     * Both null counts as equal, and one null as unequal. Otherwise these helpers always call the
     * MultiLanguageString side of equals, so a String matches when it is one of the names,
     * whatever the argument order.
     */
    public static boolean isEqual(MultiLanguageString name1, String name2)    { if(name1!=null) return name1.equals(name2);    else if(name2==null) return true;    else return false;  }
    public static boolean isEqual(String name1, MultiLanguageString name2)    { if(name2!=null) return name2.equals(name1);    else if(name1==null) return true;    else return false;  }
    public static boolean isNotEqual(MultiLanguageString name1, String name2) { if(name1!=null) return !name1.equals(name2); else if(name2==null) return false; else return true;  }
    public static boolean isNotEqual(String name1, MultiLanguageString name2) { if(name2!=null) return !name2.equals(name1); else if(name1==null) return false; else return true;  }
    
    /**
     * A String argument is equal when it is in the name set. Any other object is equal only when
     * it is this same instance, so two objects with the same names are unequal.
     */
    @Override
    public boolean equals(Object objToCompare) 
    {
        String strName = CastHelper.tryCast(objToCompare, String.class);
        if (strName != null)
        {
            return this.containsLanguage(strName);
        }
        
        return ObjectUtils.referenceEquals(this, objToCompare);
    }

}
