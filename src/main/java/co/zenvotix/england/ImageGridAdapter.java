/*
 * Feeds the wallpaper grid. Each cell shows the title from column 2 and a thumbnail whose drawable
 * name is in column 3, loaded synchronously through the shared image loader.
 */
package co.zenvotix.england;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageGridAdapter extends BaseAdapter {
	private Context context;
	String[][] items;

	public ImageGridAdapter(Context context, String[][] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	/**
	 * Returns the position itself, not the row, so callers index the items array directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled cell is reused as it is; a new one is inflated only when none is passed in.
		if (convertView == null)	convertView = inflater.inflate(R.layout.showimage, null);
		String img = items[position][3].toString();		
		((TextView) convertView.findViewById(R.id.textView1)).setText(items[position][2].toString());
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
		String imgUrl = "drawable://" + EnglandApplication.getAppContext().getResources().getIdentifier(img, "drawable",
				EnglandApplication.getAppContext().getPackageName());
		imageView.setImageBitmap(ImageLoader.getInstance().loadImageSync(imgUrl));
		return convertView;
	}

}
