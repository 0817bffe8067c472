/*
 * Builds the pages of the full-image pager. Each page is inflated from a layout, gets five label
 * texts from columns 2 to 6 of its row and shows the image named in column 1. instantiateItem adds
 * the page to the container and returns its root view as the page object. destroyItem recycles
 * that page's bitmap and then removes the view. The label box is tagged "labelbox" plus the
 * position, so page 4 gets "labelbox4", which lets the page-change listener find it.
 */
package co.zenvotix.england;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePagerAdapter extends PagerAdapter {

	private Context context;
	/**
	 * Holds the bitmap of the page built most recently, which can differ from the visible page
	 * because the pager also builds neighbouring pages.
	 */
	Bitmap currentBitmap;
	String[][] items;

	public ImagePagerAdapter(Context context, String[][] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the inflated root view, cast to RelativeLayout; the identity
		// comparison ties a view to its page.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attach set to false because the view is added to the container explicitly
		// further down.
		View itemView = inflater.inflate(R.layout.viewpager, container, false);
		String img = items[position][1].toString();
		String txt1 = items[position][2].toString();
		String txt2 = items[position][3].toString();
		String txt3 = items[position][4].toString();
		String txt4 = items[position][5].toString();
		String txt5 = items[position][6].toString();
		((TextView) itemView.findViewById(R.id.imageLabel)).setText(txt1);
		((TextView) itemView.findViewById(R.id.imageLabel2)).setText(txt2);
		((TextView) itemView.findViewById(R.id.imageLabel3)).setText(txt3);
		((TextView) itemView.findViewById(R.id.imageLabel4)).setText(txt4);
		((TextView) itemView.findViewById(R.id.imageLabel5)).setText(txt5);
		itemView.findViewById(R.id.boxLabel).setTag("labelbox" + position);
		TouchImageView imageView = (TouchImageView) itemView.findViewById(R.id.full_image_view);		
		String imgUrl = "drawable://" + EnglandApplication.getAppContext().getResources().getIdentifier(img, "drawable",
				EnglandApplication.getAppContext().getPackageName());
		currentBitmap = ImageLoader.getInstance().loadImageSync(imgUrl);
		imageView.setImageBitmap(currentBitmap);
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View itemView = (View) object;
		ImageView imageView = (ImageView) itemView.findViewById(R.id.full_image_view);
		// The cast relies on the image having been set with setImageBitmap in instantiateItem,
		// which yields a BitmapDrawable.
		BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
		if (drawable != null) {
		    Bitmap bitmap = drawable.getBitmap();
		    if (bitmap != null) {
		        bitmap.recycle();
		    }
		}
		container.removeView(itemView);
	}
}
