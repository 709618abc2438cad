/*
 * Styles the rows of a menu list. Each visual setting (cell type, text and background colors, row
 * height, icon and disclosure-indicator images and sizes) is resolved from the row item first,
 * then the menu settings, then the global settings, with -124 treated as unset at each level. init
 * must run before most methods, because it builds both settings objects from the root item through
 * MenuFormatter and creates the default image options; only getCellType rebuilds the settings
 * lazily. setupRowStyling is the main entry point: it sets row height, then text color, then
 * background. Images load asynchronously through Universal Image Loader, Glide or ImageFinder, so
 * views often change in callbacks after a method has returned.
 */
package com.zenvevia.amp.lib.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.image.AnimateFirstDisplayListener;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.image.ImageParams;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import javax.inject.Inject;
import javax.inject.Provider;

public class AdapterFormatter {
	
	private static String TAG = "AdapterFormatter";
	/**
	 * Opaque gray used for the pressed state when no level defines a selected background color.
	 */
	protected static final int DEFAULT_SELECTED_COLOR_BKG = Color.argb(255, 100, 100, 100);
	/**
	 * Default loader options built by setParams for the icon size in params; getOptions reuses
	 * them only when the requested width matches.
	 */
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private ImageParams params;
	/**
	 * Last row height in pixels computed by setupRowHeight; it is kept across rows, so a row whose
	 * height resolves to -124 reuses the previous row's value, or -124 before any row has set one.
	 */
	private int cellRowHeight = -124;
	/**
	 * Menu-level settings from MenuFormatter.getMenuSettings; many methods dereference this
	 * without a null check, so init or setupColors must have run first.
	 */
	private MenuFormatter.MenuSettings menuSettings;
	/**
	 * Settings from MenuFormatter.getGlobalSettings, used as the last fallback after the row and
	 * menuSettings.
	 */
	private MenuFormatter.MenuSettings appDomainSettings;
	private static final int CELL_PADDING = 6;
	public static final String DO_NOT_USE_SPACER_SETTING="donotusespacer";
	private Item rootItem;
    /**
     * Handles in app purchases.
     */
    @Inject
    BillingManager billingManager;

	@Inject
	protected Provider<ImageLoader> providerForImageLoader;

	@Inject
	public AdapterFormatter() {
		((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
	}

	public void init(Item item) {
		// The root item must be stored before setupColors, because MenuFormatter is built from it;
		// setupImageParams then reads the settings setupColors produced.
		this.rootItem = item;
		setupColors();
		setupImageParams();
	}
	
	public void setupImageParams() {
		int width = menuSettings.getChildrenMenuIconWidth();
		// A width of zero or below on the menu counts as unset and falls back to the global width;
		// the height follows the same rule.
		if (width <= 0) {
			width = appDomainSettings.getChildrenMenuIconWidth();
		}
		int height = menuSettings.getChildrenMenuIconHeight();
		if (height <= 0) {
			height = appDomainSettings.getChildrenMenuIconHeight();
		}
		setParams(width, height, false);
	}
	
	public void setParams(int width, int height, boolean preserverAR) {
		params =  new ImageParams(width, height, preserverAR);
		options = params.createNewOptions();
	}
	
	public DisplayImageOptions getOptions(int width) {
		DisplayImageOptions options;
		// A width that differs from the cached params gets fresh options with height -1, built on
		// every call and not cached; a matching width reuses the options made by setParams.
		if (width != params.getWidth()) {
			ImageParams params = new ImageParams(width, -1, false);
			options = params.createNewOptions();
		}
		else {
			options = this.options;
		}
		
		return options;
	}
	
	public void setupColors() {
		MenuFormatter formatter = new MenuFormatter(rootItem);
		menuSettings = formatter.getMenuSettings();
		appDomainSettings = formatter.getGlobalSettings();
	}
	
	public View setupRowStyling(View convertView, Item row, AmpAdapter.MenuViewHolder viewHolder) {
		View row1 = setupRowHeight(convertView, row, viewHolder.getIcon());
		setTextColor(row, viewHolder.text);
		return setBackground(row, row1); 
	}
	
	public View setBackground(Item row, View row1) {
	    String rowCellType = getCellType(row);
		setupCellBackground(row1, row, rowCellType);
		return row1;
	}
	
	// try get cellType for row else for settings
	public String getCellType(Item row) {
	    // Lazily builds the settings when called before init, because the fallbacks below read
	    // them.
	    if(appDomainSettings==null) {
	        setupColors();
	    }
		String rowCellType = null;
		// The row and menu levels are used only when they hold "itembar" or "color", while the
		// global level accepts any non-null value. For example, a row with "none" and a menu with
		// "itembar" resolves to "itembar". The result is null when nothing is set.
		if(row!=null && row.getCellType()!=null && 
				(row.getCellType().equals("itembar") ||
						row.getCellType().equals("color"))) {
		    rowCellType = row.getCellType();
		}
		else if(menuSettings!=null && menuSettings.getCellType()!=null && 
				(menuSettings.getCellType().equals("itembar") || 
				menuSettings.getCellType().equals("color"))) {
			rowCellType = menuSettings.getCellType();
		}
		else if(appDomainSettings!=null && appDomainSettings.getCellType()!=null) {
			rowCellType = appDomainSettings.getCellType();
		}
		return rowCellType;
	}
	
	/**
	 * Set the disclosure indicators for the cell.
	 * 
	 * @param ImageView nextarrow - the image view of the disclosure indicator. 
	 */
	public void setDisclosureInd(Item row, ImageView nextarrow) {
		if (nextarrow != null) {
				// The indicator is shown only when the global boolean ShowDisclosureIndicator is
				// true; otherwise any previous image is cleared, which matters for recycled row
				// views.
				if (LibraryApplication.getAppDomainSettingBoolean("ShowDisclosureIndicator", false)) {
					Drawable indicator = getDiscIndicator(row, nextarrow);
					// A null result does not always mean no indicator: for a remote URL,
					// getDiscIndicator has already started loading into the view and returns null.
					if (indicator != null) {
						nextarrow.setImageDrawable(indicator);
					}
				}
			else {
				nextarrow.setImageDrawable(null);
			}
		}
	}
	
	/**
	 * Setup the disclosure indicators for the cell.
	 * 
	 * @param row
	 *            - item of the cell
	 * @param button
	 *            - the button which is the disclosure indicator.
	 */
	public void setDisclouseInd(final Item row, final ToggleButton button) {
		// Same setting as setDisclosureInd, but the image becomes the ToggleButton's background.
		// When no URL resolves, the button is left unchanged.
		if (LibraryApplication.getAppDomainSettingBoolean("ShowDisclosureIndicator", false)) {
			final int width = getDiscIndicatorWidth(row, button);
			String discIndUrl = getDisclosureUrlForItem(row);
			if (discIndUrl != null) {
				ImageLoader imageLoader = providerForImageLoader.get();
				// On cancel or failure, the bundled com_nextarrow drawable becomes the button
				// image and the background is cleared. On success, the loaded bitmap becomes the
				// background, and a positive width is converted from dp to pixels and applied to
				// both dimensions, giving a square button.
				imageLoader.loadImage(discIndUrl, new ImageLoadingListener() {
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						button.setButtonDrawable(LibraryApplication.context.getResources().getDrawable(com.zenvevia.amp.lib.R.drawable.com_nextarrow));
						button.setBackgroundDrawable(null);
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						button.setBackgroundDrawable(new BitmapDrawable(loadedImage));
						if (width > 0) {
							int convertedWidth = (int) PxConverter.convertDpToPixel(width);
							button.getLayoutParams().width = convertedWidth;
							button.getLayoutParams().height = convertedWidth;
						}
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						button.setButtonDrawable(LibraryApplication.context.getResources().getDrawable(com.zenvevia.amp.lib.R.drawable.com_nextarrow));
						button.setBackgroundDrawable(null);
					}
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
				});
			}
		}
		else {
			button.setBackgroundDrawable(null);
		}
	}
	
	public String getDisclosureUrlForItem(Item row) {
		String discUrl = row.getDisclosureUrl(); 
		
		// Null or whitespace-only URLs count as missing at the row and menu levels; a blank global
		// value is still returned as is.
		if (discUrl == null || discUrl.trim().length() == 0) {
			discUrl = menuSettings.getChildrenDiscInd();
		}
		if (discUrl == null || discUrl.trim().length() == 0) {
			discUrl = appDomainSettings.getChildrenDiscInd();
		}
		
		return discUrl;
	}
	
	/**
	 * Gets the disclosure indicators for the cell.
	 * 
	 * @param ImageView - view of the disc indicator
	 * @return Drawable - drawable for the image view.
	 */
	public Drawable getDiscIndicator(Item row, ImageView nextarrow) {
		Drawable result = null;
		
		int width = getDiscIndicatorWidth(row, nextarrow);
		String discIndUrl = getDisclosureUrlForItem(row);
		
		// With a URL, the image is displayed asynchronously into the view, using options sized to
		// the width converted to pixels, and result stays null. Without one, the bundled
		// com_nextarrow drawable is returned instead.
		if (discIndUrl != null) {
			providerForImageLoader.get().displayImage(discIndUrl, nextarrow, getOptions((int)convertDpToPixel(width)), 
					animateFirstListener);
		}
		else {
			result = LibraryApplication.context.getResources().getDrawable(AppDomain.getResID(LibraryApplication.context, "com_nextarrow", "drawable"));
		}
		
		// Only the bundled drawable is rescaled, to a square of width by width. That width is used
		// unconverted here, unlike the dp-to-pixel conversion applied in the URL branch.
		if (result != null && width > 0) {
			Bitmap bitmap = ((BitmapDrawable) result).getBitmap();		
			result = new BitmapDrawable(LibraryApplication.context.getResources(), Bitmap.createScaledBitmap(bitmap, width, width, true));
		}
		
		return result;
	}
	
	public int getDiscIndicatorWidth(Item row, View nextarrow) {
		// Resolves the indicator width from the menu setting, then the global setting, then the
		// view's current layout width. The result is 0 when no view is given and neither setting
		// is set.
		int width = menuSettings.getChildrenDiscWidth();
		if (width != -124) {
			width = menuSettings.getChildrenDiscWidth();
		}
		else {
			width = appDomainSettings.getChildrenDiscWidth();
			if (width != -124) {
				width = appDomainSettings.getChildrenDiscWidth();
			}
			else {
				if (nextarrow != null) {
					width = menuSettings.getChildrenDiscWidth();
					if (width != -124) {
						width = menuSettings.getChildrenDiscWidth();
					}
					else {
						width = appDomainSettings.getChildrenDiscWidth();
						if (width != -124) {
							width = appDomainSettings.getChildrenDiscWidth();
						}
						else {
							width = nextarrow.getLayoutParams().width;
						}
					}
				}
				else {
					width = 0;
				}
			}
		}
		
		return width;
	}
	
	public void loadIcon(int position, String imagePath, int width, final ImageView iconView) {
		ImageFinder.DrawableLoadedListener listener = new ImageFinder.DrawableLoadedListener(){

			@Override
			public void onDrawableLoaded(Drawable drawable) {
				iconView.setImageDrawable(drawable);
			}
			
		};
		
		// Loads a square image of width by width. The listener sets the drawable whenever the load
		// completes, with no check that the view still shows the same row.
		ImageFinder.getDrawable(imagePath, width, width, null, listener);
	}
	
	/**
	 * Custom image loader.
	 * 
	 * @param position
	 * @param path
	 * @param width
	 * @param height
	 * @param iconView
	 */
	public void loadIcon(int position, String path, int width, int height, final ImageView iconView) {
		// Replaces "mode=max" in the extended URL with the global icon mode when one is set; for
		// example, mode "crop" yields "mode=crop".
		String mode = appDomainSettings.getChildrenMenuIconMode();
		final String tag = ImageFinder.getImageName(path).trim();
		String logFile = ImageFinder.getMd5FileName(path.trim(), tag);
		
		String localUrl = ImageFinder.getExtendedUrl(LibraryApplication.context, width, height, false, path.trim()); 
		
		if (mode != null) {
			localUrl = localUrl.replace("mode=max", "mode=" + mode);
		}
		
		boolean fixedWidth = menuSettings.useFixedWidthImageCells();
		
		// Unless the menu uses fixed-width image cells, the icon is made square by copying its
		// width into its height.
		if (!fixedWidth) {
			iconView.getLayoutParams().height = iconView.getLayoutParams().width;
		}
		
		// A nonzero id means a matching bundled resource exists; it is loaded instead of the
		// remote URL below.
		final int id = ImageFinder.getResourceId(logFile, tag);
		
		int offset = appDomainSettings.getChildrenMenuIconXPadding();
		int topOffset = appDomainSettings.getChildrenMenuIconYPadding();
		
		// Margins can only be set on the layout params class of the icon's parent, so new params
		// of that type are built from the current size and padded with the global X and Y icon
		// offsets. Any parent other than FrameLayout or RelativeLayout gets LinearLayout params.
		if (iconView.getParent() instanceof FrameLayout) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconView.getLayoutParams().width,
				 			iconView.getLayoutParams().height);
			params.setMargins(offset, topOffset, offset, topOffset);
			iconView.setLayoutParams(params);
		}
		else if(iconView.getParent() instanceof RelativeLayout) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconView.getLayoutParams().width,
					iconView.getLayoutParams().height);
			params.setMargins(offset, topOffset, offset, topOffset);
			iconView.setLayoutParams(params);
		}
		else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconView.getLayoutParams().width,
		 					iconView.getLayoutParams().height);
			params.setMargins(offset, topOffset, offset, topOffset);
			iconView.setLayoutParams(params);
		}
		
		//setup sizes to force the image, falling back to the original size when unset
		int targetW = width; 
		int targetH = height;
		
		if (width <= 0) targetW = Integer.MIN_VALUE;
		if (height <= 0) targetH = Integer.MIN_VALUE;
		// The tag records which image this view expects; the Glide callbacks set the bitmap only
		// if the tag still matches, so a recycled row does not show a late image meant for an
		// earlier row.
		iconView.setTag(tag);
				
		//use optional custom request properties
		UtilRequestProperty customRequestProperty = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
		// When the application's request-property class asks for it, the URL passes through
		// setRequestProperty before loading; otherwise the plain URL is used. Both branches use
		// centerCrop and a white placeholder.
		if(customRequestProperty.callSubClass()){
			Glide.with(LibraryApplication.context)
			.load(id != 0? id : customRequestProperty.setRequestProperty(localUrl))
			.asBitmap()
			.centerCrop()
			.placeholder(android.R.color.white)
			.into(new SimpleTarget<Bitmap>(targetW,targetH) {
			@Override
			public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
			   if (bitmap != null && (iconView != null && iconView.getTag() != null) && iconView.getTag().equals(tag)) {
			      iconView.setImageBitmap(bitmap);             
			   }
			}
			});
		}else{
			Glide.with(LibraryApplication.context)
			.load(id != 0? id : localUrl)
			.asBitmap()
			.centerCrop()
			.placeholder(android.R.color.white)
			.into(new SimpleTarget<Bitmap>(targetW,targetH) {
			@Override
			public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
			   if (bitmap != null && (iconView != null && iconView.getTag() != null) && iconView.getTag().equals(tag)) {
			      iconView.setImageBitmap(bitmap);             
			   }
			}
			});
		}
	}
	
	public void setupIcon(String path, ImageView icon, int position) {
		// Null, blank or "spacer.gif" paths count as no icon. For those, the
		// DO_NOT_USE_SPACER_SETTING flag chooses between hiding the view with GONE and keeping an
		// empty visible view that still takes up space.
		if (path != null && path.trim().length() > 0 && ! path.contains("spacer.gif")) {
			icon.setVisibility(View.VISIBLE);
			// The icon's current layout size is the requested image size; non-positive values make
			// loadIcon request the original size.
			int width = icon.getLayoutParams().width;
			int height = icon.getLayoutParams().height;
			loadIcon(position, path, width, height, icon);
		}
		else {
			if(LibraryApplication.getAppDomainSettingBoolean(DO_NOT_USE_SPACER_SETTING, false)){
				icon.setVisibility(View.GONE);
			}else{
				icon.setVisibility(View.VISIBLE);
				icon.setImageDrawable(null);
			}
		}
		
	}
	
	public ImageLoader getImageLoader() {
		return providerForImageLoader.get();
	}

	public void setupNoItemsRow(ImageView icon, ImageView nextArrow) {
		icon.setImageDrawable(null);
		nextArrow.setImageDrawable(null);
	}

	protected void setupInAppProductRow(Item row, TextView text) {
		String productId = row.getItemExtraProperty("AndroidProductId");
		// A row with an Android product id that billingManager reports as not purchased gets gray
		// text; purchased or non-product rows keep their color.
		if(productId!=null && !billingManager.isPurchased(productId)) {
			text.setTextColor(Color.argb(200, 136, 136, 136));
		}
	}
	
	/**
	 * Setup all images for the row. Icons, disclosure indicators, etc
	 * 
	 * @param Item row
	 * @param ImageView icon
	 * @param ImageView nextarrow
	 */
	public void setupRowImages(Item row, ImageView icon, ImageView nextarrow, int position) {
		// "NoItems" rows, matched case-insensitively, get both images cleared so a recycled view
		// shows no stale icon or indicator.
		if (row.getItemType() != null && row.getItemType().equalsIgnoreCase("NoItems")) {
			icon.setImageDrawable(null);
			nextarrow.setImageDrawable(null);
		}
		else {
			setupIcon(row.getImageUrl(), icon, position);
			setDisclosureInd(row, nextarrow); 
		}
	}
	
	public float convertDpToPixel(float size) {
		Resources r = LibraryApplication.context.getResources();
		DisplayMetrics dm = r.getDisplayMetrics();
		float dpi = dm.densityDpi;
		// Scales by dpi over the 160 dpi baseline; for example, 24 dp at 480 dpi gives 24 * 3 = 72
		// px.
		float div = dpi/160f;
		float px = size*div;
	    return px;
	}
	
	/**
	 * All settings for the icon cell height.
	 * rowHeight in itemLayer is DP value. So we need to convert it to pixels.
	 * 
	 * @param row1
	 * @param icon
	 * @param adjustIconDimensions - adjust the height and width of the imageView.
	 * @return
	 */
	public View setupRowHeight(View row, Item row1, ImageView icon, boolean adjustIconDimensions) {
		int rowHeight = getRowHeight(row1);
		Log.i(TAG, "rowHeight=" + rowHeight);
		
		// Only a resolved height updates cellRowHeight; otherwise the previous pixel value is
		// reused.
		if (rowHeight != -124) {
			cellRowHeight = (int) PxConverter.convertDpToPixel(rowHeight);
		}
		
		Log.i(TAG, "cellRowHeight=" + cellRowHeight);
		return setupRowHeight(row, icon, cellRowHeight, adjustIconDimensions);
	}
	
	/**
	 * All settings for the cell height.
	 * 
	 * @param row
	 * @param icon
	 * @param cellRowHeight - Height for the cell.
	 * @return View row
	 */
	public View setupRowHeight(View row, ImageView icon, int cellRowHeight, boolean adjustIconDimensions) {
		// The minimum height and the layout height are both set. A row without layout params gets
		// new AbsListView params, since these rows sit in a list view. The icon is resized
		// whenever it is non-null.
		row.setMinimumHeight(cellRowHeight);
		
		ViewGroup.LayoutParams params = row.getLayoutParams(); // Can be null
		if (params == null) {
			params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellRowHeight);
			row.setLayoutParams(params);
		}
		else {
			params.height = cellRowHeight;
		}
		
		if (icon != null) {
			adjustIconDimensions(icon, cellRowHeight);
		}
		return row;
	}
	
	/**
	 * All settings for the cell height.
	 * 
	 * @param row
	 * @param icon
	 * @return View row
	 */
	public View setupRowHeight(View row, Item row1, ImageView icon) {
		return setupRowHeight(row, row1, icon, false);
	}
	
	/**
	 * Return the cellHeight from settings.
	 * 
	 * @return int cellRowHeight
	 */
	public int getCellRowHeight() {
		return cellRowHeight;
	}
	
	public void setCellRowHeight(int cellRowHeight) {
		this.cellRowHeight = cellRowHeight;
	}
	
	public void adjustIconDimensions(ImageView icon, final int height) {
		Log.i(TAG, "icon=" + icon + " rowHeightPx=" + height);
		if (icon != null) {
			float scale = LibraryApplication.context.getResources().getDisplayMetrics().density;
			float defaultIconWidth = LibraryApplication.context.getResources().getDimension(com.zenvevia.amp.lib.R.dimen.menu_icon_width);
			Log.i(TAG, "iconWidth=" + defaultIconWidth);
			int globalIconWidth = menuSettings.getChildrenMenuIconWidth();
			Log.i(TAG, "globalIconWidth=" + globalIconWidth);
			int iconWidth = appDomainSettings.getChildrenMenuIconWidth();
			Log.i(TAG, "menuIconWidth=" + iconWidth);
			
			
			ViewGroup.LayoutParams params = icon.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams((int)defaultIconWidth, height);
				icon.setLayoutParams(params);
			}
			
			// The width comes from the first available source: the menu_icon_width dimension
			// resource, then the menu icon width, then the global icon width (both in dp, scaled
			// by density and rounded by adding 0.5 before truncating), and otherwise the row
			// height minus 6 dp of padding. With the resource width, the height is left unchanged.
			if (defaultIconWidth != 0) {
				params.width = (int)defaultIconWidth;
			}
			else {
				if (globalIconWidth != -124) {
					params.width = (int) (globalIconWidth * scale + 0.5f);
					if (height != -124) {
						params.height = height;
					}
				}
				else {
					if (iconWidth != -124) {
						params.width = (int) (iconWidth * scale + 0.5f);
						if (height != -124) {
							params.height = height;
							// With the global width, the icon ends up square, because the height
							// is overwritten with the width.
							params.height = params.width;
						}
					}
					else {
						if (height > 0) {
							// For example, at density 3 and a row height of 150 px, the padding is
							// (int)(6 * 3 + 0.5) = 18, so the width is 132.
							int padding = (int) (CELL_PADDING * scale + 0.5f);
							params.width = height - padding;
						}
					}
				}
			}
		}
	}
	
	public int getTextColor(Item row) {
		// When the row has no text color yet, the CellTextColor extra property is parsed and
		// stored on the row, so later calls skip the parsing.
		if(row!=null && row.getCellTxtColor() == -124) {
			String CellTextColor = row.getItemExtraProperty("CellTextColor");
			if(!Utils.isNullOrEmpty(CellTextColor)) {
				row.setCellTxtColor(ColorService.getColorInt(CellTextColor));
			}
		}
		int color;
		if (row != null && row.getCellTxtColor() != -124) {
			color = row.getCellTxtColor();
		}
		else if (menuSettings != null && menuSettings.getChildrenTextColor() != -124) {
			color = menuSettings.getChildrenTextColor();
		}
		else if (appDomainSettings != null && appDomainSettings.getChildrenTextColor() != -124) {
			color = appDomainSettings.getChildrenTextColor();
		}
		else {
			
			// 0 means no color found; setTextColor(Item, TextView) then leaves the TextView's
			// current color as it is.
			color = 0;
		}
		
		return color;
	}
	
	public int getBkgColor(Item row) {
		int color;
		
		if (row != null && row.getCellBkgColor() != -124) {
			color = row.getCellBkgColor();
		}
		else if (menuSettings != null && menuSettings.getChildrenBkgColor() != -124) {
			color = menuSettings.getChildrenBkgColor();
		}
		else if (appDomainSettings != null && appDomainSettings.getChildrenBkgColor() != -124) {
			color = appDomainSettings.getChildrenBkgColor();
		}
		else {
			
			// 0 means no background color is set at any level; it is used only in the "color" cell
			// type and there yields a transparent background.
			color = 0;
		}
		
		return color;
	}
	
	public int getSelectedBkgColor(Item row) {
		int color;
		
		if (row != null && row.getSelectedCellBkgColor() != -124) {
			color = row.getSelectedCellBkgColor();
		}
		else if (menuSettings != null && menuSettings.getChildrenSelectedBkgColor() != -124) {
			color = menuSettings.getChildrenSelectedBkgColor();
		}
		else if (appDomainSettings != null && appDomainSettings.getChildrenSelectedBkgColor() != -124) {
			color = appDomainSettings.getChildrenSelectedBkgColor();
		}
		else {
			
			color = DEFAULT_SELECTED_COLOR_BKG;
		}
		
		return color;
	}
	
	public int getRowHeight(Item row) {
		int height = -124;
		
		// A height of 0 is treated as unset, like -124, at every level; -124 is returned when no
		// level sets a height.
		if (row != null && row.getCellHeight() != -124 && row.getCellHeight() != 0) {
			height = row.getCellHeight();
		}
		else if (menuSettings != null && (menuSettings.getChildrenRowHeight() != -124 & menuSettings.getChildrenRowHeight() != 0)) {
			height = (int) menuSettings.getChildrenRowHeight();
		}
		else if (appDomainSettings != null && appDomainSettings.getChildrenRowHeight() != -124 && appDomainSettings.getChildrenRowHeight() != 0) {
			height = (int) appDomainSettings.getChildrenRowHeight();
		}
		
		return height;
	}
	
	private void setupCellBackground(final View row, final Item row1, String rowCellType) {        
        final int screenWidth = DeviceInfo.getScreenWidth();
        
        // Apps built with has_multiple_domains use the itembar_default drawable for every row and
        // skip the cell-type logic, but only when that drawable resolves to non-null.
        if (LibraryApplication.context.getResources().getBoolean(com.zenvevia.amp.lib.R.bool.has_multiple_domains)) {
            Drawable def = LibraryApplication.context.getResources().getDrawable(AppDomain.getResID(LibraryApplication.context, "itembar_default", "drawable"));
            if (def != null) {
                row.setBackgroundDrawable(def);
                return;
            }
        }
        
        //itembar
        if (rowCellType != null && !rowCellType.equals("none")) {
        		if (rowCellType.equals("itembar")) {
    	        	// The normal drawable loads first and the selected one loads inside its
    	        	// callback, so both are available before the StateListDrawable is built. If no
    	        	// normal background path resolves, the callback never fires and no background
    	        	// is set.
    	        	getBackgroundDrawable(row1, screenWidth, new ImageFinder.DrawableLoadedListener() {
						
						@Override
						public void onDrawableLoaded(final Drawable drawable) {
							getSelectedBackgroundDrawable(row1, screenWidth, new ImageFinder.DrawableLoadedListener() {
								
								@Override
								public void onDrawableLoaded(Drawable selectedDrawable) {
									setBackgroundDrawable(row, drawable, selectedDrawable);
								}
							});
						}
					});
    	        } else if (row1 != null && rowCellType.equals("color")) {
    				//solid color
    	        	setBackgroundColor(row, getBkgColor(row1), getSelectedBkgColor(row1));
    	       }
        	}
	}
	
	/**
	 * Set the background color to a specified view.
	 * 
	 * @param row
	 * @param backgroundColor
	 * @param selectedBackgroundColor
	 */
	public void setBackgroundColor(View row, int backgroundColor, int selectedBackgroundColor) {		
		StateListDrawable drawable = new StateListDrawable();
		
		// StateListDrawable uses the first state that matches, and a pressed view is normally also
		// enabled, so the pressed state must be added before the enabled one or it would never
		// show.
		drawable.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(selectedBackgroundColor));
		drawable.addState(new int[] {android.R.attr.state_enabled}, new ColorDrawable(backgroundColor));
		row.setBackgroundDrawable(drawable);
	}
	
	public void setBackgroundDrawable(View row, Drawable drawable, Drawable selectedDrawable) {
		// A null normal drawable leaves the background as it was; a null selected drawable just
		// means no pressed state.
		if (drawable != null) {
			StateListDrawable drawableBackground = new StateListDrawable();
			if (selectedDrawable != null) {
				drawableBackground.addState(new int[] {android.R.attr.state_pressed}, selectedDrawable);
			}
			drawableBackground.addState(new int[] {android.R.attr.state_enabled}, drawable);
			row.setBackgroundDrawable(drawableBackground);
		}
	}
	
	public void getBackgroundDrawable(Item row1, int screenWidth, ImageFinder.DrawableLoadedListener listener) {
		String cellBackgroundImagePath = null;
		
		if (row1 != null && row1.getCellBkgImagePath() != null) {
			cellBackgroundImagePath = row1.getCellBkgImagePath();
		}
		else if (menuSettings.getChildrenBkgImagePath() != null) {
			cellBackgroundImagePath = menuSettings.getChildrenBkgImagePath();
		}
		else if (appDomainSettings.getChildrenBkgImagePath() != null) {
			cellBackgroundImagePath = appDomainSettings.getChildrenBkgImagePath();
		}
		
		if (cellBackgroundImagePath != null) {
			if (row1 != null) {
				// The image is sized to the screen width and to the row's own cell height
				// converted to pixels, not to the fallback chain used by getRowHeight. Without a
				// row, the image loads at its natural size.
				int cellHeight = (int) PxConverter.convertDpToPixel(row1.getCellHeight());
				ImageFinder.getDrawable(cellBackgroundImagePath, screenWidth, cellHeight, null, listener);
			}
			else {
				ImageFinder.getDrawable(cellBackgroundImagePath, listener);
			}
		}
	}
	
	public void getSelectedBackgroundDrawable(Item row1, int screenWidth, ImageFinder.DrawableLoadedListener listener) {
		String selectedCellBackgroundImagePath = null;

    	if (row1 != null && row1.getSelectedCellBkgImagePath() != null) {
    		selectedCellBackgroundImagePath = row1.getSelectedCellBkgImagePath();
    	}
		else if (menuSettings.getChildrenSelectedBkgImagePath() != null) {
			selectedCellBackgroundImagePath = menuSettings.getChildrenSelectedBkgImagePath();
		}
		else if (appDomainSettings.getChildrenSelectedBkgImagePath() != null) {
			selectedCellBackgroundImagePath = appDomainSettings.getChildrenSelectedBkgImagePath();
		}
		
		if (selectedCellBackgroundImagePath != null) {
			if (row1 != null) {
				int cellHeight = (int) PxConverter.convertDpToPixel(row1.getCellHeight());
				ImageFinder.getDrawable(selectedCellBackgroundImagePath, screenWidth, cellHeight, null, listener);
			}
			else {
				ImageFinder.getDrawable(selectedCellBackgroundImagePath, listener);
			}
		}
		else {
			// The listener is called with null when no selected image exists, so the caller in
			// setupCellBackground still applies the normal background.
			listener.onDrawableLoaded(null);
		}
	}

	public void setTextColor(Item row1, TextView text) {
		int textColor = getTextColor(row1);
		// A 0 from getTextColor means no color was found, so the TextView keeps its current color.
		if (textColor != 0) {
			text.setTextColor(textColor);
		}
	}
}
