package com.aspose.page.internal.metadata;

/** The metadata of a constructor. */
public class ConstructorInfo extends MethodBaseInfo
{
}
