package com.aspose.page.internal.pipeline;

/**
 * Interface of stages capable of accepting interrupts from upstream.
 */
interface IDownstream<T> extends IInterruptible<T> {
}
