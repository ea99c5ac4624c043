/*
 * Turns XPS color markup into color objects. parse picks the form by prefix: hex and sc# strings
 * become XpsRgbColor, ContextColor strings become XpsIccBasedColor. findProfile resolves the
 * profile URI to a part name and reuses a profile already in the resource manager's name map under
 * that name. Otherwise it loads the profile from the part and registers it, so later colors share
 * it.
 */
package com.aspose.xps;

import com.aspose.page.internal.io.BaseStream;

import java.awt.Color;
import java.util.Map;

/**
 * The base class incapsulating common XPS color features.
 */
public abstract class XpsColor
{
    XpsColor()
    {
    }

    /**
     * Returns the color converted to sRGB.
     */
    public abstract Color toColor();

    /**
     * Returns the color in XPS markup syntax.
     */
    @Override
    public abstract String toString();

    /**
     * Parses an XPS color value: "#RRGGBB", "#AARRGGBB", "sc#A,R,G,B", "sc#R,G,B" or
     * "ContextColor profileUri A,C1,C2,...".
     */
    static XpsColor parse(XpsResourceManager context, String value)
    {
        String s = value.trim();
        if (s.startsWith("#"))
        {
            long argb = Long.parseLong(s.substring(1), 16);
            // Only strings longer than seven characters ('#' plus six digits) carry an alpha byte:
            // #80FF0000 gives alpha 128 and red 255, while #FF0000 is opaque.
            int alpha = s.length() > 7 ? (int)((argb >> 24) & 0xFF) : 255;
            return new XpsRgbColor((int)((argb >> 16) & 0xFF), (int)((argb >> 8) & 0xFF), (int)(argb & 0xFF), alpha);
        }
        if (s.startsWith("sc#"))
        {
            float[] c = parseComponents(s.substring(3));
            // With four numbers the first is alpha, so sc#0.5,1,0,0 is half-transparent red; three
            // numbers give RGB only.
            return c.length == 4 ? new XpsRgbColor(c[1], c[2], c[3], c[0]) : new XpsRgbColor(c[0], c[1], c[2]);
        }
        if (s.startsWith("ContextColor"))
        {
            String rest = s.substring("ContextColor".length()).trim();
            // The profile URI ends at the first space; the numbers after it become the components.
            int space = rest.indexOf(' ');
            String uri = rest.substring(0, space);
            float[] components = parseComponents(rest.substring(space + 1));
            return new XpsIccBasedColor(findProfile(context, uri), components);
        }
        throw new IllegalArgumentException("Invalid color value: " + value + ".");
    }

    private static XpsIccProfile findProfile(XpsResourceManager context, String uri)
    {
        String partName = XpsObject.resolvePartName(context, uri);
        for (Map.Entry<XpsFileResource, String> entry : context.getResourceNames().entrySet())
        {
            if (entry.getKey() instanceof XpsIccProfile && partName.equals(entry.getValue()))
            {
                XpsIccProfile profile = (XpsIccProfile)entry.getKey();
                if (profile.getPartName() == null)
                {
                    profile.setPartName(partName);
                }
                return profile;
            }
        }
        // No registered profile matched, so the part is read from its start.
        BaseStream stream = context.getPart(partName).getStream();
        stream.seek(0, 0);
        XpsIccProfile profile = XpsIccProfile.load(context, stream, true);
        profile.setPartName(partName);
        context.getResourceNames().put(profile, partName);
        return profile;
    }

    /**
     * Parses numbers separated by commas and white space.
     */
    private static float[] parseComponents(String value)
    {
        // A run of commas or white space counts as one separator, so "1, 0 ,0" yields three items.
        String[] items = value.trim().split("[,\\s]+");
        float[] result = new float[items.length];
        for (int i = 0; i < items.length; i++)
        {
            result[i] = XpsGeometryParser.parseFloat(items[i]);
        }
        return result;
    }

    static int clampByte(float value)
    {
        // 0.5 gives 128, because 127.5 rounds up; 1.2 is clamped to 255.
        return Math.max(0, Math.min(255, Math.round(value * 255f)));
    }
}
