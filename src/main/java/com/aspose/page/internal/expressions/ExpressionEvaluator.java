package com.aspose.page.internal.expressions;

// STUB
public interface ExpressionEvaluator {
}
