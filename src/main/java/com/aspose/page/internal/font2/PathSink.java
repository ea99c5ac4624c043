/*
 * Drawable receiving move, point-transform and curve segments through overloaded accept methods,
 * plus a finish call.
 */
package com.aspose.page.internal.font2;

public abstract interface PathSink
  extends Drawable
{
  void accept(MoveSegment paramMoveSegment);
  
  void accept(PointTransform paramPointTransform);
  
  void accept(CurveSegment paramCurveSegment);
  
  void finish();
}
