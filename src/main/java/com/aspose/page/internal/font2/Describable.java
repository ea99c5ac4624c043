/*
 * Contract pairing a string description with CodePageEncoding metadata.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;

abstract interface Describable
{
  String getDescription();
  
  CodePageEncoding getMetadata();
}
