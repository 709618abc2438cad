package com.zenvevia.amp.lib.menu.tile;

import com.zenvevia.amp.lib.item.Item;

/**
 * Styling of tile menus: a staggered grid of tiles, each with a small title strip.
 */
public class TileFormatter extends AbstractTileFormatter {

    public TileFormatter(final Item menuItem) {
        super(menuItem);
    }

    @Override
    protected int getDefaultTileSpacing() {
        return 2;
    }

    @Override
    protected int getDefaultTitleHeight() {
        return 30;
    }

    /**
     * Extra space, in pixels, that the grid keeps at its edges.
     */
    public int getOffset() {
        return getDp("tileoffset", 0);
    }
}
