package com.aspose.page.internal.metadata;

/** The metadata of an event. */
public class EventInfo extends MemberInfo
{
	/** The add/remove methods, in document order. */
	public MethodInfo[] accessors;
}
