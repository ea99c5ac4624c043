package com.aspose.page.internal.factory;

import com.aspose.page.internal.base.Value;

public interface ValueFactory
{
    Value createValue(int tag);
}
