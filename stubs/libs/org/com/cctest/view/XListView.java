/* Stand-in for the XListView pull-to-refresh list (org.com.cctest.view), which no registry
 * serves: a ListView with a code-made header showing the refresh state and time (a downward pull
 * of more than 50 px at the top, released, refreshes) and a "加载更多" footer that loads more
 * when tapped. */
package org.com.cctest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final float PULL_THRESHOLD = 50f;
	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_READY = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新...";
	private static final String TEXT_MORE = "加载更多";
	private static final String TEXT_LOADING = "正在加载...";

	private IXListViewListener listener;
	private TextView header;
	private TextView footer;
	private boolean footerAdded;
	private boolean refreshing;
	private boolean loading;
	private String refreshTime;
	private float startY = -1;
	private boolean ready;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(pad, pad, pad, pad);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad, pad, pad);
		footer.setText(TEXT_MORE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		updateHeader();
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	/**
	 * In this stub, passing false does nothing and a footer once added stays. XListView's own
	 * setPullLoadEnable(false) hides the footer and stops its clicks.
	 */
	public void setPullLoadEnable(boolean enable) {
		if (enable && !footerAdded) {
			addFooterView(footer, null, true);
			footerAdded = true;
		}
	}

	public void stopRefresh() {
		refreshing = false;
		updateHeader();
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText(TEXT_MORE);
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		updateHeader();
	}

	/** A tap on the footer row loads more instead of reaching the OnItemClickListener. */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (footerAdded && (view == footer
				|| (getAdapter() != null && position == getAdapter().getCount() - 1))) {
			startLoadMore();
			return true;
		}
		return super.performItemClick(view, position, id);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		handleTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void handleTouch(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getRawY();
			ready = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY < 0) {
				startY = ev.getRawY();
			}
			if (!refreshing) {
				ready = atTop() && ev.getRawY() - startY > PULL_THRESHOLD;
				updateHeader();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (startY >= 0 && !refreshing && atTop()
					&& (ready || ev.getRawY() - startY > PULL_THRESHOLD)) {
				startRefresh();
			}
			startY = -1;
			ready = false;
			updateHeader();
			break;
		default:
			break;
		}
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	private void startRefresh() {
		if (listener == null) {
			return;
		}
		refreshing = true;
		updateHeader();
		listener.onRefresh();
	}

	private void startLoadMore() {
		if (loading || !footerAdded || listener == null) {
			return;
		}
		loading = true;
		footer.setText(TEXT_LOADING);
		listener.onLoadMore();
	}

	private void updateHeader() {
		String state = refreshing ? TEXT_REFRESHING : (ready ? TEXT_READY : TEXT_PULL);
		header.setText(refreshTime == null ? state : state + "\n最近更新: " + refreshTime);
	}
}
