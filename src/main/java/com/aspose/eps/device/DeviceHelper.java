package com.aspose.eps.device;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the document access to the shapes an image device collects while it draws.
 */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    /** The collector of the shapes the device draws. */
    public static Collector collectorOf(ImageDevice device) {
        return device.getCollector();
    }

    /** Switches the collecting of the drawn shapes on or off; it is off at first. */
    public static void setCollecting(ImageDevice device, boolean collecting) {
        device.setEnabled(collecting);
    }

    /**
     * The shapes filled or stroked while collecting is on, in device space, in drawing order.
     */
    public static final class Collector {
        private final List<Shape> items = new ArrayList<Shape>();
        private boolean collecting;

        void setCollecting(boolean collecting) {
            this.collecting = collecting;
        }

        void add(Shape shape, AffineTransform transform) {
            if (collecting && shape != null) {
                items.add(transform == null ? shape : transform.createTransformedShape(shape));
            }
        }

        public List<Shape> getItems() {
            return items;
        }
    }
}
