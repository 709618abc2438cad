/*
 * Replacement for the staggered grid view library the menus import. The served version of it has
 * no setItemMargin, which the app calls, so this small one stands in: a list whose single row holds
 * the columns side by side, each filled with every n-th item at its own height, with headers and
 * footers above and below.
 */
package com.etsy.android.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StaggeredGridView extends ListView {
    private int columnCountPortrait = 2;
    private int columnCountLandscape = 3;
    private int itemMargin;
    private ListAdapter itemAdapter;
    private OnItemClickListener itemClickListener;
    private final ColumnsAdapter columnsAdapter = new ColumnsAdapter();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            columnsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            columnsAdapter.notifyDataSetInvalidated();
        }
    };

    public StaggeredGridView(Context context) {
        super(context);
        init();
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setDivider(null);
        setDividerHeight(0);
    }

    public void setColumnCountPortrait(int count) {
        columnCountPortrait = Math.max(1, count);
        columnsAdapter.notifyDataSetChanged();
    }

    public void setColumnCountLandscape(int count) {
        columnCountLandscape = Math.max(1, count);
        columnsAdapter.notifyDataSetChanged();
    }

    public void setColumnCount(int count) {
        columnCountPortrait = Math.max(1, count);
        columnCountLandscape = columnCountPortrait;
        columnsAdapter.notifyDataSetChanged();
    }

    public int getColumnCount() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landscape ? columnCountLandscape : columnCountPortrait;
    }

    public void setItemMargin(int margin) {
        itemMargin = margin;
        columnsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (itemAdapter != null) {
            itemAdapter.unregisterDataSetObserver(observer);
        }
        itemAdapter = adapter;
        if (itemAdapter != null) {
            itemAdapter.registerDataSetObserver(observer);
        }
        super.setAdapter(adapter == null ? null : columnsAdapter);
    }

    /** Hears taps on the items, with the item's position and id. */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The whole grid is one row of columns. */
    private class ColumnsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemAdapter == null || itemAdapter.getCount() == 0 ? 0 : 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(itemMargin, itemMargin, itemMargin, 0);
            int columns = getColumnCount();
            LinearLayout[] columnViews = new LinearLayout[columns];
            for (int c = 0; c < columns; c++) {
                LinearLayout column = new LinearLayout(getContext());
                column.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                if (c > 0) {
                    params.leftMargin = itemMargin;
                }
                row.addView(column, params);
                columnViews[c] = column;
            }
            for (int i = 0; i < itemAdapter.getCount(); i++) {
                final int itemPosition = i;
                LinearLayout column = columnViews[i % columns];
                final View cell = itemAdapter.getView(i, null, column);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = itemMargin;
                column.addView(cell, params);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(StaggeredGridView.this, cell,
                                    itemPosition + getHeaderViewsCount(), itemAdapter.getItemId(itemPosition));
                        }
                    }
                });
            }
            return row;
        }
    }
}
