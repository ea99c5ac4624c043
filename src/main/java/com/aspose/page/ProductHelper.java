package com.aspose.page;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Static bridge that gives other packages access to package-private members of devices, documents,
 * options and licensing; the private constructor prevents instances.
 */
public class ProductHelper {
    private ProductHelper() {
    }

    /** This method check license */
    public static boolean isLicensed() {
        // True only in Licensed mode; Evaluation gives false.
        return LicenseManager.getLicenseMode() == LicenseMode.Licensed;
    }

    public static boolean isEnabled(RenderDevice obj) {
        return obj.isEnabled();
    }

    public static void initLicense() {
        LicenseManager.initialize();
    }

    public static void setDeviceHandler(RenderDevice obj, com.aspose.page.internal.handlers.PageHandler handler) {
        obj.setHandler(handler);
    }

    public static com.aspose.page.internal.handlers.PageHandler getDeviceHandler(RenderDevice obj) {
        return obj.getHandler();
    }

    public static void addPlugin(RenderDevice obj, com.aspose.page.plugins.Plugin plugin) {
        obj.addPlugin(plugin);
    }

    public static void setDocumentHandler(Document obj, com.aspose.page.internal.handlers.PageHandler handler) {
        obj.setHandler(handler);
    }

    public static com.aspose.page.internal.handlers.PageHandler getDocumentHandler(Document obj) {
        return obj.getHandler();
    }

    public static com.aspose.page.plugins.Plugin getDocumentPlugin(Document obj) {
        return obj.getPlugin();
    }

    public static boolean isPluginRegistered(String name) {
        return com.aspose.page.LicenseManager.plugins.isRegistered(name);
    }

    public static com.aspose.page.plugins.Plugin getPlugin(String name) {
        return com.aspose.page.LicenseManager.plugins.getPlugin(name);
    }

    /**
     * Calls setPlugin, not addPlugin as the device variant does.
     */
    public static void addDocumentPlugin(Document obj, com.aspose.page.plugins.Plugin plugin) {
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

    /**
     * Returns the loaded text, not a UserProperties object; read errors pass up as IOException.
     */
    public static String getUserProperties() throws IOException {
        return UserProperties.load();
    }

    public static void applyUserProperties(RenderDevice obj, UserProperties properties) {
        obj.applyUserProperties(properties);
    }

    /**
     * Widens to double before converting, so rounding and out-of-range results are decided by
     * NumberHelper.
     */
    public static int convertToInt(long value) {
        return NumberHelper.toInt((double)value);
    }

    public static void applyLong(long value) {
        NumberHelper.apply(value);
    }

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
     * Forwards to drawBitmapGlyph2; drobj, resname, the bitmap and the transform pass through
     * unchanged.
     */
    public static void drawImage(RenderDevice obj, Object drobj, String resname, BufferedImage bmp, AffineTransform af) {
        obj.drawBitmapGlyph2(drobj, resname, bmp, af);
    }
}
