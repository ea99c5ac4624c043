/*
 * Supplies a fill; NodeBase implements it for parent-chain fill lookup.
 */
package com.aspose.page.internal.render4;

public interface ValueProvider {
    com.aspose.page.internal.effect.FillBase getValue();
}
