/*
 * Shows a list of Items as tile cells. init stores the items and a first-tile offset after the
 * base class has read its settings, and getCount reports the size of the list. getView inflates or
 * reuses a cell_tile view, binds it through setupTile, and shortens the first tile by the offset
 * when heights are fixed.
 */
package com.zenvevia.amp.lib.menu.tile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;

import java.util.List;

import javax.inject.Inject;

public class StaggeredTileAdapter extends AbstractTileAdapter
{
    @SuppressWarnings("unused")
    private static final String TAG = StaggeredTileAdapter.class.getSimpleName();

    /**
     * Null until init runs; getCount then reports zero, so no views are requested.
     */
    private List<Item> items;

    @Inject
    public StaggeredTileAdapter(final Activity activity)
    {
        super(activity);
    }

    /**
     * Pixels taken off the first tile's height; used only when fixed height is on and the value is
     * positive.
     */
    private int offset;

    public void init(final Activity activity, final Item parentItem, final List<Item> items, final int tileSpacing,
            final int offset, final AbstractTileFormatter formatter)
    {
        super.init(activity, parentItem, tileSpacing, formatter);
        this.items = items;
        this.offset = offset;
    }

    @Override
    public int getCount()
    {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(final int position)
    {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        MenuViewHolder menuHolder;
        final Item item = items.get(position);

        // Normal items
        if (convertView == null)
        {
            convertView = getInflater().inflate(R.layout.cell_tile, null);
            menuHolder = new MenuViewHolder();

            menuHolder.text = (TextView)convertView.findViewById(R.id.tileTitleView);
            menuHolder.icon = (ImageView)convertView.findViewById(R.id.tileBackgroundImage);
            // The holder is kept in the view's tag so that a recycled view can be rebound without
            // looking up its children again.
            convertView.setTag(menuHolder);
        }
        else
        {
            menuHolder = (MenuViewHolder)convertView.getTag();
        }

        /*
         * Bind the item's title and image to the tile
         */
        setupTile(menuHolder, item, position);

        // Example: a cell row height of 300 and an offset of 40 give the first tile's icon and
        // minimum height 260; other positions keep the full height.
        if (useFixedHeight() && position == 0 && offset > 0)
        {
            adjustIconHeight(menuHolder.icon, getFormatter().getCellRowHeight() - offset);
            convertView.setMinimumHeight(getFormatter().getCellRowHeight() - offset);
        }

        return convertView;
    }
}
