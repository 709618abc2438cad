/*
 * Shows a menu as a list of rows, each holding one or two tiles. init stores the rows and hands
 * the activity, root item, spacing and formatter to the base adapter; it must run before the list
 * asks for views. getView inflates a two-tile layout once per recycled view and caches its
 * subviews in a TileMenuViewHolder kept as the view's tag. On every call it sets the row height,
 * fills the left tile, and then either fills and shows the right tile or hides it.
 */
package com.zenvevia.amp.lib.menu.tile;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.item.Item;

import java.util.List;

import javax.inject.Inject;

public class TileAdapter extends AbstractTileAdapter {

    private static final String TAG = "TileAdapter";
    /**
     * One entry per list row. It is null until init runs, and getCount treats null as an empty
     * list.
     */
    protected List<MixedContentRow> items;

    @Inject
    public TileAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Call this before the adapter is attached. items must be non-null, because its size is read
     * for the log line.
     */
    public void init(final Activity activity, final Item item,
            final List<MixedContentRow> items, final int _tileSpacing,
            final AbstractTileFormatter formatter) {
        super.init(activity, item, _tileSpacing, formatter);
        this.items = items;
        Log.d(TAG, "populating items of size:" + items.size());
    }

    @Override
    public int getCount() {
        // Returns 0 before init, so the list asks for no rows until items is set.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(final int position) {
        final MixedContentRow row = items.get(position);
        // Every position reports type 1, so the list treats all rows as one kind of view when
        // recycling.
        return 1;
    }

    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {
        // Both items come from the same row. rightItem is null for single-tile rows, while
        // leftItem must be non-null because its name is logged next.
        final Item leftItem = items.get(position).getLeftItem();
        final Item rightItem = items.get(position).getRightItem();

        Log.d(TAG, "left item for row:" + leftItem.getName());
        TileMenuViewHolder menuViewHolder;
        // Inflates and looks up subviews only for a new view; recycled views skip all findViewById
        // calls.
        if (convertView == null) {
            // create view
            convertView = getInflater().inflate(R.layout.cell_tile_double,
                    null);
            menuViewHolder = new TileMenuViewHolder();

            // tile spacer
            menuViewHolder.tileSpacer = convertView
                    .findViewById(R.id.tile_spacer);

            // left Tile
            menuViewHolder.leftTile = (ViewGroup) convertView
                    .findViewById(R.id.left_tile);
            // left text
            menuViewHolder.leftMenuViewHolder.text = (TextView) menuViewHolder.leftTile
                    .findViewById(R.id.tileTitleView);
            // left icon
            menuViewHolder.leftMenuViewHolder.icon = (ImageView) menuViewHolder.leftTile
                    .findViewById(R.id.tileBackgroundImage);

            // right tile
            menuViewHolder.rightTile = (ViewGroup) convertView
                    .findViewById(R.id.right_tile);
            // right text
            menuViewHolder.rightMenuViewHolder.text = (TextView) menuViewHolder.rightTile
                    .findViewById(R.id.tileTitleView);
            // right icon
            menuViewHolder.rightMenuViewHolder.icon = (ImageView) menuViewHolder.rightTile
                    .findViewById(R.id.tileBackgroundImage);

            // The reuse branch below casts getTag back to TileMenuViewHolder, so this tag must be
            // set on every inflated row.
            convertView.setTag(menuViewHolder);
        } else {
            // reusing view
            menuViewHolder = (TileMenuViewHolder) convertView.getTag();
        }
        // figures out if we should set the two heights to be the same number
        convertView = setupRowHeight(convertView, leftItem, menuViewHolder);

        // Runs after setupRowHeight, which may return a different view; position is passed for
        // both tiles of the row.
        setupTile(menuViewHolder.leftMenuViewHolder, leftItem, position);

        // A recycled row whose right tile was hidden with GONE is made visible again here.
        if (rightItem != null) {
            menuViewHolder.rightTile.setVisibility(View.VISIBLE);
            // The spacer's width is set to the tile spacing only when a right tile is shown. The
            // cast requires the spacer to sit inside a LinearLayout.
            final LinearLayout.LayoutParams spacerParams = (LinearLayout.LayoutParams) menuViewHolder.tileSpacer
                    .getLayoutParams();
            spacerParams.width = getTileSpacing();
            setupTile(menuViewHolder.rightMenuViewHolder, rightItem, position);
        } else {
            // no right item for this row
            menuViewHolder.rightTile.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * One holder per inflated row. getIcon returns null; the two icons are held in the left and
     * right MenuViewHolders instead.
     */
    protected class TileMenuViewHolder implements AmpAdapter.RowHolder {
        public ViewGroup leftTile;
        public ViewGroup rightTile;
        /**
         * Both sub-holders are created with the row holder, so getView can assign found views into
         * them directly.
         */
        public AmpAdapter.MenuViewHolder leftMenuViewHolder = new AmpAdapter.MenuViewHolder();
        public AmpAdapter.MenuViewHolder rightMenuViewHolder = new AmpAdapter.MenuViewHolder();
        public View tileSpacer;

        public TileMenuViewHolder() {
        }

        @Override
        public ImageView getIcon() {
            return null;
        }

    }

    /**
     * Contains two Item objects, for tiling, or only one in the case that no
     * tiling is needed
     */
    public static class MixedContentRow {
        private Item leftItem;
        private Item rightItem; // null if no tile pair item, single width item

        public Item getLeftItem() {
            return leftItem;
        }

        public void setLeftItem(final Item leftItem) {
            this.leftItem = leftItem;
        }

        public Item getRightItem() {
            return rightItem;
        }

        public void setRightItem(final Item rightItem) {
            this.rightItem = rightItem;
        }

        /**
         * True exactly when a right item has been set; a row with only a left item spans the full
         * width.
         */
        public boolean isTiled() {
            return rightItem != null;
        }

    }
}
