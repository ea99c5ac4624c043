package com.aspose.page.internal.textlayout;

/**
 * A source of tokens: next moves to the following token, whose text and type it then gives.
 */
public interface TextSource {

	boolean next();

	String getToken();

	int getTokenType();
}
