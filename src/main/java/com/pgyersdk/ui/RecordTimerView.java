/*
 * Draws a recording indicator panel: a translucent rounded background, then either a microphone
 * outline with up to seven volume bars or, when level is -1, the remaining seconds in large text,
 * and finally a fixed caption along the bottom. Callers push new values through update(), which
 * stores them and schedules a redraw; onDraw reads only those two fields and the view size.
 */
package com.pgyersdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.pgyersdk.util.DensityUtils;

public final class RecordTimerView extends View{
	
	/**
	 * Kept for the dp-to-pixel conversions in onDraw.
	 */
	private Context context;
	
	/**
	 * -1 selects the countdown display; 1 to 7 light that many volume bars, anything above 7 acts
	 * as 7, and 0 or other negative values show the microphone with no bars.
	 */
	private int level = 0;
	/**
	 * Seconds shown in countdown mode; values at or below zero display as 0.
	 */
	private int seconds = 10;
	
	public RecordTimerView(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Uses postInvalidate rather than invalidate, so this can be called from a thread other than
	 * the UI thread, such as a recording loop.
	 */
	public final void update(int level, int remainSeconds)
	{
		this.level = level;
		this.seconds = remainSeconds;
		
		postInvalidate();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint bgPaint = new Paint();
		// An alpha of 0x5f over black gives a semi-transparent dark panel.
		bgPaint.setColor(Color.parseColor("#5f000000"));
		
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		p.setAntiAlias(true);
		
		int marginTop = DensityUtils.dipToPx(context, 10);
		int marginLeft = DensityUtils.dipToPx(context, 15);
		int marginMic = DensityUtils.dipToPx(context, 10);
		int micWidth = DensityUtils.dipToPx(context, 10);
		int micHeight = DensityUtils.dipToPx(context, 24);
		
		RectF outRect = new RectF(0, 0, this.getWidth(), this.getHeight());
		canvas.drawRoundRect(outRect, DensityUtils.dipToPx(context, 10), DensityUtils.dipToPx(context, 10), bgPaint);
		
		// level -1 shows the remaining seconds instead of the microphone and volume bars
		if (level != -1)
		{
			// The microphone capsule is a rounded rectangle 10 dp wide and 24 dp tall, placed 15
			// dp from the left and 10 dp from the top.
			RectF micCircle = new RectF(marginLeft, marginTop, marginLeft+micWidth, marginTop+micHeight);
			canvas.drawRoundRect(micCircle, DensityUtils.dipToPx(context, 5), DensityUtils.dipToPx(context, 5), p);
			RectF b = new RectF(marginMic, DensityUtils.dipToPx(context, 20), DensityUtils.dipToPx(context, 30), DensityUtils.dipToPx(context, 40));
			// The lower half of a circle inside the 20 dp square from (10, 20) to (30, 40) dp
			// forms the holder; the sweep from 0 to 180 runs clockwise through 6 o'clock.
			canvas.drawArc(b, 0, 180, false, p);
			// The stand is a vertical line from 40 to 48 dp at x = 20 dp, and the next line is a
			// 10 dp base at y = 48 dp.
			canvas.drawLine(DensityUtils.dipToPx(context, 20), DensityUtils.dipToPx(context, 40), DensityUtils.dipToPx(context, 20), DensityUtils.dipToPx(context, 48), p);
			canvas.drawLine(DensityUtils.dipToPx(context, 15), DensityUtils.dipToPx(context, 48), DensityUtils.dipToPx(context, 25), DensityUtils.dipToPx(context, 48), p);
			
			int unitHeight = DensityUtils.dipToPx(context, 6);
			int unitWidth = DensityUtils.dipToPx(context, 2.5f);
			int unitOffset = DensityUtils.dipToPx(context, 0);
			// Each higher level adds a bar one unitHeight (6 dp) above the one before and one
			// unitWidth (2.5 dp) longer, all starting at x = 35 dp; at level 3 the bars sit at
			// roughly y = 48, 42 and 36 dp and end at about 40, 42.5 and 45 dp.
			if (level > 0)
			{
				canvas.drawLine(DensityUtils.dipToPx(context, 35)+unitOffset, DensityUtils.dipToPx(context, 48), DensityUtils.dipToPx(context, 40), DensityUtils.dipToPx(context, 48), p);
			}
			if (level >= 2)
			{
				canvas.drawLine(DensityUtils.dipToPx(context, 35)+unitOffset, DensityUtils.dipToPx(context, 48)-unitHeight, DensityUtils.dipToPx(context, 40)+unitWidth, DensityUtils.dipToPx(context, 48)-unitHeight, p);
			}
			if (level >= 3)
			{
				canvas.drawLine(DensityUtils.dipToPx(context, 35)+unitOffset, DensityUtils.dipToPx(context, 48) - unitHeight*2, DensityUtils.dipToPx(context, 40)+unitWidth*2, DensityUtils.dipToPx(context, 48)-unitHeight*2, p);
			}
			if (level >= 4)
			{
				canvas.drawLine(DensityUtils.dipToPx(context, 35)+unitOffset, DensityUtils.dipToPx(context, 48) - unitHeight*3, DensityUtils.dipToPx(context, 40)+unitWidth*3, DensityUtils.dipToPx(context, 48)-unitHeight*3, p);
			}
			if (level >= 5)
			{
				canvas.drawLine(DensityUtils.dipToPx(context, 35)+unitOffset, DensityUtils.dipToPx(context, 48) - unitHeight*4, DensityUtils.dipToPx(context, 40)+unitWidth*4, DensityUtils.dipToPx(context, 48)-unitHeight*4, p);
			}
			if (level >= 6)
			{
				canvas.drawLine(DensityUtils.dipToPx(context, 35)+unitOffset, DensityUtils.dipToPx(context, 48) - unitHeight*5, DensityUtils.dipToPx(context, 40)+unitWidth*5, DensityUtils.dipToPx(context, 48)-unitHeight*5, p);
			}
			if (level >= 7)
			{
				canvas.drawLine(DensityUtils.dipToPx(context, 35)+unitOffset, DensityUtils.dipToPx(context, 48) - unitHeight*6, DensityUtils.dipToPx(context, 40)+unitWidth*6, DensityUtils.dipToPx(context, 48)-unitHeight*6, p);
			}
		}
		else
		{
			Paint textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			// A text size of 80 is in pixels, so the digits do not scale with screen density.
			textPaint.setTextSize(80);
			String text = seconds+"";
			// Negative counts are clamped, and the field is also reset to 0, so later draws show 0
			// as well.
			if (seconds <= 0)
			{
				text = "0";
				seconds = 0;
			}
			float tw = textPaint.measureText(text);
			Paint.FontMetrics metrics = textPaint.getFontMetrics();
			float th = metrics.bottom - metrics.top;
			
			// Puts the top of the text box at (height - th)/2, which places the baseline at height
			// - (height - th)/2 - bottom; it is then raised 5 dp to leave room for the caption.
			float baseline = (this.getHeight() - (this.getHeight() -th)/2 - metrics.bottom - DensityUtils.dipToPx(context, 5));
			canvas.drawText(text, (this.getWidth() - tw)/2, baseline, textPaint);
		}
		
		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		// The caption size of 12 is also in pixels.
		textPaint.setTextSize(12);
		String msg = "最多可录制2分钟";
		float tw = textPaint.measureText(msg);
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float th = metrics.bottom - metrics.top;
		
		// Setting the baseline at the height minus the text height plus 2 dp places the caption
		// along the bottom edge, below the raised countdown digits.
		float baseline = (this.getHeight() - th + DensityUtils.dipToPx(context, 2));
		canvas.drawText(msg, (this.getWidth() - tw)/2, baseline, textPaint);
	}

}
