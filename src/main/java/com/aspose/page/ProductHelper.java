/*
 * Static helper with no state of its own. Each method forwards to a single call on a canvas, a
 * document, a save options object, the license loader, ProductInfo or NumberHelper.
 */
package com.aspose.page;

import com.aspose.page.internal.licensing.LicenseLoader;
import com.aspose.page.internal.licensing.SignedValue;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class ProductHelper {
    /**
     * Private, so the class is used only through its static methods.
     */
    private ProductHelper() {
    }

    /** This method check license */
    public static boolean isLicensed() {
        // True only when the loader reports Licensed; the Evaluation mode gives false.
        return LicenseLoader.getLicenseMode() == LicenseMode.Licensed;
    }

    public static boolean isEnabled(PageCanvas obj) {
        return obj.isLicensed();
    }

    public static void initLicense() {
        LicenseLoader.initialize();
    }

    /**
     * Uses the same setter as applyUserProperties, so both write the canvas's metered context.
     */
    public static void setDeviceHandler(PageCanvas obj, SignedValue handler) {
        obj.setMeteredContext(handler);
    }

    public static SignedValue getDeviceHandler(PageCanvas obj) {
        return obj.getMeteredContext();
    }

    public static void addPlugin(PageCanvas obj, com.aspose.page.plugins.Plugin plugin) {
        obj.setPlugin(plugin);
    }

    public static void setDocumentHandler(Document obj, SignedValue handler) {
        obj.setHandler(handler);
    }

    public static SignedValue getDocumentHandler(Document obj) {
        return obj.getHandler();
    }

    public static com.aspose.page.plugins.Plugin getDocumentPlugin(Document obj) {
        return obj.getPlugin();
    }

    /**
     * True only when some plugin other than None has exactly this name.
     */
    public static boolean isPluginRegistered(String name) {
        return getPlugin(name) != com.aspose.page.plugins.Plugin.None;
    }

    /**
     * Linear scan over the enum that skips None. A null or unknown name, or the name "None"
     * itself, falls through and returns None.
     */
    public static com.aspose.page.plugins.Plugin getPlugin(String name) {
        for (com.aspose.page.plugins.Plugin plugin : com.aspose.page.plugins.Plugin.values())
            if (plugin != com.aspose.page.plugins.Plugin.None && plugin.name().equals(name))
                return plugin;
        return com.aspose.page.plugins.Plugin.None;
    }

    /**
     * Sets the plugin that works on the document.
     */
    public static void addDocumentPlugin(Document obj, com.aspose.page.plugins.Plugin plugin) {
        // Uses the same document setter that getDocumentPlugin reads back from.
        obj.setPlugin(plugin);
    }

    public static String getVersion() {
        return ProductInfo.version;
    }

    public static String getFullProductName() {
        return ProductInfo.fullName;
    }

    public static String getProductName() {
        return ProductInfo.shortName;
    }

    public static void applyUserProperties(PageCanvas obj, SignedValue properties) {
        obj.setMeteredContext(properties);
    }

    /**
     * The long is widened to double first, so values whose magnitude exceeds 2^53 are rounded
     * before NumberHelper converts them.
     */
    public static int convertToInt(long value) {
        return NumberHelper.toInt((double)value);
    }

    public static void applyLong(long value) {
        NumberHelper.apply(value);
    }

    /**
     * Same as applyLong but also passes the scale on to NumberHelper.
     */
    public static void applyLongWithScale(long value, int scale) {
        NumberHelper.apply(value, scale);
    }

    public static boolean isOptionSet(SaveOptions options) {
        return options.isInternalFlag();
    }

    public static void setOptionFlag(SaveOptions options, boolean flag) {
        options.setInternalFlag(flag);
    }

    /**
     * Passes the drawing object, resource name, bitmap and transform unchanged to the canvas's
     * bitmap glyph drawing call.
     */
    public static void drawImage(PageCanvas obj, Object drobj, String resname, BufferedImage bmp, AffineTransform af) {
        obj.drawBitmapGlyph2(drobj, resname, bmp, af);
    }
}
