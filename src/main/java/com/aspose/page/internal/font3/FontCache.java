/*
 * Keeps a private font collection filled from font sources so that a font's family can be looked
 * up by name. findTrueTypeFont registers the font's source and then searches the collection. Each
 * source is keyed by a hex hash of its path or its bytes, and a key already seen is skipped.
 * Path-based sources are copied into the shared TempFonts folder, while in-memory data is written
 * into a per-instance subfolder of CustomTempFonts. Both kinds of file are added to the collection
 * and remembered for deletion. The constructor empties the shared folder, and dispose releases the
 * collection and deletes the files once.
 */
package com.aspose.page.internal.font3;

import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.UriUtils;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.fontcollections.PrivateFontCollection;
import com.aspose.page.internal.font.FontSource;
import com.aspose.page.internal.font.FontSource2;
import com.aspose.page.internal.font.NamedFontSource;
import com.aspose.page.internal.geometry2.FontFamily;
import com.aspose.page.internal.hashing.ByteHasher;
import com.aspose.page.internal.io.DirectoryEntry;
import com.aspose.page.internal.io.DirectoryUtils;
import com.aspose.page.internal.io.FileEntry;
import com.aspose.page.internal.io.FileOutput;
import com.aspose.page.internal.io.FileUtils;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.runtime.ObjectDisposer;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Registers font sources as temporary font files and looks up their families.
 */
public class FontCache implements Disposable {
    private static final String TEMP_FONTS_DIR_NAME = "TempFonts";
    private static final String CUSTOM_TEMP_FONTS_DIR_NAME = "CustomTempFonts";

    private String tempDir;
    /**
     * Both shared folders sit under the system temp path and are resolved once, when the class
     * loads.
     */
    private static final String tempFontsPath = UriUtils.joinPath(new String[]{Path.getTempPath(), TEMP_FONTS_DIR_NAME});

    private static final String customTempFontsPath = UriUtils.joinPath(new String[]{Path.getTempPath(),
            CUSTOM_TEMP_FONTS_DIR_NAME });

    private PrivateFontCollection fontRegistry;

    /**
     * Hex keys of sources already registered. They are checked before any file work, so a repeated
     * source costs only one lookup.
     */
    private final ObjectList<String> processedKeys;
    /**
     * Every temp file added to the collection; deleteTempFiles removes them again.
     */
    private final ObjectList<String> pendingFiles = new ObjectList<>();
    private boolean disposed = false;

    public FontCache() {
        this.fontRegistry = new PrivateFontCollection();
        this.processedKeys = new ObjectList<>();
        // Leftover files in the shared TempFonts folder are removed at construction, or the folder
        // is created if it is missing.
        clearTempDirectory();
    }

    @Override
    public void dispose() {
        disposeInternal(true);
        ObjectDisposer.suppressFinalize(this);
    }

    protected void disposeInternal(boolean disposing) {
        // This guard makes dispose idempotent: a second call neither disposes the registry again
        // nor re-runs file deletion.
        if (disposed) {
            return;
        }

        if (fontRegistry != null) {
            fontRegistry.dispose();
            fontRegistry = null;
        }

        deleteTempFiles();
        disposed = true;
    }


    public FontFamily findDrFont(DrFont font) {
        return findTrueTypeFont(font.getTrueTypeFont());
    }


    public FontFamily findTrueTypeFont(TTFont sourceFont) {
        registerFontSource(sourceFont.getFontSource());
        return findFontByName(sourceFont.getFamilyName());
    }

    /**
     * Lazily picks this instance's folder, a nonce-named subfolder of CustomTempFonts. The name is
     * fixed on the first call, and the folder is recreated if it was removed since.
     */
    private String getTempDir() {
        if (!DirectoryUtils.exists(customTempFontsPath)) {
            DirectoryUtils.createDirectory(customTempFontsPath);
        }

        if (tempDir == null) {
            tempDir = UriUtils.joinPath(new String[]{customTempFontsPath, NonceGenerator.newId().toString()});
        }

        if (!DirectoryUtils.exists(tempDir)) {
            DirectoryUtils.createDirectory(tempDir);
        }

        return tempDir;
    }


    private void registerFontSource(FontSource source) {
        // A source that is neither a named source nor a data source gets a null key. It writes no
        // file but is still recorded below.
        String key = fontKey(source);
        if (processedKeys.lastIndexOf(key) > -1) {
            return;
        }

        NamedFontSource linked = CastHelper.tryCast(source, NamedFontSource.class);
        if (linked != null) {
            // The copy keeps the source's file name, so an existing file of that name in TempFonts
            // is reused instead of being copied again.
            String tempPath = UriUtils.joinPath(new String[]{tempFontsPath,
                    Path.getFileName(linked.getName())});
            if (!FileUtils.exists(tempPath)) {
                FileUtils.copy(linked.getName(), tempPath, true);
            }

            fontRegistry.addFontFile(tempPath);
            pendingFiles.addItem(tempPath);
        } else {
            FontSource2 embedded = CastHelper.tryCast(source, FontSource2.class);
            if (embedded != null) {
                // Embedded data is stored with its hash key as the file name, so identical bytes
                // map to the same file.
                writeFontFile(embedded.getData(), key);
            }
        }

        processedKeys.addItem(key);
    }

    private void registerFontFile(FontSource2 source) {
        fontRegistry.addFontFile(source.getData());
    }

    private void writeFontFile(byte[] fontBytes, String key) {
        String tempPath = UriUtils.joinPath(new String[]{getTempDir(), Path.getFileName(key)});
        if (!FileUtils.exists(tempPath)) {
            FileOutput output = new FileOutput(tempPath, 1);
            // written stays false if write or flush throws. The finally block then removes the
            // partial file, and the exception still propagates.
            boolean written = false;
            try {
                output.write(fontBytes, 0, fontBytes.length);
                output.flush();
                written = true;
            } finally {
                output.close();
                if (!written) {
                    tryDelete(tempPath);
                }
            }
            new FileEntry(tempPath);
        }

        // Even when the file already existed, it is added to the collection and queued for
        // deletion.
        fontRegistry.addFontFile(tempPath);
        pendingFiles.addItem(tempPath);
    }

    private FontFamily findFontByName(String woff) {
        // The loop does not stop at a hit, so when several families have equal names the last one
        // listed wins.
        FontFamily match = null;
        for (FontFamily font : fontRegistry.getFamilies()) {
            if (CommonUtils.stringsEqual(font.getName(), woff)) {
                match = font;
            }
        }

        // Only for names longer than 31 characters, a family whose name is a prefix of the
        // requested one is accepted. For example, a 40-character name beginning with a registered
        // family's name returns that family, again the last such match.
        if (match == null && woff.length() > 31) {
            for (FontFamily font : fontRegistry.getFamilies()) {
                if (StringFormatter.startsWith(woff, font.getName())) {
                    match = font;
                }
            }
        }

        return match;
    }

    private void deleteTempFiles() {
        // tryDelete swallows failures, so one file that cannot be deleted does not stop the rest
        // from being tried.
        for (String filePath : pendingFiles) {
            tryDelete(filePath);
        }

        // Only the per-instance folder is removed recursively. Copies of named sources in the
        // shared TempFonts folder are removed solely by the file loop above.
        if (tempDir != null) {
            DirectoryEntry dir = new DirectoryEntry(tempDir);
            if (dir.exists()) {
                try {
                    dir.delete(true);
                } catch (RuntimeException ex) {
                    // Ignore temp cleanup failures.
                }
            }
        }

        pendingFiles.clear();
    }

    /**
     * Returns whether the delete completed without a RuntimeException. The callers in this class
     * ignore the result.
     */
    private boolean tryDelete(String filePath) {
        try {
            FileUtils.delete(filePath);
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    private void clearTempDirectory() {
        DirectoryEntry tempDirectory = new DirectoryEntry(tempFontsPath);
        if (tempDirectory.exists()) {
            // Only the shared folder is emptied, and each failed deletion is ignored so that the
            // constructor does not fail on a file that cannot be removed.
            for (FileEntry file : tempDirectory.getFiles("*.*")) {
                try {
                    file.delete();
                } catch (RuntimeException ex) {
                    // Ignore temp cleanup failures.
                }
            }
        } else {
            try {
                tempDirectory.create();
            } catch (RuntimeException ex) {
                // Ignore temp cleanup failures.
            }
        }
    }

    /**
     * The key is the hex form of a ByteHasher hash: of the name's bytes in the default code page
     * for a named source, or of the raw font data for a data source.
     */
    private static String fontKey(FontSource source) {
        NamedFontSource linked = CastHelper.tryCast(source, NamedFontSource.class);
        if (linked != null) {
            return toHex(compressBytes(CodePageEncoding.getDefault().getBytes(linked.getName())));
        }

        FontSource2 shared = CastHelper.tryCast(source, FontSource2.class);
        if (shared != null) {
            return toHex(compressBytes(shared.getData()));
        }

        return null;
    }

    /**
     * Returns the ByteHasher hash of the input, which toHex then turns into a key.
     */
    private static byte[] compressBytes(byte[] input) {
        return new ByteHasher().computeHash(input);
    }

    public static String toHex(byte[] input) {
        // Each byte is appended through NumberFormatter with the "x2" format, so the builder
        // reserves two characters per byte. An empty array yields an empty string.
        CharStringBuilder builder = new CharStringBuilder(input.length * 2);
        for (int i = 0; i < input.length; i++) {
            builder.append(NumberFormatter.format(input[i], "x2"));
        }

        return builder.toString();
    }
}
