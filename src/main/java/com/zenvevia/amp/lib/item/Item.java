package com.zenvevia.amp.lib.item;

import com.zenvevia.amp.lib.map.AmpLocation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One row of the Item table with its extra properties and the cell styling read from them.
 * Screens receive it through intents, so it is Serializable.
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String content;
	private String itemType;
	private String imageFileName;
	private String imageFolderName;
	private int imageId;
	private String imageUrl;
	private int treeId;
	private int parentId;
	private boolean favorite;
	private Map<String, String> itemExtraProps = new HashMap<String, String>();
	private AmpLocation location;

	private String cellType;
	private int cellBkgColor;
	private int selectedCellBkgColor;
	private int cellTxtColor;
	private int cellHeight;
	private String disclosureUrl;
	private String cellBkgImagePath;
	private String selectedCellBkgImagePath;

	public Item() {
	}

	/**
	 * Copies every field; the extra property map is copied too, so changes to the copy's
	 * properties leave the original alone.
	 */
	public Item(Item item) {
		this.id = item.id;
		this.name = item.name;
		this.content = item.content;
		this.itemType = item.itemType;
		this.imageFileName = item.imageFileName;
		this.imageFolderName = item.imageFolderName;
		this.imageId = item.imageId;
		this.imageUrl = item.imageUrl;
		this.treeId = item.treeId;
		this.parentId = item.parentId;
		this.favorite = item.favorite;
		this.itemExtraProps = item.itemExtraProps == null ? null : new HashMap<String, String>(item.itemExtraProps);
		this.location = item.location;
		this.cellType = item.cellType;
		this.cellBkgColor = item.cellBkgColor;
		this.selectedCellBkgColor = item.selectedCellBkgColor;
		this.cellTxtColor = item.cellTxtColor;
		this.cellHeight = item.cellHeight;
		this.disclosureUrl = item.disclosureUrl;
		this.cellBkgImagePath = item.cellBkgImagePath;
		this.selectedCellBkgImagePath = item.selectedCellBkgImagePath;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getImageFileName() {
		return imageFileName;
	}

	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	public String getImageFolderName() {
		return imageFolderName;
	}

	public void setImageFolderName(String imageFolderName) {
		this.imageFolderName = imageFolderName;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getTreeId() {
		return treeId;
	}

	public void setTreeId(int treeId) {
		this.treeId = treeId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public AmpLocation getLocation() {
		return location;
	}

	public void setLocation(AmpLocation location) {
		this.location = location;
	}

	public Map<String, String> getItemExtraProps() {
		return itemExtraProps;
	}

	public void setItemExtraProps(Map<String, String> itemExtraProps) {
		this.itemExtraProps = itemExtraProps;
	}

	/**
	 * Property names are stored lower-cased (the sync writes them so), so the lookup ignores case.
	 */
	public String getItemExtraProperty(String name) {
		if (itemExtraProps == null || name == null) {
			return null;
		}
		String value = itemExtraProps.get(name.toLowerCase());
		return value != null ? value : itemExtraProps.get(name);
	}

	public int getItemExtraProperty(String name, int defaultValue) {
		String value = getItemExtraProperty(name);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public boolean getItemExtraPropertyBool(String name, boolean defaultValue) {
		String value = getItemExtraProperty(name);
		if (value == null || value.trim().length() == 0) {
			return defaultValue;
		}
		return value.trim().equalsIgnoreCase("true") || value.trim().equals("1");
	}

	public void putItemExtraProperty(String name, String value) {
		if (itemExtraProps == null) {
			itemExtraProps = new HashMap<String, String>();
		}
		itemExtraProps.put(name.toLowerCase(), value);
	}

	public String getCellType() {
		return cellType;
	}

	public void setCellType(String cellType) {
		this.cellType = cellType;
	}

	public int getCellBkgColor() {
		return cellBkgColor;
	}

	public void setCellBkgColor(int cellBkgColor) {
		this.cellBkgColor = cellBkgColor;
	}

	public int getSelectedCellBkgColor() {
		return selectedCellBkgColor;
	}

	public void setSelectedCellBkgColor(int selectedCellBkgColor) {
		this.selectedCellBkgColor = selectedCellBkgColor;
	}

	public int getCellTxtColor() {
		return cellTxtColor;
	}

	public void setCellTxtColor(int cellTxtColor) {
		this.cellTxtColor = cellTxtColor;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	public void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
	}

	public String getDisclosureUrl() {
		return disclosureUrl;
	}

	public void setDisclosureUrl(String disclosureUrl) {
		this.disclosureUrl = disclosureUrl;
	}

	public String getCellBkgImagePath() {
		return cellBkgImagePath;
	}

	public void setCellBkgImagePath(String cellBkgImagePath) {
		this.cellBkgImagePath = cellBkgImagePath;
	}

	public String getSelectedCellBkgImagePath() {
		return selectedCellBkgImagePath;
	}

	public void setSelectedCellBkgImagePath(String selectedCellBkgImagePath) {
		this.selectedCellBkgImagePath = selectedCellBkgImagePath;
	}

	@Override
	public String toString() {
		return "Item [id=" + id + ", name=" + name + ", itemType=" + itemType + "]";
	}
}
