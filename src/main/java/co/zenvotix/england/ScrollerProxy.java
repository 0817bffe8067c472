/*
 * Gives one fling interface over Scroller and OverScroller, choosing one in the constructor by API
 * level and forwarding each call to it. A caller starts a fling, then keeps calling
 * computeScrollOffset and reading getCurrX and getCurrY until it returns false. forceFinished can
 * stop the motion early, and isFinished reports whether it has ended.
 */
package co.zenvotix.england;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Wrapper class for {@link android.widget.Scroller} and {@link android.widget.OverScroller}.
 * <p/>
 * Provides a unified access to both Scroller classes: Scroller below API level 9, OverScroller from 9 on.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class ScrollerProxy {	
    Scroller scroller;
    OverScroller overScroller;
    /**
     * Set once in the constructor; only the scroller matching this flag is created, and the other
     * field stays null.
     */
    boolean usesLegacyScroller;
    final TouchImageView view;
    
    public ScrollerProxy(TouchImageView view, Context context) {
    	this.view = view;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.usesLegacyScroller = true;
            this.scroller = new Scroller(context);
        } else {
            this.usesLegacyScroller = false;
            this.overScroller = new OverScroller(context);
        }
    }

    /**
     * The position is clamped to minX..maxX and minY..maxY, so a fling stops at those pixel
     * bounds.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (this.usesLegacyScroller)
            this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        else
        	this.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    /**
     * Passing true stops the current motion where it is.
     */
    public void forceFinished(boolean finished) {
        if (this.usesLegacyScroller)
            this.scroller.forceFinished(finished);
        else
        	this.overScroller.forceFinished(finished);
    }

    public boolean isFinished() {
        if (usesLegacyScroller)
            return this.scroller.isFinished();
        else
            return this.overScroller.isFinished();
    }

    /**
     * Returns true while motion is still running and advances the current position; call it before
     * getCurrX and getCurrY on each frame.
     */
    public boolean computeScrollOffset() {
        if (usesLegacyScroller)
            return this.scroller.computeScrollOffset();
        else {
            return this.overScroller.computeScrollOffset();
        }
    }

    public int getCurrX() {
        if (this.usesLegacyScroller)
            return this.scroller.getCurrX();
        else
            return this.overScroller.getCurrX();
    }

    public int getCurrY() {
        if (this.usesLegacyScroller)
            return this.scroller.getCurrY();
        else
            return this.overScroller.getCurrY();
    }

}
