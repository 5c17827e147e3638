/*
 * Fluent builder for StyledDialog built on the customdialog layout. Each setter records its value
 * and returns the builder for chaining. create() inflates the layout, sets the title, shows or
 * hides each button, and fills the content area with a message or a custom view. Button clicks go
 * through PositiveClickListener and NegativeClickListener. These read the listener fields from
 * this builder when the click happens, so a later setPositiveButton or setNegativeButton call
 * changes what an already created dialog does.
 */
package com.eldebex.imfanliao.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

public final class CustomDialogBuilder {

	// Input fields:
	private Context context;
	private String title, positiveText, negativeText, message;
	private View customView;
	/**
	 * Package-private so the click listener classes can read them through their builder reference.
	 */
	DialogInterface.OnClickListener positiveListener, negativeListener;

	// Constructor:
	public CustomDialogBuilder(Context context) {
		this.context = context;
	}

	// Public methods:
	public final StyledDialog create() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		StyledDialog dialog = new StyledDialog(context);
		View dialogLayout = inflater.inflate(R.layout.customdialog, null);

		dialog.addContentView(dialogLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) dialogLayout.findViewById(R.id.dialog_title))
				.setText(title);

		// A null text hides the button with GONE. Non-null text with a null listener shows a
		// button that gets no click handler here.
		if (positiveText != null) {
			((Button) dialogLayout.findViewById(R.id.dialog_positive))
					.setText(positiveText);
			// The wrapper only forwards the click; the dialog stays open unless the supplied
			// listener dismisses it.
			if (positiveListener != null)
				((Button) dialogLayout.findViewById(R.id.dialog_positive))
						.setOnClickListener(new PositiveClickListener(this,
								dialog));
		} else {
			dialogLayout.findViewById(R.id.dialog_positive).setVisibility(
					View.GONE);
		}

		if (negativeText != null) {
			((Button) dialogLayout.findViewById(R.id.dialog_negative))
					.setText(negativeText);
			if (negativeListener != null)
				((Button) dialogLayout.findViewById(R.id.dialog_negative))
						.setOnClickListener(new NegativeClickListener(this,
								dialog));
		} else {
			dialogLayout.findViewById(R.id.dialog_negative).setVisibility(
					View.GONE);
		}

		// A message is shown as text in the content area.
		if (message != null) {
			// The message view is appended after whatever the layout already holds in its content
			// container.
			TextView messageView = new TextView(context);
			messageView.setText(message);
			((LinearLayout) dialogLayout.findViewById(R.id.content))
					.addView(messageView);
		}
		// A message takes precedence: customView is placed only when message is null, after the
		// content container is emptied.
		if (message == null && customView != null) {
			((LinearLayout) dialogLayout.findViewById(R.id.content))
					.removeAllViews();
			((LinearLayout) dialogLayout.findViewById(R.id.content))
					.addView(customView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Sets the same inflated layout, which already carries the title, buttons and content
		// configured above.
		dialog.setContentView(dialogLayout);
		return dialog;
	}

	public final CustomDialogBuilder setTitle(String title) {

		this.title = title;
		return this;
	}

	public final CustomDialogBuilder setMessage(String message) {

		this.message = message;
		return this;
	}

	public final CustomDialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener listener) {

		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public final CustomDialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {

		negativeText = text;
		negativeListener = listener;
		return this;
	}

}
