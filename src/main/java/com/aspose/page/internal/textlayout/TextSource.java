package com.aspose.page.internal.textlayout;

/**
 * A piece of text with its length and whether more text follows it.
 */
public interface TextSource {

	int getLength();

	String getText();

	boolean hasMore();
}
