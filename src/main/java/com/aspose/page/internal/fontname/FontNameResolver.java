/*
 * Maps a font family name to a substitute family, using a fixed table built once in the static
 * initializer. Names are matched after removing spaces and hyphens and lowercasing them. Each
 * instance holds one requested name. resolve looks up that name's substitute list and returns the
 * first entry the local graphics environment reports as installed, or else the list's first entry.
 * The set of installed families is read once per process and shared by all instances.
 */
package com.aspose.page.internal.fontname;

import com.aspose.page.internal.runtime.RootException;

import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Resolves a font family that may not be installed to an installed family of the same metrics or look:
 * the free fonts that Linux distributions install (Liberation, the URW base 35 fonts, DejaVu) for the
 * common Windows and PostScript families.
 */
public class FontNameResolver
{
    /**
     * Maps each normalised family name to its ordered substitute list. Several names share one
     * array, so no array may be changed after the static block.
     */
    private static final Map<String, String[]> SUBSTITUTES = new HashMap<String, String[]>();
    /**
     * Holds the normalised installed family names. getInstalled fills it on first use and never
     * refreshes it, so fonts registered with Java2D after that call are not seen.
     */
    private static Set<String> installed;
    private final String familyName;

    static
    {
        // The lists for Windows families put the Liberation fonts first, and the PostScript lists
        // below put the Nimbus fonts first. resolve tries the entries in this order.
        String[] serif = { "Liberation Serif", "Nimbus Roman", "Nimbus Roman No9 L", "DejaVu Serif" };
        String[] sans = { "Liberation Sans", "Nimbus Sans", "Nimbus Sans L", "DejaVu Sans" };
        String[] mono = { "Liberation Mono", "Nimbus Mono PS", "Nimbus Mono L", "DejaVu Sans Mono" };
        String[] psSerif = { "Nimbus Roman", "Nimbus Roman No9 L", "Liberation Serif", "DejaVu Serif" };
        String[] psSans = { "Nimbus Sans", "Nimbus Sans L", "Liberation Sans", "DejaVu Sans" };
        String[] psMono = { "Nimbus Mono PS", "Nimbus Mono L", "Liberation Mono", "DejaVu Sans Mono" };
        put(serif, "Times New Roman", "Tinos", "Georgia", "Cambria", "Garamond");
        put(sans, "Arial", "Arimo", "Verdana", "Tahoma", "Segoe UI", "Calibri", "Trebuchet MS", "Microsoft Sans Serif", "MS Sans Serif");
        put(mono, "Courier New", "Cousine", "Consolas", "Lucida Console");
        put(psSerif, "Times", "Times-Roman", "Times Roman");
        put(psSans, "Helvetica", "Swiss");
        put(psMono, "Courier");
        put(new String[] { "Nimbus Sans Narrow", "Liberation Sans Narrow", "DejaVu Sans Condensed" }, "Helvetica Narrow", "Helvetica-Narrow", "Arial Narrow");
        put(new String[] { "Standard Symbols PS", "Standard Symbols L", "DejaVu Sans" }, "Symbol");
        put(new String[] { "D050000L", "Dingbats", "DejaVu Sans" }, "ZapfDingbats", "Zapf Dingbats", "Wingdings");
        put(new String[] { "URW Bookman", "URW Bookman L", "DejaVu Serif" }, "Bookman", "Bookman Old Style", "ITC Bookman");
        put(new String[] { "URW Gothic", "URW Gothic L", "DejaVu Sans" }, "AvantGarde", "Avant Garde", "ITC Avant Garde Gothic", "Century Gothic");
        put(new String[] { "C059", "Century Schoolbook L", "DejaVu Serif" }, "NewCenturySchlbk", "New Century Schoolbook", "Century Schoolbook");
        put(new String[] { "P052", "URW Palladio L", "DejaVu Serif" }, "Palatino", "Palatino Linotype", "Book Antiqua");
        put(new String[] { "Z003", "URW Chancery L", "DejaVu Serif" }, "ZapfChancery", "Zapf Chancery", "Monotype Corsiva");
    }

    private static void put(String[] substitutes, String... names)
    {
        for (String name : names)
        {
            // A later call with the same key replaces the earlier list. Spelling variants such as
            // Times-Roman and Times Roman reduce to one key, and this table gives them the same
            // list.
            SUBSTITUTES.put(key(name), substitutes);
        }
    }

    private static String key(String name)
    {
        // Example: "Times-Roman" and "Times Roman" both become "timesroman", so both the table
        // lookup and the installed check ignore spaces, hyphens and case.
        return name.replace(" ", "").replace("-", "").toLowerCase(Locale.ROOT);
    }

    public FontNameResolver(String familyName)
    {
        this.familyName = familyName;
    }

    private static synchronized Set<String> getInstalled()
    {
        // The set is filled lazily under the class lock, so concurrent first calls enumerate the
        // fonts only once.
        if (installed == null)
        {
            installed = new HashSet<String>();
            // If enumeration throws, the set stays empty or partly filled and is kept for later
            // calls. resolve then returns the first substitute of any list it finds no match for.
            try
            {
                for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.ROOT))
                {
                    installed.add(key(family));
                }
            }
            catch (RuntimeException | Error e)
            {
                // without a font list every substitute is taken as installed
            }
        }
        return installed;
    }

    /**
     * Gets the substitute family: the first installed one of the family's substitutes, else the first
     * substitute.
     *
     * @throws RootException when the family has no substitute.
     */
    public String resolve()
    {
        // A null name, or one missing from the table, throws RootException instead of returning
        // null. Example: "Courier New" gives the key "couriernew" and the mono list.
        String[] substitutes = familyName == null ? null : SUBSTITUTES.get(key(familyName));
        if (substitutes == null)
        {
            throw new RootException("No substitute for the font family " + familyName + ".");
        }
        Set<String> families = getInstalled();
        // Example: with only the DejaVu fonts installed, "Arial" skips three sans entries and
        // returns "DejaVu Sans". With none of them installed, it returns "Liberation Sans".
        for (String substitute : substitutes)
        {
            if (families.contains(key(substitute)))
            {
                return substitute;
            }
        }
        return substitutes[0];
    }
}
