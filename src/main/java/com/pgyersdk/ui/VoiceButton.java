/*
 * A button that draws its own background. On construction and on every setLevel call, it builds a
 * normal shape and a pressed shape for the given arc count, wraps them in ShapeDrawables and
 * installs a state list that picks between them. The shapes read normalColor, pressedColor and
 * context straight from the button while drawing, which is why these fields are package-visible.
 */
package com.pgyersdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.widget.Button;

import com.pgyersdk.util.DensityUtils;

public final class VoiceButton extends Button {
	
	/**
	 * Parsed by the shapes on each draw, so it must be a string Color.parseColor accepts.
	 */
	String normalColor = "#f2f2f2";
	String pressedColor = "#e0e0e0";
	
	private ShapeDrawable normalDrawable;
	private ShapeDrawable pressedDrawable;
	private Shape normalShape;
	private Shape pressedShape;
	
	Context context;

	public VoiceButton(Context context) {
		super(context);
		this.context = context;
		// 20 dp of left padding keeps the text clear of the 10 dp tip and of the arcs drawn near
		// the left edge.
		this.setPadding(DensityUtils.dipToPx(context, 20), 0, 0, 0);
		// Starts with all three arcs shown.
		initDrawables(3);
		this.setTextSize(16);
	}

	private void initDrawables(int level) {
		normalShape = new NormalStateShape(this, level);
		normalDrawable = new ShapeDrawable(normalShape);
		normalDrawable.getPaint().setColor(Color.parseColor(normalColor));
		normalDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		pressedShape = new PressedStateShape(this, level);
		pressedDrawable = new ShapeDrawable(pressedShape);
		pressedDrawable.getPaint().setColor(Color.parseColor(pressedColor));
		pressedDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		StateListDrawable sld = createDrawable(context, normalDrawable, pressedDrawable, pressedDrawable, normalDrawable, pressedDrawable, normalDrawable);
		setBackgroundDrawable(sld);
	}
	
	private StateListDrawable createDrawable(Context ctx, ShapeDrawable normal,
			ShapeDrawable pressed, ShapeDrawable focused,
			ShapeDrawable enabled, ShapeDrawable windowFocused,
			ShapeDrawable normal2)
	{
		// A StateListDrawable uses the first entry whose states all match, so the order matters.
		// Pressed and enabled shows the pressed look; enabled and focused shows the focused
		// drawable, which initDrawables passes as the pressed look; any other enabled state falls
		// to the normal look; and the empty set matches everything left.
		StateListDrawable sd = new StateListDrawable();
		sd.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, pressed);
		sd.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, focused);
		sd.addState(new int[] { android.R.attr.state_enabled }, enabled);
		sd.addState(new int[] { android.R.attr.state_focused }, windowFocused);
		sd.addState(new int[] { android.R.attr.state_window_focused }, normal);
		sd.addState(new int[] {}, normal2);
		return sd;
	}
	
	public final void setLevel(int level) {
		// Shape levels are final, so new shapes and drawables replace the old ones.
		initDrawables(level);
		this.postInvalidate();
	}
	
}
