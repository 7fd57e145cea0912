package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.example.adapter.HorizontalScrollViewAdapter;

/**
 * A horizontal strip of items made by a HorizontalScrollViewAdapter inside its LinearLayout child.
 * It reports taps on items and the first item shown whenever that changes.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	public interface CurrentImageChangeListener {
		void onCurrentImgChanged(int position, View viewIndicator);
	}

	public interface OnItemClickListener {
		void onClick(View view, int position);
	}

	private CurrentImageChangeListener mListener;
	private OnItemClickListener mOnClickListener;
	private LinearLayout mContainer;
	/** The first item shown, -1 before the strip is filled. */
	private int mCurrentIndex = -1;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCurrentImageChangeListener(CurrentImageChangeListener mListener) {
		this.mListener = mListener;
	}

	public void setOnItemClickListener(OnItemClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}

	// 用适配器的每一项填充横向列表
	public void initDatas(HorizontalScrollViewAdapter adapter) {
		mContainer = (LinearLayout) getChildAt(0);
		mContainer.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View view = adapter.getView(i, null, mContainer);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnClickListener != null) {
						mOnClickListener.onClick(v, position);
					}
				}
			});
			mContainer.addView(view);
		}
		mCurrentIndex = -1;
		notifyCurrent(0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mContainer == null) {
			return;
		}
		// The first item whose right edge lies past the scrolled-off part is the one shown first.
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			if (mContainer.getChildAt(i).getRight() > l) {
				notifyCurrent(i);
				return;
			}
		}
	}

	private void notifyCurrent(int index) {
		if (index == mCurrentIndex || index >= mContainer.getChildCount()) {
			return;
		}
		mCurrentIndex = index;
		if (mListener != null) {
			mListener.onCurrentImgChanged(index, mContainer.getChildAt(index));
		}
	}
}
