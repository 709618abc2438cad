package com.zenvevia.amp.c3_library.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A DragListView whose rows slide sideways to uncover the buttons of the Menu given for their
 * adapter view type. A long press starts a drag. A button's click listener answers what the list
 * does next: ITEM_NOTHING, ITEM_SCROLL_BACK (close the row) or ITEM_DELETE (close it and report
 * the row to the delete listener, which removes its item).
 */
public class SlideAndDragListView<T> extends DragListView<T> {

	public static final int ITEM_NOTHING = 0;
	public static final int ITEM_SCROLL_BACK = 1;
	public static final int ITEM_DELETE = 2;

	public interface OnListItemLongClickListener {
		void onListItemLongClick(View view, int position);
	}

	public interface OnListItemClickListener {
		void onListItemClick(View v, int position);
	}

	public interface OnSlideListener {
		void onSlideOpen(View view, View parentView, int position, int direction);

		void onSlideClose(View view, View parentView, int position, int direction);
	}

	public interface OnMenuItemClickListener {
		/**
		 * Returns ITEM_NOTHING, ITEM_SCROLL_BACK or ITEM_DELETE.
		 */
		int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
	}

	public interface OnItemDeleteListener {
		void onItemDelete(View view, int position);
	}

	public interface OnListScrollListener {
		void onScrollStateChanged(AbsListView view, int scrollState);

		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	private List<Menu> mMenuList = new ArrayList<>();
	private OnListItemLongClickListener mOnListItemLongClickListener;
	private OnListItemClickListener mOnListItemClickListener;
	private OnSlideListener mOnSlideListener;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnItemDeleteListener mOnItemDeleteListener;
	private OnListScrollListener mOnListScrollListener;

	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private ItemLayout mTouchedItem;
	private boolean mSliding;
	private boolean mListTouchCancelled;
	private float mStartTranslation;
	private ItemLayout mOpenedItem;

	public SlideAndDragListView(Context context) {
		this(context, null);
	}

	public SlideAndDragListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SlideAndDragListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mOpenedItem != null) {
					closeOpenedItem();
				} else if (mOnListItemClickListener != null) {
					mOnListItemClickListener.onListItemClick(contentOf(view), position);
				}
			}
		});
		super.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (mSliding || mOpenedItem != null) {
					return false;
				}
				if (mOnListItemLongClickListener != null) {
					mOnListItemLongClickListener.onListItemLongClick(contentOf(view), position);
				}
				Menu menu = view instanceof ItemLayout ? ((ItemLayout) view).menu : null;
				startDrag(position, menu != null && menu.fadeWhileDragging ? 0.5f : 1f);
				return true;
			}
		});
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState != SCROLL_STATE_IDLE && !mSliding) {
					closeOpenedItem();
				}
				if (mOnListScrollListener != null) {
					mOnListScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mOnListScrollListener != null) {
					mOnListScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
	}

	public void setMenu(List<Menu> menuList) {
		mMenuList = menuList != null ? menuList : new ArrayList<Menu>();
		closeOpenedItem();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mOpenedItem = null;
		super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
	}

	public void setOnListItemLongClickListener(OnListItemLongClickListener listener) {
		mOnListItemLongClickListener = listener;
	}

	public void setOnListItemClickListener(OnListItemClickListener listener) {
		mOnListItemClickListener = listener;
	}

	public void setOnSlideListener(OnSlideListener listener) {
		mOnSlideListener = listener;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnItemDeleteListener(OnItemDeleteListener listener) {
		mOnItemDeleteListener = listener;
	}

	public void setOnListScrollListener(OnListScrollListener listener) {
		mOnListScrollListener = listener;
	}

	private static View contentOf(View view) {
		return view instanceof ItemLayout && ((ItemLayout) view).content != null ? ((ItemLayout) view).content : view;
	}

	private Menu menuForViewType(int viewType) {
		for (Menu menu : mMenuList) {
			if (menu.viewType == viewType) {
				return menu;
			}
		}
		return null;
	}

	private ItemLayout itemAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		if (position == INVALID_POSITION) {
			return null;
		}
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof ItemLayout ? (ItemLayout) child : null;
	}

	private void closeOpenedItem() {
		if (mOpenedItem != null) {
			ItemLayout item = mOpenedItem;
			int direction = item.getTranslation() < 0 ? MenuItem.DIRECTION_RIGHT : MenuItem.DIRECTION_LEFT;
			mOpenedItem = null;
			item.setTranslation(0);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlideClose(item.content, this, item.position, direction);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isDragging()) {
			return true;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mSliding = false;
				mListTouchCancelled = false;
				mTouchedItem = itemAt(mDownX, mDownY);
				if (mOpenedItem != null && mOpenedItem != mTouchedItem) {
					closeOpenedItem();
				}
				mStartTranslation = mTouchedItem != null ? mTouchedItem.getTranslation() : 0;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - mDownX;
				float dy = ev.getY() - mDownY;
				if (!mSliding && mTouchedItem != null && mTouchedItem.menu != null
						&& Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
					mSliding = true;
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSliding || mTouchedItem == null) {
			if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isDragging() && mTouchedItem != null
					&& mTouchedItem.menu != null && Math.abs(ev.getX() - mDownX) > mTouchSlop
					&& Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
				mSliding = true;
			} else {
				return super.onTouchEvent(ev);
			}
		}
		if (!mListTouchCancelled) {
			// The list's own tap, long press and scroll handling stops while the row slides.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			mListTouchCancelled = true;
		}
		Menu menu = mTouchedItem.menu;
		int rightWidth = menu.getWidth(MenuItem.DIRECTION_RIGHT);
		int leftWidth = menu.getWidth(MenuItem.DIRECTION_LEFT);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				float translation = mStartTranslation + ev.getX() - mDownX;
				mTouchedItem.setTranslation(Math.max(-rightWidth, Math.min(leftWidth, translation)));
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float current = mTouchedItem.getTranslation();
				int direction = current < 0 ? MenuItem.DIRECTION_RIGHT : MenuItem.DIRECTION_LEFT;
				int width = current < 0 ? rightWidth : leftWidth;
				boolean wasOpen = mOpenedItem == mTouchedItem;
				if (width > 0 && Math.abs(current) > width / 2f) {
					mTouchedItem.setTranslation(current < 0 ? -width : width);
					mOpenedItem = mTouchedItem;
					if (mOnSlideListener != null) {
						mOnSlideListener.onSlideOpen(mTouchedItem.content, this, mTouchedItem.position, direction);
					}
				} else {
					mTouchedItem.setTranslation(0);
					if (wasOpen) {
						mOpenedItem = null;
						if (mOnSlideListener != null) {
							mOnSlideListener.onSlideClose(mTouchedItem.content, this, mTouchedItem.position, direction);
						}
					}
				}
				mSliding = false;
				return true;
		}
		return true;
	}

	private void onMenuButtonClick(ItemLayout item, View button, int buttonPosition, int direction) {
		if (mOnMenuItemClickListener == null) {
			return;
		}
		int result = mOnMenuItemClickListener.onMenuItemClick(button, item.position, buttonPosition, direction);
		if (result == ITEM_SCROLL_BACK) {
			closeOpenedItem();
		} else if (result == ITEM_DELETE) {
			mOpenedItem = null;
			item.setTranslation(0);
			if (mOnItemDeleteListener != null) {
				mOnItemDeleteListener.onItemDelete(item.content, item.position);
			}
		}
	}

	/**
	 * Puts each of the adapter's rows into an ItemLayout with the buttons of its view type's Menu.
	 */
	private class WrapperAdapter extends BaseAdapter {

		private final ListAdapter mAdapter;

		WrapperAdapter(ListAdapter adapter) {
			mAdapter = adapter;
			mAdapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemLayout item = convertView instanceof ItemLayout ? (ItemLayout) convertView : new ItemLayout(SlideAndDragListView.this);
			View content = mAdapter.getView(position, item.content, item);
			Menu menu = menuForViewType(mAdapter.getItemViewType(position));
			item.bind(content, menu, position);
			item.setAlpha(getRowAlpha(position));
			return item;
		}
	}

	/**
	 * One row: the menu buttons of each side under the adapter's row view, which slides sideways
	 * to uncover them.
	 */
	private static class ItemLayout extends FrameLayout {

		private final SlideAndDragListView<?> owner;
		private final LinearLayout leftButtons;
		private final LinearLayout rightButtons;
		View content;
		Menu menu;
		int position;

		ItemLayout(SlideAndDragListView<?> owner) {
			super(owner.getContext());
			this.owner = owner;
			Context context = owner.getContext();
			leftButtons = new LinearLayout(context);
			rightButtons = new LinearLayout(context);
			addView(leftButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
			addView(rightButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
		}

		void bind(View newContent, Menu newMenu, int newPosition) {
			if (content != newContent) {
				if (content != null) {
					removeView(content);
				}
				if (newContent.getParent() instanceof ViewGroup) {
					((ViewGroup) newContent.getParent()).removeView(newContent);
				}
				content = newContent;
				ViewGroup.LayoutParams params = newContent.getLayoutParams();
				addView(newContent, new LayoutParams(LayoutParams.MATCH_PARENT,
						params != null ? params.height : LayoutParams.WRAP_CONTENT));
			}
			position = newPosition;
			if (menu != newMenu) {
				menu = newMenu;
				fillButtons(leftButtons, MenuItem.DIRECTION_LEFT);
				fillButtons(rightButtons, MenuItem.DIRECTION_RIGHT);
			}
			setTranslation(owner.mOpenedItem == this ? getTranslation() : 0);
		}

		private void fillButtons(LinearLayout side, final int direction) {
			side.removeAllViews();
			if (menu == null) {
				return;
			}
			List<MenuItem> items = menu.getItems(direction);
			for (int i = 0; i < items.size(); i++) {
				MenuItem menuItem = items.get(i);
				TextView button = new TextView(getContext());
				button.setGravity(Gravity.CENTER);
				button.setText(menuItem.text);
				button.setTextColor(menuItem.textColor);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuItem.textSize);
				button.setBackground(menuItem.background);
				button.setFocusable(false);
				final int buttonPosition = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						owner.onMenuButtonClick(ItemLayout.this, v, buttonPosition, direction);
					}
				});
				side.addView(button, new LinearLayout.LayoutParams(menuItem.width, LayoutParams.MATCH_PARENT));
			}
		}

		float getTranslation() {
			return content != null ? content.getTranslationX() : 0;
		}

		void setTranslation(float translation) {
			if (content != null) {
				content.setTranslationX(translation);
				content.setAlpha(translation != 0 && menu != null && menu.fadeWhileSliding ? 0.5f : 1f);
			}
			leftButtons.setVisibility(translation > 0 ? VISIBLE : INVISIBLE);
			rightButtons.setVisibility(translation < 0 ? VISIBLE : INVISIBLE);
		}
	}
}
