/*
 * An ImageView in MATRIX scale type and a ClipFrameView overlay both fill the layout, and one
 * Matrix holds the image's scale and offset. setImage, or onLayout once the size is known, fits
 * the image to frameRect. onTouchEvent sends pinches to the ScaleGestureDetector and drags to
 * postTranslate, and clip draws the ImageView into a bitmap and cuts frameRect out of it.
 * frameRect is recomputed from the current size on every call, so the overlay, the fit and the
 * crop use the same square.
 */
package com.quadano.activity.logocut.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows an image under a square clip frame. The image can be moved with one finger and zoomed
 * with two; clip() returns the part of the image inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {
	// Space between the frame and the left and right edges, in dp
	private static final int FRAME_PADDING_DP = 20;

	private ImageView imageView;
	private ClipFrameView frameView;
	/**
	 * The only transform of the image; gestures post-multiply it, so each change applies on top of
	 * the earlier ones.
	 */
	private final Matrix matrix = new Matrix();
	private ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;
	/**
	 * The pointer count that lastX and lastY were measured with; it is set to 0 after a release so
	 * the next touch starts fresh.
	 */
	private int lastPointerCount;
	/**
	 * Set when an image arrives before the first layout, so onLayout can fit it then.
	 */
	private boolean fitPending;

	public ClipImageLayout(Context context) {
		this(context, null);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		// ImageView applies setImageMatrix only in MATRIX scale type.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		frameView = new ClipFrameView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(imageView, lp);
		// Added after the image view, so it draws on top of it.
		addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (imageView.getDrawable() == null) {
					return true;
				}
				// Scaling about the focus point keeps the spot between the fingers still; a factor
				// of 1.1 enlarges the image by 10%.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				imageView.setImageMatrix(matrix);
				return true;
			}
		});
	}

	/**
	 * Shows the image, scaled so that it covers the frame and centred on it.
	 */
	public void setImage(Drawable drawable, Activity activity) {
		imageView.setImageDrawable(drawable);
		if (getWidth() > 0 && getHeight() > 0) {
			fitImage();
		} else {
			fitPending = true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (fitPending && getWidth() > 0) {
			fitPending = false;
			fitImage();
		}
	}

	private void fitImage() {
		Drawable d = imageView.getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF frame = frameRect();
		// The larger ratio makes the image cover the frame. A 600x600 frame and a 1200x800 image
		// give ratios 0.5 and 0.75, so the scale is 0.75 and the image becomes 900x600; the
		// translate below splits its extra width evenly.
		float scale = Math.max(frame.width() / d.getIntrinsicWidth(), frame.height() / d.getIntrinsicHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(frame.centerX() - d.getIntrinsicWidth() * scale / 2,
				frame.centerY() - d.getIntrinsicHeight() * scale / 2);
		imageView.setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// The move uses the mean of all pointers, so zooming does not make the image jump
		float x = 0;
		float y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		// Adding or lifting a finger moves the mean; re-basing here stops the image from jumping
		// by that shift.
		if (count != lastPointerCount) {
			lastX = x;
			lastY = y;
			lastPointerCount = count;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (imageView.getDrawable() != null) {
					matrix.postTranslate(x - lastX, y - lastY);
					imageView.setImageMatrix(matrix);
				}
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastPointerCount = 0;
				break;
		}
		return true;
	}

	/**
	 * Returns what lies inside the frame, at the size it has on screen.
	 */
	public Bitmap clip() {
		// Only the image view is drawn, so the dimmed overlay and the border are not in the
		// result.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		imageView.draw(canvas);
		RectF frame = frameRect();
		return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
	}

	// The square frame: full width less the padding, centred vertically
	RectF frameRect() {
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FRAME_PADDING_DP,
				getResources().getDisplayMetrics());
		// Example: a 1080-pixel-wide view at density 3 has 60 px of padding, so the side is 960
		// unless the view is shorter than that.
		float side = Math.min(getWidth() - 2 * padding, getHeight());
		float left = (getWidth() - side) / 2;
		float top = (getHeight() - side) / 2;
		return new RectF(left, top, left + side, top + side);
	}

	/** Dims everything outside the frame and draws its border. */
	class ClipFrameView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		ClipFrameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			RectF frame = frameRect();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xAA000000);
			// The top and bottom strips span the full width, while the side strips only cover
			// frame.top to frame.bottom, so no area is darkened twice.
			canvas.drawRect(0, 0, getWidth(), frame.top, paint);
			canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
			canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
			canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
			canvas.drawRect(frame, paint);
		}
	}
}
