/*
 * List adapter that loads its rows through the subclass's loadData. While hasMore is true,
 * getCount reports one extra row. In ENDLESS mode that extra row is the one after the last item;
 * in the other modes it is row 0. When getView reaches that row, it shows a spinning indicator and
 * starts a LoadTask. The task's result replaces the items in NONE and PAGINATION, or is appended
 * in ENDLESS. It then updates hasMore, clears the loading state and notifies observers once. A
 * non-null loadingView marks a load in progress, so repeated getView calls don't start a second
 * one.
 */
package com.dorlavia.android.util.widget.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;

import com.dorlavia.android.util.widget.AndroidWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class PListAdapter extends ArrayAdapter {

	public static enum Mode {
		NONE, PAGINATION, ENDLESS;
	}

	private static Logger logger = Logger.getLogger(PListAdapter.class.getName());

	private View loadingView = null;

	/**
	 * Row of the indicator, or -1 when no load is in progress.
	 */
	private int loadingPosition = -1;

	private AtomicBoolean hasMore = new AtomicBoolean(true);

	private int currentPage = 0;

	private Mode mode = Mode.NONE;

	/**
	 * In ENDLESS mode, a result with fewer items than this ends loading.
	 */
	private int pageSize;

	/**
	 * Called from LoadTask.doInBackground; a null return stops loading and leaves the items
	 * unchanged.
	 */
	protected abstract List loadData();

	/**
	 * canRetry is false for every call made by LoadTask.
	 */
	protected abstract void onLoadError(Throwable error, boolean canRetry);

	private final class LoadTask extends AndroidWorker {

		private PListAdapter adapter;

		private final boolean retryOnError;

		public LoadTask() {
			this.adapter = PListAdapter.this;
			this.retryOnError = false;
		}

		@Override
		protected final Object doInBackground() {
			List list = adapter.loadData();
			return list;
		}

		@Override
		protected final void handleResult() {
			try {
				List list = (List) getResult();
				if (list != null) {
					// Notification stays off during the clear and the adds, so observers are
					// notified once at the end.
					adapter.setNotifyOnChange(false);
					switch (mode) {
						case PAGINATION:
							hasMore.set(false);
							break;
						case ENDLESS:
							currentPage++;
							// For example, with a pageSize of 50, a 50-item result keeps loading
							// going and a 30-item result ends it.
							hasMore.set((list != null && list.size() >= pageSize));
							break;
						case NONE:
							hasMore.set(false);
							break;
					}
					switch (mode) {
						case PAGINATION:
							clear();
							break;
						case ENDLESS:
							break;
						case NONE:
							clear();
							break;
					}
					addItems(list);
					switch (mode) {
						case PAGINATION:
						case ENDLESS:
						case NONE:
							if (loadingView != null) {
								loadingView.clearAnimation();
								// If the old loading row now holds an item, a new item view is
								// built; otherwise the indicator itself is hidden.
								View dispatchView = getPositionView(
										loadingPosition, loadingView);
								dispatchView
										.refreshDrawableState();
								loadingView = null;
							}
							loadingPosition = -1;
							break;
					}
					adapter.setNotifyOnChange(true);
					adapter.notifyDataSetChanged();
				} else {
					switch (mode) {
						case PAGINATION:
						case ENDLESS:
						case NONE:
							hasMore.set(false);
							if (loadingView != null) {
								loadingView.clearAnimation();
								View dispatchView = getPositionView(
										loadingPosition, loadingView);
								dispatchView
										.refreshDrawableState();
								loadingView = null;
							}
							loadingPosition = -1;
							break;
					}
				}
			} catch (Throwable e) {
				adapter.setNotifyOnChange(true);
				hasMore.set(false);
				if (loadingView != null) {
					loadingView.clearAnimation();
					loadingView.setVisibility(View.INVISIBLE);
				}
				adapter.notifyDataSetInvalidated();
				onLoadError(e, retryOnError);
			}
		}

	}

	/**
	 * Each super.add notifies observers unless notification has been turned off first.
	 */
	public final void addItems(List list) {
		for (Object o : list) {
			super.add(o);
		}
	}

	private View createLoadingView() {
		LoadingIndicator loadingIndicator = new LoadingIndicator(getContext());
		// One full turn about the centre every 600 ms, repeated without end.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(600);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		loadingIndicator.startAnimation(rotateAnimation);
		return loadingIndicator;
	}

	public PListAdapter(Context context) {
		this(context, new ArrayList());
	}

	private PListAdapter(Context context, List list) {
		super(context, 0);
		if (list != null) {
			addItems(list);
		}
		this.pageSize = 50;
		loadingPosition = -1;
		hasMore.set(true);
		// hasMore is true here, so the count includes the extra row; an empty list gives 1 / 50 =
		// page 0.
		currentPage = getCount() / pageSize;
	}

	/**
	 * With loadingView dropped, the next getView of the loading row starts a new load.
	 */
	public void reset() {
		currentPage = 0;
		loadingView = null;
		hasMore.set(true);
		clear();
	}

	// While more data may follow, one extra row is reserved for the loading indicator.
	@Override
	public int getCount() {
		if (hasMore.get()) {
			switch (mode) {
				case PAGINATION:
				case ENDLESS:
				case NONE:
					return super.getCount() + 1;
			}
		}
		return super.getCount();
	}

	/**
	 * Items in range get a new view from createItemView, and convertView is not reused. Positions
	 * without an item reuse convertView hidden, or get a PlaceholderView.
	 */
	protected final View getPositionView(int position, View convertView) {
		Object item = position >= 0 && position < super.getCount() ? getItem(position)
				: null;
		View view = null;
		if (item == null) {
			if (convertView == null) {
				view = new PlaceholderView(getContext());
			} else {
				convertView.setVisibility(View.INVISIBLE);
				view = convertView;
			}
		} else {
			view = createItemView(item);
		}
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (mode) {
			case PAGINATION:
				if (position == 0 && hasMore.get()) {
					if (loadingView == null) {
						loadingView = createLoadingView();
						loadingPosition = 0;
						new LoadTask().execute();
					}
					return loadingView;
				}
				break;
			case ENDLESS:
				// In ENDLESS mode, the loading row is the one just past the last item.
				if (position == super.getCount() && hasMore.get()) {
					if (loadingView == null) {
						loadingView = createLoadingView();
						loadingPosition = position;
						new LoadTask().execute();
					}
					return loadingView;
				}
				break;
			case NONE:
				if (position == 0 && hasMore.get()) {
					if (loadingView == null) {
						loadingView = createLoadingView();
						loadingPosition = 0;
						new LoadTask().execute();
					}
					return loadingView;
				}
				break;
		}
		return getPositionView(position, convertView);
	}

	/**
	 * Subclasses may override this to build their own row views.
	 */
	protected View createItemView(Object item) {
		ItemView rowView = new ItemView(getContext());
		rowView.setItem(item);
		return rowView;
	}

}
