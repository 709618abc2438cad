package com.zenvevia.amp.lib;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Holds the favorite / not favorite icons. The loading screen replaces them with the app's own
 * downloaded images; until then the built-in ones are used.
 */
public class CustomFavorites {

	private static CustomFavorites instance;

	private Drawable fav;
	private Drawable unFav;
	private boolean favIcon;
	private boolean unFavIcon;

	public static synchronized CustomFavorites getInstance() {
		if (instance == null) {
			instance = new CustomFavorites();
		}
		return instance;
	}

	public Drawable getFav() {
		if (fav == null) {
			fav = ContextCompat.getDrawable(LibraryApplication.context, R.mipmap.favorite);
		}
		return fav;
	}

	public void setFav(Drawable fav) {
		this.fav = fav;
	}

	public Drawable getUnFav() {
		if (unFav == null) {
			unFav = ContextCompat.getDrawable(LibraryApplication.context, R.mipmap.unfavorite);
		}
		return unFav;
	}

	public void setUnFav(Drawable unFav) {
		this.unFav = unFav;
	}

	public boolean isFavIcon() {
		return favIcon;
	}

	public void setFavIcon(boolean favIcon) {
		this.favIcon = favIcon;
	}

	public boolean isUnFavIcon() {
		return unFavIcon;
	}

	public void setUnFavIcon(boolean unFavIcon) {
		this.unFavIcon = unFavIcon;
	}
}
