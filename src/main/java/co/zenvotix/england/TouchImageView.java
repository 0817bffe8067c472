/*
 * Draws the picture through fitMatrix followed by zoomMatrix. fitMatrix is rebuilt whenever the
 * size changes. A pinch feeds zoomBy; drags and flings reach panBy only while the picture is
 * zoomed. Every change ends in panBy, which clamps the picture and applies the combined matrix. A
 * fling is driven by ScrollerProxy, with run posted once per animation frame until the scroller
 * finishes.
 */
package co.zenvotix.england;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pinch zoom between MIN_SCALE and MAX_SCALE, pan and fling of a zoomed picture. Unzoomed it
 * cannot scroll, so horizontal swipes go to the pager.
 */
public class TouchImageView extends ImageView implements Runnable {
	static final float MIN_SCALE = 1f;
	static final float MAX_SCALE = 3f;

	/** Fits the picture to the view; zoomMatrix holds the player's zoom and pan on top of it. */
	private final Matrix fitMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	/**
	 * Tracks the scale held in zoomMatrix; 1 means the picture is only fitted.
	 */
	float scale = MIN_SCALE;
	private final ScrollerProxy scroller;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	/**
	 * Last scroller position applied, so each frame pans only by the difference.
	 */
	private int flingX, flingY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scroller = new ScrollerProxy(this, context);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops a running fling.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Unzoomed drags are ignored, leaving the picture centred.
				if (scale > MIN_SCALE) panBy(-distanceX, -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (scale > MIN_SCALE) fling((int) velocityX, (int) velocityY);
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private void fit() {
		// Without a drawable or before layout there is nothing to fit.
		if (getDrawable() == null || getWidth() == 0) return;
		// CENTER keeps the aspect ratio: a 100x200 picture in a 100x100 view scales by 0.5 to
		// 50x100 and sits at x 25 to 75.
		fitMatrix.setRectToRect(new RectF(getDrawable().getBounds()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		zoomMatrix.reset();
		scale = MIN_SCALE;
		// A zero pan still clamps and applies the new combined matrix.
		panBy(0, 0);
	}

	/** Zooms about the focus point, keeping the scale between MIN_SCALE and MAX_SCALE. */
	void zoomBy(float factor, float focusX, float focusY) {
		// From scale 1, a factor of 10 gives 10, clamped to 3; from 3, a factor of 0.01 gives
		// 0.03, clamped to 1.
		float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
		// Scales by the ratio, because zoomMatrix already holds the old scale; for example, 3 to 1
		// is a step of 1/3.
		zoomMatrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
		scale = newScale;
		panBy(0, 0);
	}

	/** Moves the picture, keeping it over the view: a side smaller than the view stays centred. */
	void panBy(float dx, float dy) {
		zoomMatrix.postTranslate(dx, dy);
		RectF rect = imageRect();
		// A second translation corrects whatever the raw move left out of bounds.
		zoomMatrix.postTranslate(bound(rect.left, rect.right, getWidth()), bound(rect.top, rect.bottom, getHeight()));
		Matrix matrix = new Matrix(fitMatrix);
		matrix.postConcat(zoomMatrix);
		setImageMatrix(matrix);
	}

	private static float bound(float start, float end, int size) {
		// For a side that fits, (size - start - end) / 2 centres it; for example 0 to 50 in 100
		// gives 25. For a larger side, a left gap gives -start and a right gap gives size - end,
		// otherwise 0.
		if (end - start <= size) return (size - start - end) / 2;
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	private RectF imageRect() {
		// Maps the drawable's bounds through both matrices to get the picture's on-screen
		// rectangle.
		RectF rect = new RectF(getDrawable().getBounds());
		fitMatrix.mapRect(rect);
		zoomMatrix.mapRect(rect);
		return rect;
	}

	void fling(int velocityX, int velocityY) {
		RectF rect = imageRect();
		// The scroll offset is how far the picture's left and top edges lie off-screen; the range
		// runs from 0 up to the size beyond the view.
		flingX = Math.round(-rect.left);
		flingY = Math.round(-rect.top);
		// Velocities are negated because the offset grows as the finger moves left. For example, a
		// 150-wide picture with left 0 in a 100-wide view flings between 0 and 50.
		scroller.fling(flingX, flingY, -velocityX, -velocityY, 0, Math.max(0, Math.round(rect.width()) - getWidth()),
				0, Math.max(0, Math.round(rect.height()) - getHeight()));
		// Starts the frame loop that run continues.
		postOnAnimation(this);
	}

	/** One frame of a fling. */
	@Override
	public void run() {
		// Stops reposting once the scroller is done.
		if (scroller.isFinished() || !scroller.computeScrollOffset()) return;
		// A growing offset moves the picture left, hence old minus new.
		panBy(flingX - scroller.getCurrX(), flingY - scroller.getCurrY());
		flingX = scroller.getCurrX();
		flingY = scroller.getCurrY();
		postOnAnimation(this);
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// Unzoomed it claims no scroll, so a parent ViewPager takes the swipe.
		if (scale <= MIN_SCALE) return false;
		RectF rect = imageRect();
		// Toward the left it can scroll while the left edge is off-screen; toward the right, while
		// the right edge is past the view.
		return direction < 0 ? rect.left < 0 : rect.right > getWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event.
		scaleDetector.onTouchEvent(event);
		// Pan and fling are skipped during a pinch, so a pinch does not also move the picture.
		if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
		// Every event is consumed, so the view keeps receiving the rest of the gesture.
		return true;
	}
}
