/* Stand-in for the scrolling banner library (net.yibee.scrollimage), which no registry serves:
 * the banner's pager, a plain support-v4 ViewPager usable from layouts. */
package net.yibee.scrollimage.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ImageScroll extends ViewPager {

	public ImageScroll(Context context) {
		super(context);
	}

	public ImageScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
