package com.aspose.page.internal.codec2;

public class AngleConverter {
    /**
     * Converts degrees to radians.
     *
     * @param degrees Angle in degrees.
     * @return Angle in radians.
     */
    public static double toRadians(double degrees) {
        // 180 degrees gives π; 90 gives about 1.5708.
        return (Math.PI / 180) * degrees;
    }

    /**
     * Converts radians to degrees.
     *
     * @param radians Angle in radians.
     * @return Angle in degrees.
     */
    public static double toDegrees(double radians) {
        // π radians gives 180 degrees.
        return (180 / Math.PI) * radians;
    }
}
