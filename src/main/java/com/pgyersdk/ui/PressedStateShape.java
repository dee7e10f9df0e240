/*
 * Paints the pressed look of a VoiceButton with the same geometry as the normal shape: a left tip,
 * a rounded body and up to three right-facing grey arcs. Tip and body are filled with the button's
 * pressedColor instead. Dimensions are taken from the button at draw time, and the Paint handed in
 * by the drawable is ignored.
 */
package com.pgyersdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import com.pgyersdk.util.DensityUtils;

final class PressedStateShape extends Shape {
	final VoiceButton button;

	PressedStateShape(VoiceButton button, int level) {
		super();
		this.button = button;
		this.level = level;
	}

	/**
	 * Arc count, fixed when the shape is built; VoiceButton.setLevel makes a new shape to change
	 * it, and any value of 3 or more draws three arcs.
	 */
	private final int level;

	public final void draw(Canvas canvas, Paint paint) {
		Context context = this.button.context;
		Paint fillPaint = new Paint();

		// Tip vertices are (0, h/2), (10 dp, h/2 - 4 dp) and (10 dp, h/2 + 4 dp), where h is the
		// button height in pixels and h/2 uses integer division.
		Path arrow = new Path();
		// 设置path起始点
		arrow.moveTo(0, this.button.getHeight() / 2);
		// 连线到这一点
		arrow.lineTo(DensityUtils.dipToPx(context, 10), this.button.getHeight() / 2 - DensityUtils.dipToPx(context, 4));
		// 借着连线到这一点
		arrow.lineTo(DensityUtils.dipToPx(context, 10), this.button.getHeight() / 2 + DensityUtils.dipToPx(context, 4));
		// 封闭
		arrow.lineTo(0, this.button.getHeight() / 2);

		arrow.close();

		// Only this colour differs from the normal shape; it is parsed on every draw, so a string
		// Color.parseColor rejects throws here.
		fillPaint.setColor(Color.parseColor(this.button.pressedColor));
		/* 画小尖尖*/
		canvas.drawPath(arrow, fillPaint);


		RectF outRect = new RectF(DensityUtils.dipToPx(context, 10), 0,
				this.button.getWidth(), this.button.getHeight());
		canvas.drawRoundRect(outRect,
				DensityUtils.dipToPx(context, 5),
				DensityUtils.dipToPx(context, 5), fillPaint);
		
		
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		p.setColor(Color.GRAY);
		// The arc boxes share one centre at x = (h - 2*margin)/2 and y = h/2; the 8 dp inset gives
		// the smallest arc, the 4 dp inset the middle one, and no inset the largest.
		int margin = DensityUtils.dipToPx(context, 5);
		if (level > 0)
		{
			RectF b = new RectF(DensityUtils.dipToPx(context, 8), margin + DensityUtils.dipToPx(context, 8), this.button.getHeight() - margin*2 -DensityUtils.dipToPx(context, 8), this.button.getHeight()-margin-DensityUtils.dipToPx(context, 8));
			canvas.drawArc(b, -30, 60, false, p);
		}
		if (level >= 2)
		{
			RectF b1 = new RectF(DensityUtils.dipToPx(context, 4), margin + DensityUtils.dipToPx(context, 4), this.button.getHeight() - margin*2 -DensityUtils.dipToPx(context, 4), this.button.getHeight()-margin-DensityUtils.dipToPx(context, 4));
			canvas.drawArc(b1, -30, 60, false, p);
		}
		if (level >= 3)
		{
			RectF b2 = new RectF(0, margin, this.button.getHeight() - margin*2 , this.button.getHeight()-margin);
			canvas.drawArc(b2, -30, 60, false, p);
		}
	}
}
