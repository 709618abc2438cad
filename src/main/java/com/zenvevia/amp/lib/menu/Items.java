package com.zenvevia.amp.lib.menu;

/**
 * One entry of a rotating image menu's "rotatingimagemenuconfiguration": its type ("applink" or
 * "adunit"), its data (the image address or the ad unit id) and where a tap on it leads.
 */
public class Items {
	public String type;
	public String data;
	public String navigationUrl;

	@Override
	public String toString() {
		return "Items{type=" + type + ", data=" + data + ", navigationUrl=" + navigationUrl + "}";
	}
}
