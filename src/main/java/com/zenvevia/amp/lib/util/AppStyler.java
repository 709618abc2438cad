/*
 * Styles the app's widgets from colour settings read through
 * LibraryApplication.getAppDomainSetting. The getColorFromAdsField pair expects "r,g,b" or
 * "r,g,b,alpha" strings, while the inbox badge colours are handed to ColorService. Most methods
 * use the title bar back button font colour, white if unset, either as a colour filter on
 * drawables or as a text colour. Some styling has to wait for the view tree: the overflow button
 * is tinted from a global layout listener, and the search view's collapse icon is replaced when
 * search opens. getFilterIcon builds a badged inbox icon by painting the unread count onto a
 * bitmap copy.
 */
package com.zenvevia.amp.lib.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.color.ColorService;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AppStyler {
	
	private static final String TAG = AppStyler.class.getSimpleName();
    /**
     * Sentinel for "no colour configured". It equals the value the one-argument
     * getColorFromAdsField returns on a missing or unparseable setting, so callers may compare
     * against either.
     */
    public static int NO_COLOR_DEFINED = Integer.MAX_VALUE;

	/**
	 * Colours the tab strip and its parent container with the section header background colour,
	 * and the tab text with the section header font colour. Each is applied only when its setting
	 * parses, so an unset colour leaves the layout's own style in place.
	 */
	public static void styleTabLayout(TabLayout activeTabLayout) {
		String backgroundString = "sectionheaderbackgroundcolor";
		String textColorString = "sectionheaderfontcolor";
		
		int backgroundColor = getColorFromAdsField(backgroundString);
		if (backgroundColor != Integer.MAX_VALUE)
		{
			activeTabLayout.setBackgroundColor(backgroundColor);
			//Style the container to the same color
			((View)activeTabLayout.getParent()).setBackgroundColor(backgroundColor);
		}
		
		
		int textColor = getColorFromAdsField(textColorString);
		if(textColor != Integer.MAX_VALUE){
			// Passing the same colour for the normal and selected states makes selected tabs look
			// the same as unselected ones.
			activeTabLayout.setTabTextColors(textColor, textColor);
		}
	}
	
	/**
	 * Wraps each menu title in a SpannableString whose colour span covers the whole title, using
	 * the overflow font colour or white. Items with a null title are skipped.
	 */
	public static void styleOverFlowMenuItems(Menu menu)
    {
    	
    	int overflowFontColor = getColorFromAdsField("androidoverflowfontcolor",Color.WHITE);
        for(int i = 0; i < menu.size(); i++){
            MenuItem item = menu.getItem(i);
            if (item.getTitle()!=null)
            {
                SpannableString spanString = new SpannableString(item.getTitle());
                spanString.setSpan(new ForegroundColorSpan(overflowFontColor), 0, spanString.length(), 0);
                item.setTitle(spanString);
            }
        }
    }
	
	/**
	 * Parses a comma-separated "r,g,b" or "r,g,b,alpha" setting, where alpha is a fraction. For
	 * example, "255,128,0" gives Color.rgb(255,128,0). Several cases return defaultColor instead:
	 * an unset or blank setting, fewer than three parts (the index error is caught), a non-numeric
	 * part, or five or more parts, which match neither branch.
	 */
	public static int getColorFromAdsField(String fieldName, int defaultColor)
	{
		int retVal = defaultColor;
		String colorString = LibraryApplication.getAppDomainSetting(fieldName);
		if (colorString != null && !colorString.trim().isEmpty()){
			try
			{
				String[] colorComps = colorString.split(",");
				int r = Integer.parseInt(colorComps[0]);
				int g = Integer.parseInt(colorComps[1]);
				int b = Integer.parseInt(colorComps[2]);
                if (colorComps.length == 3)
                {
                    retVal = Color.rgb(r, g, b);
                }
                else if (colorComps.length == 4)
                {
                    // The scaled alpha is truncated toward zero, so "0,0,0,0.5" gives alpha
                    // (int)(127.5) = 127.
                    double alphaStartValue =  Double.parseDouble(colorComps[3]);
                    //Android accepts alpha in range 0-255 rather than 0.0 - 1.0
                    int a = (int) (255 * alphaStartValue);
                    retVal = Color.argb(a, r, g, b);
                }

			}
			catch(Exception ex)
			{
				Log.e("TAG","Error parsing string",ex);
			}
		}
		return retVal;
	}

    /**
     * If showBack is true, set the nav icon to the AppCompat 'up' caret to indicate
     * 'back' behavior. If showBack is false, set nav icon to the custom 3 bar icon
     * representing an expandable nav drawer.
     *
     * @param activity
     * @param showBack whether to show up caret or drawer icon
     *
     * @see android.support.v7.widget.Toolbar
     */
    public static void setDisplayHomeAsUpEnabled(AppCompatActivity activity, boolean showBack) {
        // Does nothing when the activity has no support action bar. Both icons are tinted with the
        // title bar back button font colour, and home-as-up display is switched on in either case
        // so the chosen icon shows.
        if (activity.getSupportActionBar() != null) {
            if (showBack) {
                Drawable menuItem = activity.getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

                int titleBarBackFontColorInt = AppStyler.getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE);
                // SRC_ATOP paints the tint only where the drawable is opaque, so the icon keeps
                // its shape and takes the new colour.
                menuItem.setColorFilter(titleBarBackFontColorInt, PorterDuff.Mode.SRC_ATOP);
                activity.getSupportActionBar().setHomeAsUpIndicator(menuItem);
            } else {
                Drawable menuItem = activity.getResources().getDrawable(R.drawable.ic_drawer);

                int titleBarBackFontColorInt = AppStyler.getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE);
                menuItem.setColorFilter(titleBarBackFontColorInt, PorterDuff.Mode.SRC_ATOP);
                activity.getSupportActionBar().setHomeAsUpIndicator(menuItem);

            }
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Accepts resource id of drawable.
     * Fetches drawable and styles it with the title bar back font color
     * @param activity
     * @param resource
     * @return
     */
    public static Drawable getActionBarIcon(Activity activity, int resource){

        Drawable menuItem = activity.getResources().getDrawable(resource);
        int titleBarBackFontColorInt = AppStyler.getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE);
        menuItem.setColorFilter(titleBarBackFontColorInt, PorterDuff.Mode.SRC_ATOP);

        return menuItem;
    }

    /**
     * Sets the android overflow menu button's style
     * @param activity
     */
    public static void setOverflowButtonColor(Activity activity) {
        // The overflow button is found by matching its content description against AppCompat's
        // overflow description string.
        final String overflowDescription = activity.getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        // The overflow button may not exist until the action bar is laid out, so the search runs
        // on each global layout pass. The listener removes itself only after a match; until then
        // it keeps running on every layout.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                final ArrayList<View> outViews = new ArrayList<>();
                decorView.findViewsWithText(outViews, overflowDescription,
                        View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

                if (!outViews.isEmpty()) {
                    // Only the first match is tinted, and it is cast to AppCompatImageView, so the
                    // matched view must be of that type.
                    AppCompatImageView overflow=(AppCompatImageView) outViews.get(0);

                    int overflowColorInt = getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE);
                    overflow.setColorFilter(overflowColorInt);
                    // removeOnGlobalLayoutListener exists only from Jelly Bean (API 16). Older
                    // versions need the deprecated removeGlobalOnLayoutListener, hence the
                    // SuppressWarnings.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    /**
     * Tints the search view's text, hint and icons with the title bar back button font colour,
     * white if unset, by walking its children. It then makes the toolbar's collapse button get a
     * tinted back arrow each time the search field is opened.
     */
    public static void setSearchViewColors(final Activity activity, SearchView mSearchView) {
        int titleBarFontColorInt = AppStyler.getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE);

        // set edittext color
        View child;
        for (int i = 0; i < mSearchView.getChildCount(); i++) {
            // Styles each direct child in turn.
            child = mSearchView.getChildAt(i);
            setSearchViewColorsHelper(activity, child, titleBarFontColorInt);
        }

        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Toolbar keeps its collapse button in the private field mCollapseButtonView,
                    // so it is read by reflection. This depends on that field name and on
                    // R.id.action_bar being a Toolbar. A missing field, an access failure or a
                    // null view is printed, and the icon is left unchanged.
                    Toolbar toolbar = (Toolbar) activity.findViewById(R.id.action_bar);
                    Field collapseIcon = toolbar.getClass().getDeclaredField("mCollapseButtonView");
                    collapseIcon.setAccessible(true);
                    ImageButton mCollapseIcon = (ImageButton) collapseIcon.get(toolbar);
                    Drawable menuItem = activity.getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
                    int titleBarBackFontColorInt = AppStyler.getColorFromAdsField("titlebarbackbuttonfontcolor", Color.WHITE);
                    menuItem.setColorFilter(titleBarBackFontColorInt, PorterDuff.Mode.SRC_ATOP);
                    mCollapseIcon.setImageDrawable(menuItem);

                } catch (IllegalAccessException | NoSuchFieldException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Recurses only into LinearLayout children; any other ViewGroup is passed over. TextView is
     * tested before ImageView, so text views, including edit fields that extend TextView, get text
     * and hint colour. Image views get a SRC_ATOP filter on their current drawable.
     */
    private static void setSearchViewColorsHelper(Activity activity, View child, int color) {
        if (child instanceof LinearLayout) {
            for (int j = 0; j < ((LinearLayout) child).getChildCount(); j++) {

                setSearchViewColorsHelper(activity, ((ViewGroup) child).getChildAt(j), color);
            }
        } else if (child instanceof TextView) {
            TextView tv = ((TextView) child);
            tv.setTextColor(color);
            tv.setHintTextColor(color);
        } else if (child instanceof ImageView) {
            ImageView iv = ((ImageView) child);
            Drawable dw = iv.getDrawable();
            // An ImageView with no drawable is left as it is.
            if (dw != null) {
                dw.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                iv.setImageDrawable(dw);
            }
        }
    }

    /**
     * Uses the same parsing as the two-argument overload, but every failure returns
     * Integer.MAX_VALUE (NO_COLOR_DEFINED) in place of a caller-chosen default, letting callers
     * skip styling when nothing is configured.
     */
    public static int getColorFromAdsField(String fieldName)
    {
        String colorString = LibraryApplication.getAppDomainSetting(fieldName);
        if (colorString != null && !colorString.trim().isEmpty()){
            try
            {
                String[] colorComps = colorString.split(",");
                int r = Integer.parseInt(colorComps[0]);
                int g = Integer.parseInt(colorComps[1]);
                int b = Integer.parseInt(colorComps[2]);
                if (colorComps.length == 3)
                {
                    return Color.rgb(r, g, b);
                }
                else if (colorComps.length == 4)
                {
                    double alphaStartValue =  Double.parseDouble(colorComps[3]);
                    //Android accepts alpha in range 0-255 rather than 0.0 - 1.0
                    int a = (int) (255 * alphaStartValue);
                    return Color.argb(a, r, g, b);
                }

            }
            catch(Exception ex)
            {
                Log.e("TAG","Error parsing string",ex);
            }
        }
        return Integer.MAX_VALUE;
    }


	
	/**
	 * Picks the black filter icon when the application theme's resource name contains "light" in
	 * any case. Otherwise, including when the name is null, it picks the white one.
	 */
	public static int getLocationFilterIconResID(){
		String res = getThemeName();
		if(res!=null && res.toLowerCase().contains("light"))
			return R.drawable.filter_black_64px;
		else return R.drawable.filter_white_64px;
	}

    @Nullable
	public static String getThemeName(){
		// Returns the resource entry name of the theme declared on the application, or null when
		// the package lookup fails.
		PackageInfo packageInfo = null;
		String versionName = null;
		try {
			packageInfo = LibraryApplication.context.getPackageManager().getPackageInfo(LibraryApplication.context.getPackageName(), PackageManager.GET_META_DATA);
			int themeID = packageInfo.applicationInfo.theme;
			versionName = LibraryApplication.context.getResources().getResourceEntryName(themeID);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
	
	//Set UnRead message flag color
	public static int getColorForUnreadMessageOptionsBarCircle()
	{
    	// Red unless MessageInboxBadgeColor holds a non-blank value, which
    	// ColorService.getColorInt converts.
    	int retVal = Color.RED;
    	String colorStr = LibraryApplication.getAppDomainSetting("MessageInboxBadgeColor");
    	if (colorStr != null && !colorStr.trim().isEmpty())
    	{
    		retVal = ColorService.getColorInt(colorStr);
    	}
    	return retVal;
    }
    
    //Set UnRead text color
    public static int getColorForUnreadMessageOptionBarText()
    {
    	// White unless MessageInboxBadgeTextColor holds a non-blank value, which
    	// ColorService.getColorInt converts.
    	int retVal = Color.WHITE;
    	String colorStr = LibraryApplication.getAppDomainSetting("MessageInboxBadgeTextColor");
    	if (colorStr != null && !colorStr.trim().isEmpty())
    	{
    		retVal = ColorService.getColorInt(colorStr);
    	}
    	return retVal;
    }
    
  //Set MessageInboxIcon color
   public static int getColorForMessageInboxIcon()
    {
    	// Stays NO_COLOR_DEFINED when messageinboxiconcolor is unset or blank, so getFilterIcon
    	// leaves the icon untinted.
    	int retVal = NO_COLOR_DEFINED;
    	String colorStr = LibraryApplication.getAppDomainSetting("messageinboxiconcolor");
    	if (colorStr != null && !colorStr.trim().isEmpty())
    	{
    		retVal = ColorService.getColorInt(colorStr);
    	}
    	return retVal;
    }
   
   /**
    * Treats androidsidemenuwidth as a percentage of screen width, truncated to whole pixels; for
    * example, 80 on a 1080-pixel-wide display gives 1080 * 0.8 = 864. The passed params object is
    * changed in place and returned, unchanged when the setting is absent.
    */
   public static ViewGroup.LayoutParams getDrawerLayoutParams(ViewGroup.LayoutParams params) {
		String widthPercentageStr = LibraryApplication.getAppDomainSetting("androidsidemenuwidth", null);
		if (widthPercentageStr != null) {
			float widthPercInt = Float.parseFloat(widthPercentageStr);
			int width = (int) ((LibraryApplication.context.getResources().getDisplayMetrics().widthPixels) * (widthPercInt/100.f));
			params.width = width;
		}
		return params;
	}

    /**
     * Returns the inbox filter icon, multiplied by the inbox icon colour when one is set. With no
     * unread messages it is the resource drawable in the unselected state. Otherwise the
     * selected-state icon is copied to a bitmap with a badge in its top-right corner, and a new
     * BitmapDrawable is returned.
     */
    public static Drawable getFilterIcon(int unreadCount) {
        Drawable drawable1 = LibraryApplication.context.getResources().getDrawable(R.drawable.ic_action_filter);
        int color = AppStyler.getColorForMessageInboxIcon();
        if(color != AppStyler.NO_COLOR_DEFINED){
            // mutate() gives this drawable its own state, so the tint does not carry over to other
            // drawables loaded from the same resource.
            drawable1.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }

        if (unreadCount <= 0) {

            // reset here is necessary because there is only one drawable, and it is
            // modified across all classes.
            int[] state = {-android.R.attr.state_selected};
            drawable1.setState(state);
        } else {
            // The selected state is set before the bitmap copy, so the copied image shows the
            // selected appearance.
            int[] state = {android.R.attr.state_selected};
            drawable1.setState(state);
            // see if we can get the bitmap
            Bitmap bm = UIUtils.drawableToBitmap(drawable1);

            // No analysis needed here, we just need to draw a circle.
            // Create a bitmap with the same attributes
            Bitmap bitmapBase = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);

            // The text that shows in the drawable
            String text = String.valueOf(unreadCount);

            Paint text_paint = new Paint();
            int textCircleColor = AppStyler.getColorForUnreadMessageOptionBarText();
            text_paint.setStyle(Paint.Style.FILL);
            text_paint.setColor(textCircleColor);
            text_paint.setTextAlign(Paint.Align.CENTER);
            // This 8 dp value sets all the badge geometry: the text size, the circle radius, and
            // the circle centre's distance from the top and right edges.
            float dp8 = PxConverter.convertDpToPixel(8f);
            text_paint.setTextSize(dp8);

            Paint paint = new Paint();
            int circleColor = AppStyler.getColorForUnreadMessageOptionsBarCircle();
            paint.setColor(circleColor);
            paint.setTextAlign(Paint.Align.CENTER);

            // The original icon is drawn first so the badge is painted over it.
            Canvas canvas = new Canvas(bitmapBase);
            canvas.drawBitmap(bm, 0, 0, new Paint());

            // With dp8 = 16 px on a 64 px wide bitmap, the circle is centred at (48, 16) with
            // radius 16, touching the top and right edges. The text is centred on x = 48 with its
            // baseline at y = 20.
            float xPos = bitmapBase.getWidth() - dp8;
            float yPos = 0 + dp8;
            float radius = dp8;

            float xPosText = bitmapBase.getWidth() - dp8;
            float yPosText = 0 + (1.25f * dp8);

            canvas.drawCircle(xPos, yPos, radius, paint);
            canvas.drawText(text, xPosText, yPosText, text_paint);

            drawable1 = new BitmapDrawable(LibraryApplication.context.getResources(), bitmapBase);

        }
        return drawable1;
    }
}
