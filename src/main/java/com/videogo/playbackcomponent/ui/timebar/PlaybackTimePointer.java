/*
 * Draws a 1 dp red vertical line across the view's height, at its horizontal middle shifted by
 * offX; setOffX moves the line and requests a redraw.
 */
package com.videogo.playbackcomponent.ui.timebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.videogo.util.CommonUtils;

public class PlaybackTimePointer extends View {

  private Context context;
  private float offX = 0;

  public PlaybackTimePointer(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public final void drawPointer(Canvas canvas) {
    // Integer division halves the width before the float offset is added, so an odd width loses
    // half a pixel.
    float leftEdge = getMeasuredWidth() / 2 + offX;
    Paint paint = new Paint();
    paint.setColor(Color.RED);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(CommonUtils.dip2px(context, 1));
    canvas.drawLine(leftEdge, 0, leftEdge, getMeasuredHeight(), paint);
  }

  @Override
  public void onDraw(Canvas canvas) {
    drawPointer(canvas);
  }

  public void setOffX(float offX) {
    this.offX = offX;
    invalidate();
  }

}
