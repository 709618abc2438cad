package com.zenvevia.amp.lib.menu.tile;

import android.graphics.Color;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.item.Item;

/**
 * Tile styling read from the menu item's extra properties; subclasses give the defaults of their
 * layout. Sizes are set in dp and returned in pixels; -124 means no tile height is set.
 */
public abstract class AbstractTileFormatter {
    public static final int UNSET = -124;

    protected final Item menuItem;

    public AbstractTileFormatter(final Item menuItem) {
        this.menuItem = menuItem;
    }

    protected abstract int getDefaultTileSpacing();

    protected abstract int getDefaultTitleHeight();

    protected String getProperty(final String name) {
        if (menuItem == null) {
            return null;
        }
        final String value = menuItem.getItemExtraProperty(name);
        return value == null || value.trim().length() == 0 ? null : value.trim();
    }

    protected int getDp(final String name, final int defaultDp) {
        final String value = getProperty(name);
        int dp = defaultDp;
        if (value != null) {
            try {
                dp = (int) Double.parseDouble(value);
            } catch (final NumberFormatException e) {
                dp = defaultDp;
            }
        }
        if (dp == UNSET) {
            return UNSET;
        }
        final float density = LibraryApplication.context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    protected int getColor(final String name, final int defaultColor) {
        final String value = getProperty(name);
        return value == null ? defaultColor : ColorService.getColorInt(value, defaultColor);
    }

    public int getTileSpacing() {
        return getDp("tilespacing", getDefaultTileSpacing());
    }

    public int getTileHeight() {
        return getDp("tileheight", UNSET);
    }

    public int getTitleHeight() {
        return getDp("titleheight", getDefaultTitleHeight());
    }

    public boolean alignTitleTop() {
        return "top".equalsIgnoreCase(getProperty("titlealignment"));
    }

    public String getChildrenTitleJustification(final String defaultJustification) {
        final String value = getProperty("childrentitlejustification");
        return value == null ? defaultJustification : value;
    }

    public int getTitleBackgroundColor() {
        return getColor("titlebackgroundcolor", Color.argb(140, 0, 0, 0));
    }

    public int getTitleColor() {
        return getColor("childrencelltextcolor", Color.WHITE);
    }

    public boolean useFixedHeight() {
        return "true".equalsIgnoreCase(getProperty("fixedtileheight"));
    }
}
