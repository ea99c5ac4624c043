/*
 * Loads a license from a stream or a named file through LicenseLoader, and holds a static
 * evaluation-mode flag that is false when the class loads. Both setLicense overloads reject null,
 * clear the shared registry and then load. An empty file name switches to evaluation instead of
 * loading a file.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.licensing.LicenseLoader;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a class that allows to set license.
 */
public class License {
    private static final Logger logger = Logger.getLogger(License.class.getName());
    private static boolean evaluationMode;

    static {
        // Keeps this logger's records, such as failures from the file-name check, from reaching
        // parent handlers.
        logger.setUseParentHandlers(false);
        evaluationMode = false;
    }

    static boolean isEvaluationMode() {
        return evaluationMode;
    }

    static void setEvaluationMode(boolean value) {
        evaluationMode = value;
    }

    /**
     * Sets the license using a stream.
     *
     * @param stream Stream that contains the license.
     */
    public void setLicense(InputStream stream) throws Exception {
        if (stream == null) {
            throw new NullPointerException("stream");
        }
        // The registry is cleared before loading, so it ends up empty even if the load then
        // throws.
        SharedRegistry.getInstance().getRegistry().clear();
        new LicenseLoader().load(stream);
    }

    /**
     * Sets the license using license file name.
     *
     * @param licenseFileName License file name.
     */
    public void setLicense(String licenseFileName) throws Exception {
        if (licenseFileName == null) {
            throw new NullPointerException("licenseName");
        }
        SharedRegistry.getInstance().getRegistry().clear();
        // A null name has already thrown above, so this branch is reached only for an empty name.
        if (com.aspose.page.internal.runtime.StringFormatter.isNullOrEmpty(licenseFileName)) {
            LicenseLoader.useEvaluation();
            return;
        }
        String licenseSafeFileName = licenseFileName;
        // If the name check throws a format or null-argument error, the error is only logged. The
        // original name is kept and loading goes ahead with it.
        try {
            licenseSafeFileName = FileNameChecker.checkFileName(licenseFileName);
        } catch (com.aspose.page.internal.runtime.FormatException e) {
            logger.log(Level.INFO, "Exception occurred", e);
        } catch (com.aspose.page.internal.runtime.ArgumentNullException e) {
            logger.log(Level.INFO, "Exception occurred", e);
        }
        new LicenseLoader().load(licenseSafeFileName);
    }
}
