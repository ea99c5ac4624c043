package com.aspose.page.internal.font2;

/**
 * Has no state or behaviour; instances differ only by identity.
 */
class EmptyMarker
{
	/**
	 * Constructs {@link EmptyMarker} class.
	 */
	public EmptyMarker()
	{
	}
}
