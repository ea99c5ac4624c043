/*
 * Returns a new DefaultCapabilities object on every getCapabilities call.
 */
package com.aspose.page.internal.font2;

class StreamFactory implements CapabilityProvider {
    @Override
    public Capabilities getCapabilities() {
        return new DefaultCapabilities();
    }
}
