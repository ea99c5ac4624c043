package com.aspose.page.internal.font2;

/**
 * Holds the shared strategy instances.
 */
class ServiceLocator {

    /**
     * The instance.
     */
    private static ServiceLocator instance = new ServiceLocator();

    /**
     * Gets the instance of service locator.
     *
     * @return {@link ServiceLocator} instance.
     */
    public static ServiceLocator getInstance() {
        // One shared instance, built when the class loads. A setter changes the strategy for every
        // caller.
        return instance;
    }

    /**
     * The cache strategy.
     */
    private ErrorReporterHolder cacheStrategy;

    /**
     * The lookup strategy.
     */
    private CapabilityProvider lookupStrategy;

    /**
     * The fallback strategy.
     */
    private PipelineFactory fallbackStrategy;

    /**
     * Initializes a new instance of the {@link ServiceLocator} class.
     */
    private ServiceLocator() {
        // Default strategies, which stay in place until a setter replaces them.
        cacheStrategy = new LoggerProvider();
        lookupStrategy = new StreamFactory();
        fallbackStrategy = new FontFactory3();
    }

    /**
     * Gets the cache strategy.
     *
     * @return The cache strategy.
     */
    public ErrorReporterHolder getCacheStrategy() {
        return this.cacheStrategy;
    }

    /**
     * Sets the cache strategy.
     *
     */
    public void setCacheStrategy(ErrorReporterHolder value) {
        cacheStrategy = value;
    }

    /**
     * Gets the lookup strategy.
     *
     * @return The lookup strategy.
     */
    public CapabilityProvider getLookupStrategy() {
        return this.lookupStrategy;
    }

    /**
     * Sets the lookup strategy.
     *
     */
    public void setLookupStrategy(CapabilityProvider value) {
        lookupStrategy = value;
    }

    /**
     * Gets the fallback strategy.
     *
     * @return The fallback strategy.
     */
    public PipelineFactory getFallbackStrategy() {
        // The fallback strategy has no setter, so it stays the one made in the constructor.
        return this.fallbackStrategy;
    }
}
