/*
 * Paints the unpressed background of a VoiceButton: a small triangular tip on the left edge and a
 * rounded body, both in the button's normalColor, then up to three grey arcs that open to the
 * right like a signal icon. Sizes come from the button's current width and height, not from the
 * bounds given to the shape, and the Paint argument passed in is not used.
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

final class NormalStateShape extends Shape {
	/**
	 * Read at draw time for its context, its size and its normal colour.
	 */
	final VoiceButton button;

	NormalStateShape(VoiceButton button, int level) {
		super();
		this.button = button;
		this.level = level;
	}

	/**
	 * Number of arcs drawn: 0 or less draws none, 1 draws the innermost, 2 draws two, and 3 or
	 * more draws all three.
	 */
	private final int level;

	public final void draw(Canvas canvas, Paint paint) {
		Context context = this.button.context;
		Paint fillPaint = new Paint();

		// The tip is a triangle from the vertical midpoint at x=0 to the body's left edge,
		// reaching 4 dp above and below the midpoint; for a 100 px tall button it starts at (0,
		// 50).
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

		fillPaint.setColor(Color.parseColor(this.button.normalColor));
		/* 画小尖尖*/
		canvas.drawPath(arrow, fillPaint);


		// The body begins where the tip ends, 10 dp from the left, so the two shapes join without
		// a gap.
		RectF outRect = new RectF(DensityUtils.dipToPx(context, 10), 0,
				this.button.getWidth(), this.button.getHeight());
		canvas.drawRoundRect(outRect,
				DensityUtils.dipToPx(context, 5),
				DensityUtils.dipToPx(context, 5), fillPaint);
		
		//////////////////////////////////////////// SIGNAL ////////////////////////////////////////////////////////
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		p.setColor(Color.GRAY);
		// All three arc boxes are squares centred on the same point, because each inset is applied
		// to all four sides; the outer box is the height minus two margins wide, so its centre is
		// at half that width and at half the button height.
		int margin = DensityUtils.dipToPx(context, 5);
		if (level > 0)
		{
			RectF b = new RectF(DensityUtils.dipToPx(context, 8), margin + DensityUtils.dipToPx(context, 8), this.button.getHeight() - margin*2 -DensityUtils.dipToPx(context, 8), this.button.getHeight()-margin-DensityUtils.dipToPx(context, 8));
			// A start angle of -30 with a sweep of 60 draws the 60-degree slice around the 3
			// o'clock direction.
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
