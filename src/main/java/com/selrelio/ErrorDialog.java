/*
 * Builds a full-screen, untitled, non-cancelable Dialog showing a background image from the assets
 * and one button anchored at the bottom centre. The listener must be set before create(), because
 * create attaches the click handler only if a listener exists at that moment. A click dismisses
 * the dialog first, then calls positive(). positiveButton is replaced each time viewLayout runs,
 * so it always refers to the button of the most recently built layout.
 */
package com.selrelio;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ErrorDialog {
	/**
	 * Read only inside create(); setting it after create() has no effect on a dialog already
	 * built.
	 */
	private PositiveListener positiveButtonClickListener;
	private Button positiveButton;
	private Context context;

	public ErrorDialog(Context context) {
		this.context = context;
	}

	/**
	 * Child that fills the whole frame and stretches any content with FIT_XY, ignoring aspect
	 * ratio.
	 */
	private ImageView bgView() {
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				Gravity.CENTER);

		ImageView bv = new ImageView(context);
		bv.setLayoutParams(layoutParams);
		bv.setScaleType(ImageView.ScaleType.FIT_XY);
		return bv;
	}

	private Button buttonView() {
		// Fixed 240 by 100 pixel size, not density-scaled, placed at bottom centre of the frame.
		LayoutParams layoutParams = new LayoutParams(240, 100, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		Button button = new Button(context);
		button.setLayoutParams(layoutParams);
		button.setLayoutParams(layoutParams);
		return button;
	}

	/**
	 * Returns null when the asset can't be opened or decoded; exceptions are printed and
	 * swallowed, and the stream is closed in finally on every path.
	 */
	private static Bitmap fromAssetsBitmap(Context context, String path) {
		AssetManager am = context.getAssets();
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = am.open(path);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	private View viewLayout() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		FrameLayout layout = new FrameLayout(context);
		layout.setLayoutParams(layoutParams);
		// A null bitmap from a missing asset is passed on unchanged to the BitmapDrawable.
		Bitmap b = fromAssetsBitmap(context, "imageOther/bg.jpg");
		layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
				b));
		layout.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
		layout.addView(bgView());
		// Stored in the field so create() can attach the click listener to this exact button.
		positiveButton = buttonView();
		layout.addView(positiveButton);

		return layout;
	}

	public Dialog create() {
		final Dialog dialog = new Dialog(context);
		// Window features must be requested before any content is added, so this has to stay ahead
		// of addContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attr = window.getAttributes();
		// MATCH_PARENT on both axes plus zero decor padding makes the dialog cover the whole
		// screen.
		attr.width = LayoutParams.MATCH_PARENT;
		attr.height = LayoutParams.MATCH_PARENT;
		window.setAttributes(attr);

		View view = viewLayout();

		dialog.addContentView(view, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Without a listener the button gets no click handler, and since the dialog is not
		// cancelable it can't be closed from the dialog itself.
		if (positiveButtonClickListener != null) {
			positiveButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Dismiss happens before the callback so the callback can show other UI
					// without this dialog on top.
					dialog.dismiss();
					positiveButtonClickListener.positive();
				}
			});
		}
		dialog.setContentView(view);
		return dialog;
	}

	public PositiveListener getPositiveButtonClickListener() {
		return positiveButtonClickListener;
	}

	public void setPositiveButtonClickListener(
			PositiveListener positiveButtonClickListener) {
		this.positiveButtonClickListener = positiveButtonClickListener;
	}

	public interface PositiveListener {
		public void positive();
	}

}
