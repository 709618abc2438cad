package com.zenvevia.amp.lib.menu.tile;

import com.zenvevia.amp.lib.item.Item;

/**
 * Styling of banner menus: full-width rows with a tall title strip.
 */
public class BannerFormatter extends AbstractTileFormatter {

    public BannerFormatter(final Item menuItem) {
        super(menuItem);
    }

    @Override
    protected int getDefaultTileSpacing() {
        return 4;
    }

    @Override
    protected int getDefaultTitleHeight() {
        return 40;
    }
}
