package com.aspose.page.internal.collections;

import java.util.ArrayList;

public class ObjectList<T> extends ArrayList<T>
{
}
