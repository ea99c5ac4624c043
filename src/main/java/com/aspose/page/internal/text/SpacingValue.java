/*
 * Empty subclass of ValueBase that declares no members of its own.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.common.ValueBase;

public class SpacingValue extends ValueBase
{
}
