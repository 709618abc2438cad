package com.zenvevia.amp.lib.map.tiled;

/**
 * One zoom level of a tiled map: the pattern of its tile files ("%zoom%", "%row%" and "%col%"
 * are filled in per tile) and the level's full size in pixels.
 */
public class ConfigurationSet {
	private final String filePattern;
	private final int width;
	private final int height;

	public ConfigurationSet(String filePattern, int width, int height) {
		this.filePattern = filePattern;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getTileFile(int zoom, int row, int col) {
		return filePattern.replace("%zoom%", String.valueOf(zoom)).replace("%row%", String.valueOf(row)).replace("%col%", String.valueOf(col));
	}
}
