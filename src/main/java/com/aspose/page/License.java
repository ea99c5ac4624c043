package com.aspose.page;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.InvalidFileNameException;
import com.aspose.page.internal.licensing.FileNameValidator;
import com.aspose.page.internal.licensing.LicenseLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents class for setting product license.
 **/
public class License {
    private final static Logger logger = Logger.getLogger(License.class.getName());

    /**
     * Internal FIPS security flag.
     */
    private static boolean internalFIPSSecurity;

    static {
        // Records logged here are not passed to parent handlers. No handler is added in this
        // class, so the INFO messages below are not printed by default.
        logger.setUseParentHandlers(false);
        internalFIPSSecurity = false;
    }

    /**
     * Getter for the internal FIPS security flag.
     *
     * @return internal FIPS security flag
     */
    public static boolean isInternalFIPSSecurity() {
        return internalFIPSSecurity;
    }

    /**
     * Setter for the internal FIPS security flag.
     *
     * @param internalFIPSSecurity internal FIPS security flag
     */
    public static void setInternalFIPSSecurity(boolean internalFIPSSecurity) {
        License.internalFIPSSecurity = internalFIPSSecurity;
    }

    /**
     * Sets the license.
     *
     * @param licenseName License file name
     * @throws Exception
     */
    public void setLicense(String licenseName) throws Exception {
        final String edition = Edition.Professional == Edition.Professional ? "Professional" : "Enterprise";

        // A null name throws NullPointerException before any validation.
        if (licenseName == null) {
            throw new NullPointerException("licenseName");
        }

        String filePath = licenseName;
        // If validation throws, the error is only logged and loading goes on with the name exactly
        // as given.
        try {
            filePath = FileNameValidator.validateFileName(licenseName);
        } catch (InvalidFileNameException e) {
            logger.log(Level.INFO, "Exception occur", e);
        } catch (ArgumentNullException e) {
            logger.log(Level.INFO, "Exception occur", e);
        }


        LicenseLoader loader = new LicenseLoader();
        loader.load(filePath);
    }

    /**
     * Sets the license.
     *
     * @param stream InputStream with a valid license
     * @throws Exception
     */
    public void setLicense(InputStream stream) throws Exception {
        final String edition = Edition.Professional == Edition.Professional ? "Professional" : "Enterprise";

        if (stream == null) {
            throw new NullPointerException("stream");
        }

        // Only as many bytes as available() reports are read, and in a single read. The whole
        // license must be available at call time, and a short read is reported as
        // NullPointerException.
        byte[] bytes = new byte[stream.available()];
        if (stream.read(bytes) < bytes.length) {
            throw new NullPointerException("Licence stream can't be read properly.");
        }

        // Loading uses an in-memory copy. The caller's stream is not closed here.
        InputStream dataStream = new ByteArrayInputStream(bytes);

        LicenseLoader loader = new LicenseLoader();
        loader.load(dataStream);
    }

}
