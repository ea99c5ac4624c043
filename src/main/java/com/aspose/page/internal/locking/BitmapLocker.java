package com.aspose.page.internal.locking;

// STUB
public class BitmapLocker {
}
