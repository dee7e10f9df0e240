/*
 * Builds an AlertDialog whose view is a vertical layout holding a coloured title bar followed by a
 * scroll view, and a subclass supplies the scroll content for portrait or landscape. The
 * constructors record the context, and the Activity when the context is one; the themed variant
 * wraps the context in a matching theme so every view built later uses it. create() resets the
 * colour fields, builds the layout, then picks the content method from the current orientation.
 * show() lets the builder create and show the dialog, then stretches its window horizontally.
 */
package com.pgyersdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Abstract base class for building dialogs.
 * Implementing subclasses must only implement methods to create the views for the portrait and landscape content.
 */
abstract public class FeedbackDialogBuilder extends AlertDialog.Builder {
	
	/**
	 * Context used for every view this builder creates; in the themed constructor it is a theme
	 * wrapper around the caller's context rather than that context itself.
	 */
	protected Context context;
	/**
	 * Null unless the constructor was given an Activity.
	 */
	protected Activity activity;
	private ScrollView scrollView;
	protected String textColor = "#ffffff";
	protected String accentColor;
	protected String borderColor;

	protected int backgroundColor;
	protected int contentBackgroundColor;

	/**
	 * Stays 0 when the single-argument constructor is used.
	 */
	protected int theme;

	public FeedbackDialogBuilder(final Context context) {
		super(context);
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FeedbackDialogBuilder(final Context context, final int theme) {
		super(context, theme);
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		// THEME_HOLO_DARK maps to Theme_Holo and THEME_HOLO_LIGHT maps to Theme_Holo_Light; any
		// other value falls back to the base Theme.
		if (theme == AlertDialog.THEME_HOLO_DARK) {
			this.context = new ContextThemeWrapper(context, android.R.style.Theme_Holo);
		} else if (theme == AlertDialog.THEME_HOLO_LIGHT) {
			this.context = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
		} else {
			this.context = new ContextThemeWrapper(context, android.R.style.Theme);
		}
		this.theme = theme;
	}

	/**
	 * textColor is parsed here; it starts as white, so setTitle works before create().
	 */
	private View createTitleView(final Context context, final CharSequence title) {
		// Used both for the custom title set by setTitle and for the title bar that create() puts
		// at the top of its own layout; the bar's background colour is a fixed literal.
		TextView titleTextView = new TextView(context);
		titleTextView.setText(title.toString());
		titleTextView.setTextSize(22);
		titleTextView.setTextColor(Color.parseColor(textColor));
		titleTextView.setPadding(30, 20, 0, 20);
		titleTextView.setBackgroundColor(Color.parseColor("#56bc94"));
		titleTextView.setGravity(Gravity.CENTER);
		return titleTextView;
	}

	/**
	 * Create the content for a portrait layout. Use the layout parameters created with {@link #createLayoutParams()} for child views.
	 */
	abstract protected View createPortraitContent(final Context context);

	/**
	 * Create the content for a landscape layout. Use the layout parameters created with {@link #createLayoutParams()} for child views.
	 */
	abstract protected View createLandscapeContent(final Context context);

	/**
	 * Full width with the height wrapping the content; used for the scroll view and for its single
	 * child.
	 */
	protected static LinearLayout.LayoutParams createLayoutParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public AlertDialog create() {
		// These assignments run on every create(), so any colour a subclass sets beforehand is
		// replaced; the content methods called below see these values.
		textColor = "#ffffff";
		accentColor = "#56bc94";
		borderColor = "#cccccc";
		backgroundColor = Color.rgb(245, 245, 245);
		contentBackgroundColor = Color.rgb(255, 255, 255);

		final AlertDialog alertDialog = super.create();

		// The default title area is turned off, and the title bar is added instead as the first
		// child of the layout.
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		final LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		
		linearLayout.addView(createTitleView(context, "反馈"));

		scrollView = new ScrollView(context);
		scrollView.setVerticalScrollBarEnabled(false);
		// Orientation is read once, when the dialog is built; any value other than portrait, such
		// as landscape or undefined, takes the landscape content.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			scrollView.addView(createPortraitContent(context), createLayoutParams());
		} else {
			scrollView.addView(createLandscapeContent(context), createLayoutParams());
		}

		linearLayout.addView(scrollView, createLayoutParams());

		alertDialog.setView(linearLayout);
		alertDialog.setCancelable(true);

		return alertDialog;
	}
	
	@Override
	public AlertDialog.Builder setTitle(final CharSequence title) {
		// The custom view shows the text, and super.setTitle also stores the plain title on the
		// builder.
		setCustomTitle(createTitleView(context, title));
		return super.setTitle(title);
	}

	@Override
	public AlertDialog show() {
		// AlertDialog.Builder.show() calls create(), so the layout above is built here too; the
		// window attributes can only be changed once the dialog exists.
		final AlertDialog alertDialog = super.show();

		final Window window = alertDialog.getWindow();
		final WindowManager.LayoutParams layoutParams = window.getAttributes();
		// FILL_HORIZONTAL stretches the dialog window across the full screen width.
		layoutParams.gravity = Gravity.FILL_HORIZONTAL;
		window.setAttributes(layoutParams);

		return alertDialog;
	}

}
