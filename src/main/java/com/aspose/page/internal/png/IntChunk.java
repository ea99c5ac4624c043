/*
 * Abstract chunk base that adds no members of its own; the background chunk classes extend it.
 */
package com.aspose.page.internal.png;

public abstract class IntChunk extends Chunk {

}
