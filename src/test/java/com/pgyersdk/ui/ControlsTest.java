/*
 * Robolectric tests that check pgyersdk's VoiceButton, RecordTimerView and FeedbackDialogBuilder
 * through recorded drawing calls and built views rather than pixels. draw() renders a view onto a
 * 200×160 bitmap and returns the ShadowCanvas, so tests can count arcs, lines, paths and text;
 * content() reads a dialog's child views back.
 */
package com.pgyersdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static ShadowCanvas draw(View view) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 200, 160);
		// Setting the drawable state first makes getCurrent() return the child for the present
		// pressed state, and only that child's shape is drawn.
		if (view instanceof VoiceButton) {
			Drawable background = view.getBackground();
			background.setState(view.getDrawableState());
			((ShapeDrawable) background.getCurrent()).getShape().draw(canvas, null);
		} else {
			view.draw(canvas);
		}
		return shadowOf(canvas);
	}

	@Test
	public void voiceButtonDrawsPointerBodyAndOneArcPerLevelWithAPressedLook() {
		VoiceButton button = new VoiceButton(activity);
		// Levels 3 and 4 both expect 3 arcs, so arcs stop growing at 3.
		int[] arcs = { 0, 1, 2, 3, 3 };
		for (int level = 0; level < arcs.length; level++) {
			button.setLevel(level);
			ShadowCanvas canvas = draw(button);
			assertEquals(arcs[level], canvas.getArcPaintHistoryCount());
			// The first drawn path keeps the unpressed colour at every level.
			assertEquals(Color.parseColor("#f2f2f2"), canvas.getDrawnPathPaint(0).getColor());
		}
		button.setPressed(true);
		assertEquals(Color.parseColor("#e0e0e0"), draw(button).getDrawnPathPaint(0).getColor());
	}

	@Test
	public void recordTimerDrawsAVolumeBarPerLevelOrACountdownNeverBelowZero() {
		RecordTimerView timer = new RecordTimerView(activity);
		// Levels 7 and 9 both expect 7 bars, so bars stop growing at 7.
		int[] bars = { 0, 1, 7, 7 };
		int[] levels = { 0, 1, 7, 9 };
		for (int i = 0; i < levels.length; i++) {
			timer.update(levels[i], 10);
			// Two lines are drawn besides the bars, so level 0 still records 2.
			assertEquals(2 + bars[i], draw(timer).getLinePaintHistoryCount());
		}
		// A negative level switches to a countdown: no lines, and the second argument drawn as
		// text.
		timer.update(-1, 5);
		ShadowCanvas countdown = draw(timer);
		assertEquals(0, countdown.getLinePaintHistoryCount());
		assertEquals("5", countdown.getDrawnTextEvent(0).text);
		// A count of -3 is drawn as 0.
		timer.update(-1, -3);
		assertEquals("0", draw(timer).getDrawnTextEvent(0).text);
	}

	private static class TextFeedback extends FeedbackDialogBuilder {
		TextFeedback(Context context) {
			super(context);
		}

		@Override
		protected View createPortraitContent(Context context) {
			TextView text = new TextView(context);
			text.setText("portrait");
			return text;
		}

		@Override
		protected View createLandscapeContent(Context context) {
			TextView text = new TextView(context);
			text.setText("landscape");
			return text;
		}
	}

	private static String content(AlertDialog dialog, int child) {
		ViewGroup layout = (ViewGroup) shadowOf(dialog).getView();
		View view = layout.getChildAt(child);
		// The content may be wrapped in a ScrollView, whose first child holds the text.
		return ((TextView) (view instanceof ScrollView ? ((ScrollView) view).getChildAt(0) : view)).getText().toString();
	}

	@Test
	public void feedbackDialogAddsTheTitleAboveTheContentForTheOrientationAndSpansTheWidth() {
		AlertDialog portrait = new TextFeedback(activity).show();
		// Child 0 is the builder's default title, child 1 the portrait content.
		assertEquals("反馈", content(portrait, 0));
		assertEquals("portrait", content(portrait, 1));
		assertEquals(Gravity.FILL_HORIZONTAL, portrait.getWindow().getAttributes().gravity);
		assertEquals("portrait", content(new TextFeedback(activity).setTitle("Note").create(), 1));
		// Set after the portrait checks, the landscape qualifier makes the next builder take
		// createLandscapeContent.
		RuntimeEnvironment.setQualifiers("land");
		assertEquals("landscape", content(new TextFeedback(activity).create(), 1));
	}
}
