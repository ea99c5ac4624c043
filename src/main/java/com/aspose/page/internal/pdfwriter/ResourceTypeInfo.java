/*
 * Pairs a resource dictionary name with its short name prefix, both fixed at construction.
 */
package com.aspose.page.internal.pdfwriter;

public class ResourceTypeInfo
{
    public final String name;
    
    public final String prefix;

    public ResourceTypeInfo(String name, String prefix)
    {
        this.name = name;
        
        this.prefix = prefix;
    }
    
    
}
