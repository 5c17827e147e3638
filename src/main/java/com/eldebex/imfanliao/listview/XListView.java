/*
 * Extends ListView with a pull-down header for refresh and a pull-up footer for loading more, both
 * driven by onTouchEvent. Moves resize the header height or the footer bottom margin at a 1/1.8
 * drag ratio and set hint states. On release a refresh or load may start through ListViewListener,
 * and a Scroller animates the header or footer back, with scrollTarget choosing which one
 * computeScroll updates. Callers end each cycle with stopRefresh or stopLoadMore.
 */
package com.eldebex.imfanliao.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XListView extends ListView implements OnScrollListener {
	/**
	 * -1 marks no reference point; onTouchEvent seeds it from the first event after a reset.
	 */
	private float lastY = -1;// save event y
	private Scroller scroller;// used for scroll back
	private OnScrollListener outerScrollListener;// user's scroll listener
	private XListViewHeader header;
	RelativeLayout headerContent;
	/**
	 * This is the header height a pull must exceed to refresh. It is 0 until assigned, so before
	 * then any visible header counts.
	 */
	int pullRefreshHeight;
	private boolean pullRefreshEnabled = true;// 是否启用下拉刷新
	private boolean refreshing = false; // is refreashing.
	public TextView headerTimeView;
	public boolean showRefreshTime = true;// 是否显示上次刷新时间

	private XListViewFooter footer;
	private boolean pullLoadEnabled;// 是否开启上拉加载
	private boolean footerAdded = false;
	private boolean loading; // is loading

	private ListViewListener listener;

	private int totalItemCount;

	/**
	 * 0 makes computeScroll animate the header height and 1 the footer bottom margin; it is set
	 * before each startScroll.
	 */
	private int scrollTarget;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The view listens to its own scroll events through super, because the setOnScrollListener
		// override below only stores the caller's listener.
		super.setOnScrollListener(this);
		// init header view
		header = new XListViewHeader(context);
		headerContent = (RelativeLayout) header
				.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) header
				.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);
		// footer view
		footer = new XListViewFooter(context);
		// init header height
		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderHeightListener(this));
	}

	private void notifyScroll() {
		if (outerScrollListener != null
				&& outerScrollListener instanceof ListViewScrollListener) {
			ListViewScrollListener listener = (ListViewScrollListener) outerScrollListener;
		}
	}

	private void resetHeader() {
		int height = header.getVisibleHeight();
		if (height == 0) {
			return;
		}
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= pullRefreshHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > pullRefreshHeight) {
			finalHeight = pullRefreshHeight;
		}
		scrollTarget = 0;
		// Example with refreshing on, height 150 and threshold 100: the header scrolls from 150 by
		// -50 to 100 over 100 ms. With refreshing off it scrolls by -150 to 0.
		scroller.startScroll(0, height, 0, finalHeight - height, 100);
		invalidate();
	}

	/**
	 * loading is set before onLoadMore, so further releases start no second load until
	 * stopLoadMore clears it.
	 */
	final void startLoadMore() {
		loading = true;
		footer.setState(2);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/**
	 * enable pull down refresh feature.
	 */
	public final void enablePullRefresh() {
		this.pullRefreshEnabled = true;
		if (!pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	public final void setFooterVisibility(int visibility) {
		footer.setVisibility(visibility);
	}

	public final void setXListViewListener(ListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * enable or disable pull up load more feature.
	 * 
	 * @param pullLoadEnabled
	 */
	public final void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
		// Disabling collapses the footer and drops its click handler. Enabling also clears loading
		// and resets the hint to state 0.
		if (!this.pullLoadEnabled) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			loading = false;
			footer.show();
			footer.setState(0);
			footer.setOnClickListener(new FooterClickListener(this));
		}
	}

	/**
	 * stop refresh, reset header view.
	 */
	public final void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeader();
		}
	}

	/**
	 * stop load more, reset footer view.
	 */
	public final void stopLoadMore() {
		if (loading) {
			loading = false;
			footer.setState(0);
		}
	}

	@Override
	public void computeScroll() {
		// Each frame of a running scroll writes the Scroller's current value to the target chosen
		// by scrollTarget and requests another draw, until the scroll ends.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScroll();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		// send to user's listener
		if (outerScrollListener != null) {
			outerScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// send to user's listener
		if (outerScrollListener != null) {
			outerScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is the step since the previous event in screen coordinates, positive when
			// moving down.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				float newHeight = (deltaY / 1.8f);
				// Pulls are damped, so a 90 px drag grows the header by 50 px; setVisibleHeight
				// clamps results below 0.
				header.setVisibleHeight((int) newHeight
						+ header.getVisibleHeight());
				if (pullRefreshEnabled && !refreshing) {
					if (header.getVisibleHeight() > pullRefreshHeight) {
						header.setState(1);
					} else {
						header.setState(0);
					}
				}
				setSelection(0); // scroll to top each time
				notifyScroll();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up.
				float newHeight = -deltaY / 1.8f;
				// Upward pulls use the same 1.8 damping. A margin above 50 px arms the ready hint,
				// and setBottomMargin ignores negative values.
				int bottenMargin = (int) newHeight + footer.getBottomMargin();
				if (pullLoadEnabled && !loading) {
					if (bottenMargin > 50) {
						footer.setState(1);
					} else {
						footer.setState(0);
					}
				}
				footer.setBottomMargin(bottenMargin);
			}
			break;
		default:
			lastY = -1; // reset
			// Any other action, such as a release, is handled here. At the top, a header taller
			// than pullRefreshHeight starts a refresh; at the bottom, a footer margin over 50
			// starts a load; either one is then animated back.
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullRefreshEnabled
						&& header.getVisibleHeight() > pullRefreshHeight) {
					refreshing = true;
					header.setState(2);
					if (listener != null) {
						listener.onRefresh();
						// The refresh time text is only updated when a listener exists and
						// showRefreshTime is set.
						SimpleDateFormat formatter = new SimpleDateFormat(
								"MM-dd HH:mm:ss");
						Date curDate = new Date(System.currentTimeMillis());
						String nowStr = formatter.format(curDate);
						if (showRefreshTime) {
							headerTimeView.setText(nowStr);
						}
					}
				}
				// This runs after refreshing is set, so resetHeader stops at pullRefreshHeight
				// instead of closing the header.
				resetHeader();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (pullLoadEnabled && !loading && footer.getBottomMargin() > 50) {
					startLoadMore();
				}
				// scroll the footer back
				int bottomMargin = footer.getBottomMargin();
				if (bottomMargin > 0) {
					scrollTarget = 1;
					scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 100);
					invalidate();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// add the footer view only once
		if (!footerAdded) {
			// addFooterView comes before super.setAdapter, so the adapter that ListView wraps
			// includes the footer.
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		outerScrollListener = listener;
	}

}
