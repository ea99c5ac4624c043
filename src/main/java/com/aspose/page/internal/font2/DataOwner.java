package com.aspose.page.internal.font2;

/**
 * An object that keeps its values in a {@link DataStore}.
 */
interface DataOwner
{
	DataStore getData();
}
