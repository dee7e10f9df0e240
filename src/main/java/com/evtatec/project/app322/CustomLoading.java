/*
 * Wraps a styled Dialog that shows a semi-transparent progress layout with a message and cannot be
 * cancelled by the user. The Dialog is built in the constructor, but its content and message view
 * exist only after showDialog or initDialog runs, so setText must come after one of them;
 * closeDialog dismisses it.
 */
package com.evtatec.project.app322;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class CustomLoading {
	private Context context;
	private Dialog dialog;
	private TextView msg_init;
	/**
	 * Default message; the two-argument constructor replaces it, and a null message keeps the
	 * layout's own text.
	 */
	private String down_msg = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\u053a\ufffd...";

	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
			dialog.dismiss();
		}
	};

	public CustomLoading(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.cdialog);
		dialog.setOnCancelListener(onCancelListener);
	}

	public CustomLoading(Context context, String msg) {
		this.context = context;
		down_msg = msg;
		dialog = new Dialog(context, R.style.cdialog);
		dialog.setOnCancelListener(onCancelListener);
	}

	@SuppressLint("NewApi")
	public void initDialog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View progressView = inflater.inflate(R.layout.progressbar, null);
		// Outside touches and the back key cannot close it, so closeDialog is the way to remove
		// it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(progressView);
		WindowManager.LayoutParams lp = dialog.getWindow()
				.getAttributes();
		// 0.7 alpha makes the whole dialog window partly transparent.
		lp.alpha = 0.7f;
		dialog.getWindow().setAttributes(lp);
		msg_init = (TextView) dialog.findViewById(R.id.down_msg);
		if (down_msg != null) {
			msg_init.setText(down_msg);
		}
		dialog.show();

	}

	public void setProgress(long progressValue) {

	}

	public void setText(String string) {
		msg_init.setText(string);
	}

	public void showDialog() {
		initDialog();
	}

	public void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	public boolean isShowing(){
		return dialog.isShowing();
	}
}
