package com.aspose.page.internal.cache;

/**
 * The rule an ExpiringEntry was cached under; an entry without one has no policy.
 */
public interface CachePolicy {
}
