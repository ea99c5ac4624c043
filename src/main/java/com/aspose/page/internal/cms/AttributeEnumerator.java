/*
 * Adapts another enumerator so each element comes back typed as CmsRecipient; hasNext and reset
 * pass straight through to the wrapped enumerator, and removal is refused.
 */
package com.aspose.page.internal.cms;

import com.aspose.page.internal.collections.Enumerable;
import com.aspose.page.internal.collections.Enumerator;

public final class AttributeEnumerator implements Enumerator {
    private Enumerator enumerator;

    public AttributeEnumerator(Enumerable enumerable) {
        this.enumerator = enumerable.getEnumerator();
    }

    public CmsRecipient nextAttribute(){
        // An element that is not a CmsRecipient makes this cast throw ClassCastException.
        return (CmsRecipient) this.enumerator.next();
    }

    @Override
    public boolean hasNext() {
        return this.enumerator.hasNext();
    }

    @Override
    public void reset() {
        this.enumerator.reset();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextAttribute();
    }

}
