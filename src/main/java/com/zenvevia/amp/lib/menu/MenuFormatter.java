package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.item.Item;

/**
 * Reads the styling a menu gives its rows: the menu item's own "children…" extra properties and
 * the same keys among the app domain settings. -124 marks a number or colour that is not set.
 */
public class MenuFormatter {
	public static final int UNSET = -124;

	private final Item menuItem;

	public MenuFormatter(Item menuItem) {
		this.menuItem = menuItem;
	}

	public MenuSettings getMenuSettings() {
		return new MenuSettings(menuItem);
	}

	public MenuSettings getGlobalSettings() {
		return new MenuSettings(null);
	}

	/**
	 * One level of row styling; with no item it reads the app domain settings.
	 */
	public static class MenuSettings {
		private final Item item;

		MenuSettings(Item item) {
			this.item = item;
		}

		private String get(String key) {
			String value;
			if (item != null) {
				value = item.getItemExtraProperty(key);
			} else {
				value = LibraryApplication.getAppDomainSetting(key);
			}
			return value == null || value.trim().length() == 0 ? null : value.trim();
		}

		private int getColor(String key) {
			String value = get(key);
			return value == null ? UNSET : ColorService.getColorInt(value);
		}

		private int getInt(String key) {
			String value = get(key);
			if (value == null) {
				return UNSET;
			}
			try {
				return (int) Double.parseDouble(value);
			} catch (NumberFormatException e) {
				return UNSET;
			}
		}

		public String getCellType() {
			return get("childrencelltype");
		}

		public int getChildrenTextColor() {
			return getColor("childrencelltextcolor");
		}

		public int getChildrenBkgColor() {
			return getColor("childrencellbackgroundcolor");
		}

		public int getChildrenSelectedBkgColor() {
			return getColor("childrenselectedcellbackgroundcolor");
		}

		public float getChildrenRowHeight() {
			return getInt("childrenrowheight");
		}

		public String getChildrenBkgImagePath() {
			return get("childrencellbackgroundimage");
		}

		public String getChildrenSelectedBkgImagePath() {
			return get("childrenselectedcellbackgroundimage");
		}

		public String getChildrenDiscInd() {
			return get("childrendisclosureurl");
		}

		public int getChildrenDiscWidth() {
			return getInt("childrendisclosurewidth");
		}

		public int getChildrenMenuIconWidth() {
			return getInt("childrenmenuiconwidth");
		}

		public int getChildrenMenuIconHeight() {
			return getInt("childrenmenuiconheight");
		}

		public String getChildrenMenuIconMode() {
			return get("childrenmenuiconmode");
		}

		public int getChildrenMenuIconXPadding() {
			int padding = getInt("childrenmenuiconxpadding");
			return padding == UNSET ? 0 : padding;
		}

		public int getChildrenMenuIconYPadding() {
			int padding = getInt("childrenmenuiconypadding");
			return padding == UNSET ? 0 : padding;
		}

		public boolean useFixedWidthImageCells() {
			return "true".equalsIgnoreCase(get("fixedwidthimagecells"));
		}
	}
}
