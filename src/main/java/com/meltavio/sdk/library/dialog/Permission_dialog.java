package com.meltavio.sdk.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavio.sdk.v3.utils.Utils;

/**
 * 权限申请Dialog
 */
public class Permission_dialog extends Dialog {
	/**
	 * Passed as the which argument to the button listeners, so one listener can tell the two
	 * buttons apart.
	 */
	private static final int POSITIVE_BUTTON = DialogInterface.BUTTON_POSITIVE;
	private static final int NEGATIVE_BUTTON = DialogInterface.BUTTON_NEGATIVE;

	public Permission_dialog(Context context) {
		super(context);
	}

	public Permission_dialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		private String message;
		private String title;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;

		private DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 *
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 *
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			// The resource must be plain text: getText returns a CharSequence, and the String cast
			// fails for styled text.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 *
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			// Same plain-text rule as setMessage(int).
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 *
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog. If a message is set, the
		 * contentView is not added to the Dialog
		 *
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 *
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
			// Same plain-text rule as setMessage(int).
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}


		/**
		 * Set the negative button resource and it's listener
		 *
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			// Same plain-text rule as setMessage(int).
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}


		/**
		 * Builds the dialog without showing it; style, layout and view ids are looked up by name
		 * through Utils.getIdentifier, so those resource names must exist.
		 */
		public Permission_dialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final Permission_dialog dialog = new Permission_dialog(
					context, Utils.getIdentifier("hand_v3_permission_dialog_style", "style"));
			// Back presses and outside taps never close it, so closing is left to the button
			// listeners.
			dialog.setCancelable(false);
			View layout = inflater.inflate(Utils.getIdentifier("hand_v3_permission_dialog", "layout"), null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// set the Dialog title
			((TextView) layout.findViewById(Utils.getIdentifier("permission_title", "id"))).setText(title);
			// set the confirm button
			if (positiveButtonText != null) {
				((TextView) layout.findViewById(Utils.getIdentifier("permission_positiveTextView", "id")))
						.setText(positiveButtonText);
				// Without a listener the button still shows its text, but a click does nothing.
				if (positiveButtonClickListener != null) {
					((TextView) layout.findViewById(Utils.getIdentifier("permission_positiveTextView", "id")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											POSITIVE_BUTTON);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(Utils.getIdentifier("permission_positiveTextView", "id")).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((TextView) layout.findViewById(Utils.getIdentifier("permission_negativeTextView", "id")))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((TextView) layout.findViewById(Utils.getIdentifier("permission_negativeTextView", "id")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											NEGATIVE_BUTTON);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(Utils.getIdentifier("permission_negativeTextView", "id")).setVisibility(
						View.GONE);
			}

			// An empty message shows the built-in msg.
			String msg = "为了提供更好的游戏体验及保障游戏账号安全，我们需要申请获取手机设备信息，用于提供基本游戏服务。";
			// set the content message
			if (message != null) {
				TextView tv = (TextView) layout.findViewById(Utils.getIdentifier("permission_message", "id"));
				// append adds the text after any text the layout already holds.
				tv.append(TextUtils.isEmpty(message) ? msg : message);
				// A transparent highlight leaves no colored background when a clickable span in
				// the text is tapped.
				tv.setHighlightColor(context.getResources().getColor(
						android.R.color.transparent));
			} else if (contentView != null) {
				// if no message set add the contentView to the dialog body
				((LinearLayout) layout.findViewById(Utils.getIdentifier("permission_content", "id")))
						.removeAllViews();
				((LinearLayout) layout.findViewById(Utils.getIdentifier("permission_content", "id")))
						.addView(contentView, new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT));
			}
			// The inflated layout becomes the whole dialog content after the earlier
			// addContentView.
			dialog.setContentView(layout);
			return dialog;
		}
	}

	//点击事件
	public static class RecordClickSpan extends ClickableSpan {

		/**
		 * Clickable spans draw in a fixed pink with no underline, replacing the default link
		 * style.
		 */
		@Override public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#ff1493"));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
		}
	}

}
