/*
 * Keeps the full-image screen in step with the pager. On selection it copies columns 1, 2, 3 and 7
 * of the chosen row into the activity's image fields and rebuilds the menu. On a scroll state
 * change it shows or hides the current page's label box, hidden when labelsHidden is 1.
 */
package co.zenvotix.england;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.RelativeLayout;

class FullImagePageChangeListener implements OnPageChangeListener {
    final FullImageActivity activity;

    FullImagePageChangeListener(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    	// The box is found by the tag set in the pager adapter, "labelbox" plus the page index, so
    	// page 2 is "labelbox2".
    	activity.labelBox = (RelativeLayout) activity.viewPager.findViewWithTag("labelbox" + activity.viewPager.getCurrentItem());
    	if (activity.labelsHidden == 1) activity.labelBox.setVisibility(View.GONE);
        else activity.labelBox.setVisibility(View.VISIBLE);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.imageName = activity.wallpapers[position][1].toString();
        activity.imageTitle = activity.wallpapers[position][2].toString();
        activity.thumbnailName = activity.wallpapers[position][3].toString();
        activity.imageInfo = activity.wallpapers[position][7].toString();
        activity.supportInvalidateOptionsMenu();
    }
}
