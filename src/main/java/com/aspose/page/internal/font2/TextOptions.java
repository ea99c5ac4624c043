package com.aspose.page.internal.font2;

/** Holds the mode for adding strings. */
public class TextOptions
{
    /** Mode for adding strings. */
    private StringAddMode addMode = StringAddMode.AddStringAsIs;
    
    /** Gets the mode for adding strings. */
    public StringAddMode getAddMode()
    {
        // Returns AddStringAsIs until setAddMode changes it.
        return this.addMode;
    }
    
    /** Sets the mode for adding strings. */
    public void setAddMode(StringAddMode value)
    {
        // The value is stored as given, without any check; null is accepted.
        this.addMode = value;
    }
}
