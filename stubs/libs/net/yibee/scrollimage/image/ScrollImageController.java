/* Stand-in for the scrolling banner library (net.yibee.scrollimage), which no registry serves:
 * fills an ImageScroll with one code-made page per entity (image plus title) and keeps one dot
 * per page in the oval layout, the current page's dot highlighted. */
package net.yibee.scrollimage.image;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import net.yibee.scrollimage.common.ScrollImageEntity;

public class ScrollImageController {
	private static final int DOT_COLOR = 0xFFAAAAAA;
	private static final int DOT_SELECTED_COLOR = 0xFFFFFFFF;

	private final Context context;
	private final BitmapUtils bitmapUtils;
	private final List<View> dots = new ArrayList<View>();

	public ScrollImageController(Context context) {
		this.context = context;
		this.bitmapUtils = new BitmapUtils(context);
	}

	public void initViewPagerImage(List<ScrollImageEntity> list, ImageScroll pager,
			LinearLayout ovalLayout) {
		float density = context.getResources().getDisplayMetrics().density;
		final List<View> pages = new ArrayList<View>();
		for (ScrollImageEntity entity : list) {
			FrameLayout page = new FrameLayout(context);
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			page.addView(image, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			TextView title = new TextView(context);
			title.setText(entity.getTitle());
			title.setTextColor(Color.WHITE);
			title.setBackgroundColor(0x80000000);
			int pad = (int) (6 * density);
			title.setPadding(pad, pad, pad, pad);
			page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			bitmapUtils.display(image, entity.getImageUrl());
			pages.add(page);
		}

		dots.clear();
		ovalLayout.removeAllViews();
		int size = (int) (8 * density);
		int margin = (int) (4 * density);
		for (int i = 0; i < pages.size(); i++) {
			View dot = new View(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(margin, margin, margin, margin);
			ovalLayout.addView(dot, lp);
			dots.add(dot);
		}

		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = pages.get(position);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
			}
		});
		markDot(pager.getCurrentItem());
	}

	private void markDot(int position) {
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setBackgroundColor(i == position ? DOT_SELECTED_COLOR : DOT_COLOR);
		}
	}
}
