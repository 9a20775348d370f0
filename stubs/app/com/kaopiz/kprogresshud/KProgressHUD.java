// Small working replacement for the KProgressHUD library (not served), with the members the
// screens call: a dialog showing the label, a determinate bar and the details line, open until
// dismiss().
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

	public enum Style {
		BAR_DETERMINATE
	}

	private final Dialog dialog;
	private final TextView label;
	private final ProgressBar bar;
	private final TextView details;

	public KProgressHUD(Context context) {
		dialog = new Dialog(context);
		dialog.setCancelable(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(48, 48, 48, 48);
		label = new TextView(context);
		bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		details = new TextView(context);
		layout.addView(label);
		layout.addView(bar);
		layout.addView(details);
		dialog.setContentView(layout);
	}

	public KProgressHUD setStyle(Style style) {
		return this;
	}

	public KProgressHUD setLabel(String text) {
		label.setText(text);
		return this;
	}

	public KProgressHUD setMaxProgress(int max) {
		bar.setMax(max);
		return this;
	}

	public KProgressHUD show() {
		dialog.show();
		return this;
	}

	public void setProgress(int progress) {
		bar.setProgress(progress);
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public KProgressHUD setDetailsLabel(String text) {
		details.setText(text);
		return this;
	}
}
