/*
 * Binds menu items to tile cells for a list-style adapter. init copies layout settings from the
 * parent item's extra properties and from the tile formatter into fields. The subclass's getView
 * then calls setupTile for each cell, which sets the title text and colors, greys out items whose
 * product id is not purchased, and either sets up a no-items row or loads the tile image. Images
 * load through Glide into a SimpleTarget kept on the view holder, so a recycled view's earlier
 * request can be cleared before a new one starts. init must run before any cell is bound, because
 * binding reads the fields it fills without a null check.
 */
package com.zenvevia.amp.lib.menu.tile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.image.GlideFirstDisplayAnimation;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.nav.IepChecker;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import javax.inject.Inject;

/*
 * AbstractTileAdapter Contains common functions for StaggeredTileAdapter
 *
 * Requires Override for
 * - getCount()
 * - getItemViewType(position)
 * - getView(position, convertView, parent)
 */
public abstract class AbstractTileAdapter extends AmpAdapter
{
    @SuppressWarnings("unused")
    private static final String TAG = AbstractTileAdapter.class.getSimpleName();

    /**
     * Set by the members injector rather than the constructor; it is package-private so that
     * injector, in the same package, can assign it. It is used only to check whether an item's
     * product id has been purchased.
     */
    @Inject
    BillingManager billingManager;

    /**
     * Spacing passed to init; it is stored and returned by getTileSpacing but not applied to any
     * view here.
     */
    protected int tileSpacing;
    /**
     * Image height in pixels for a 320-pixel-wide screen, read from the parent's BannerHeight
     * extra property with 160 as the default; loadIcon scales it to the real screen width.
     */
    protected int bannerHeight;
    /**
     * Title settings copied by setTitleProperties during init: titleHeight is applied to every
     * title view, and titleAlignTop moves titles to the top of the tile.
     */
    protected int titleHeight;
    protected boolean titleAlignTop;
    /**
     * Compared case-insensitively against banner and tile to choose title gravity and image
     * cropping; it must be non-null once init has run.
     */
    protected String menuType;
    /**
     * Matched case-insensitively; any value other than Right or Center leaves titles left-aligned.
     */
    protected String childrenJustification;

    /**
     * Supplies title, tile and height settings; it stays null until init, so binding a cell before
     * init fails.
     */
    protected AbstractTileFormatter formatter;

    /*
     * Constructor passes along parameters to SuperClass
     *
     * @param activity android Activity for view inflater
     */
    public AbstractTileAdapter(final Activity activity)
    {
        // Leaves every tile setting unset; init has to be called before the adapter binds any
        // view.
        super(activity);
    }

    @Override
    public Object getItem(final int position)
    {
        // Returns the boxed position, not the Item, so callers that need the Item must look it up
        // by position.
        return Integer.valueOf(position);
    }

    @Override
    public int getViewTypeCount()
    {
        // Every cell uses the same tile layout, so a single view type lets any recycled view be
        // reused at any position.
        return 1;
    }

    @Override
    public abstract int getItemViewType(int position);

    /*
     * Sets extra properties that can not be safely accessed in the constructor
     *
     * @param activity Current activity
     * @param parentItem item that was selected causing this list of menu items
     * @param tileSpacing space between each tile cell
     */
    @SuppressWarnings("deprecation")
    public void init(final Activity activity, final Item parentItem, final int tileSpacing, final AbstractTileFormatter formatter)
    {
        // The base class receives the parent item first; the tile settings below are read from
        // that same item.
        super.init(parentItem);

        this.tileSpacing = tileSpacing;
        // The formatter must be stored before setTitleProperties runs, because that method reads
        // it.
        this.formatter = formatter;

        this.bannerHeight = SettingsManager.getIntegerSetting(parentItem.getItemExtraProps(), "BannerHeight", 160);

        // Wraps the parent's extra properties so the menu type can be read from them.
        final IepChecker checker = new IepChecker(parentItem.getItemExtraProps());
        setTitleProperties(checker);
    }


    private void setTitleProperties(final IepChecker checker)
    {
        titleHeight = formatter.getTitleHeight();
        titleAlignTop = formatter.alignTitleTop();
        menuType = checker.getMenuType();
        childrenJustification = formatter.getChildrenTitleJustification("Left");

    }

    protected int getTileSpacing()
    {
        return tileSpacing;
    }

    @Override
    public abstract View getView(final int position, final View convertView, final ViewGroup parent);

    @Override
    public abstract int getCount();

    protected void setupTile(final MenuViewHolder menuHolder, final Item item, final int position)
    {
        final TextView text = menuHolder.text;
        // The adapter formatter sets an item-based text color first; setupRow then assigns the
        // title color directly on the same view.
        getFormatter().setTextColor(item, text);

        // setupRow fills in the text and image first; setupTitleBackground then applies
        // background, height, padding and alignment to the title.
        setupRow(item, menuHolder, position);
        setupTitleBackground(menuHolder.text, item);
    } // end setupTile()

    protected void adjustIconHeight(final ImageView icon, final int newHeight)
    {
        // Edits the existing layout params in place without requesting a layout, so the new height
        // takes effect on the view's next layout pass.
        final android.view.ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.height = newHeight;
    }

    protected void setupTitleBackground(final TextView text, final Item item)
    {
        text.setBackgroundColor(formatter.getTitleBackgroundColor());
        // Fixes the title height to the formatter's value, in pixels.
        text.setHeight(titleHeight);

        // Needed so text is not pressed up against the left/right edges.
        setPadding(text);

        if (titleAlignTop)
        {
            // Move the title to the top of the tile and clear any bottom alignment.
            final RelativeLayout.LayoutParams t = (RelativeLayout.LayoutParams) text.getLayoutParams();
            t.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            t.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0); // Shouldn't be necessary since defaults to zero, but sometimes the GUI designer doesn't set the default.
        }

        // Justification is applied only to banner and tile menus; other menu types keep the
        // gravity from the layout.
        if (menuType.equalsIgnoreCase("banner") || menuType.equalsIgnoreCase("tile"))
        {
            // Left is the starting gravity, and Right or Center then overrides it; for example
            // Center gives Gravity.CENTER, while an unknown value stays left and vertically
            // centered.
            text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            if (childrenJustification.equalsIgnoreCase("Right"))
            {
                text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }

            if (childrenJustification.equalsIgnoreCase("Center"))
            {
                text.setGravity(Gravity.CENTER);
            }
        }
    }

    protected void setPadding(final TextView text)
    {
        final int paddingLeft = text.getPaddingLeft();
        int paddingRight = text.getPaddingRight();
        final int paddingTop = text.getPaddingTop();
        final int paddingBottom = text.getPaddingBottom();

        // Only a zero right padding is replaced: left 12 and right 0 become 12 on both sides, but
        // left 12 and right 4 stay as they are. Top and bottom padding are kept.
        if (paddingRight == 0)
        {
            paddingRight = paddingLeft;
        }

        text.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    protected View setupRowHeight(final View convertView, final Item row, final RowHolder holder)
    {
        // Set Height according to menu type
        final int tileHeight = formatter.getTileHeight();

        final int height = tileHeight;
        // Records the height on the adapter formatter; StaggeredTileAdapter.getView reads it back
        // through getCellRowHeight to shorten the first tile.
        getFormatter().setCellRowHeight(height);
        // Any height other than -124 is applied; with -124 the view's minimum height is left
        // untouched.
        if (height != -124)
        {
            // android documents say to use minimum height instead of height to allow for a 'more expansive' view
            convertView.setMinimumHeight(height);
        }
        // Returns the same view it was given, so callers can chain the call.
        return convertView;
    }

    protected void setupRow(final Item row, final MenuViewHolder menuHolder, final int position)
    {
        // Setup data
        menuHolder.text.setText(row.getName());

        // The title color is reset on every bind so that a recycled view which showed an
        // unpurchased item does not keep its grey.
        menuHolder.text.setTextColor(formatter.getTitleColor()); // default color

        /* If this item isn't purchased, then make it look disabled */
        final String sku = row.getItemExtraProperty("AndroidProductId");
        // Only items that carry an AndroidProductId are checked. An unpurchased one gets a grey
        // title with alpha 200 of 255, about 78 percent opacity.
        if (sku != null && !billingManager.isPurchased(sku))
        {
            menuHolder.text.setTextColor(Color.argb(200, 0x88, 0x88, 0x88));
        }

        // Placeholder rows get no image; the adapter formatter sets up their icon and arrow
        // instead. getItemType must not return null here.
        if (row.getItemType().equalsIgnoreCase("NoItems"))
        {
            getFormatter().setupNoItemsRow(menuHolder.icon, menuHolder.nextarrow);
        }
        else
        {
            setupIcon(row.getImageUrl(), menuHolder, position);
        }
    }

    public void setupIcon(final String url, final MenuViewHolder menuHolder, final int position)
    {
        // A null or blank URL, or any URL containing spacer.gif, counts as no image; for example "
        // " takes the else branch.
        if (url != null && url.trim().length() > 0 && !url.contains("spacer.gif"))
        {
            // Visibility is set on every bind because an earlier bind of this recycled view may
            // have hidden the icon.
            menuHolder.icon.setVisibility(View.VISIBLE);

            // The icon's layout width becomes the target width; it can be non-positive, which
            // loadIcon treats as original size.
            final int menuLayoutWidth = menuHolder.icon.getLayoutParams().width;
            loadIcon(position, url, menuLayoutWidth, menuHolder);
        }
        else
        {
            if (menuHolder.viewTarget != null)
            { // May still hold a pending request from the row this view showed before
                Glide.clear(menuHolder.viewTarget);
            }
            // With donotusespacer set, the icon is removed from the layout; otherwise it keeps its
            // space but shows nothing.
            if (LibraryApplication.getAppDomainSettingBoolean("donotusespacer", false))
            {
                menuHolder.icon.setVisibility(View.GONE);
            }
            else
            {
                menuHolder.icon.setVisibility(View.VISIBLE);
                menuHolder.icon.setImageDrawable(null);
            }
        }
    }

    public void loadIcon(final int position, final String url, final int menuLayoutWidth, final MenuViewHolder menuHolder)
    {
        // A nonzero id means a bundled resource matches the URL, and that resource is loaded
        // instead of the URL.
        final int imageResId = ImageFinder.getCachedImageResourceId(url);

        /* Fall back to the original image size when the layout width is not set */
        final int menuWidth = (menuLayoutWidth > 0) ? menuLayoutWidth : SimpleTarget.SIZE_ORIGINAL;

        /* Some of our tiles could be designed for a different screen size than the current device. So we have to adjust heights accordingly */
        final int baseScaleSize = 320;
        // The display size is read on every call, so a change in screen width is picked up on the
        // next bind.
        final WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();

        final Point size = new Point();
        display.getSize(size);
        final int actualScreenRes = size.x;
        final float percentageDifference = (float) actualScreenRes / (float) baseScaleSize;
        // Example: on a display 1080 pixels wide with bannerHeight 160, the factor is 1080 / 320 =
        // 3.375 and adjustHeight is round(540.0) = 540.
        final int adjustHeight = Math.round(bannerHeight * percentageDifference);

        if (menuHolder.viewTarget != null)
        { // May contain a Target already used by another Recycled view
            Glide.clear(menuHolder.viewTarget);
        }

        // Banners are center-cropped to fill the override size; other menu types are scaled
        // without cropping.
        if (menuType.equalsIgnoreCase("banner"))
        {
            // The application context must be a LibraryApplication for this cast to succeed.
            final UtilRequestProperty utilRequestProperty = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();
            // When callSubClass is true, the URL goes through setRequestProperty before loading,
            // but a local resource id still takes precedence.
            if (utilRequestProperty.callSubClass())
            {
                /* If a Glide extended class is available, use that change GlideUrl */
                menuHolder.viewTarget = Glide.with(LibraryApplication.context)
                        .load(imageResId != 0 ? imageResId : utilRequestProperty.setRequestProperty(url)).asBitmap().centerCrop().override(actualScreenRes, adjustHeight)
                        .into(new SimpleTarget<Bitmap>(menuWidth, SimpleTarget.SIZE_ORIGINAL) {
                            // Called with the decoded bitmap. Unless the formatter uses fixed
                            // heights, the icon and its parent are both resized to the bitmap's
                            // aspect ratio.
                            @Override
                            public void onResourceReady(final Bitmap bitmap, final GlideAnimation<? super Bitmap> animation)
                            {
                                if (bitmap != null)
                                {
                                    // Example: a bitmap 600 wide and 300 high in an icon 1080 wide
                                    // gives a height of 300 * (1080 / 600) = 540.
                                    if (!formatter.useFixedHeight())
                                    {
                                        // Dynamically adjust image height, want to fill the width / crop the rest
                                        final int menuLayoutHeight = (int)(bitmap.getHeight()
                                                * ((double)menuHolder.icon.getWidth() / bitmap.getWidth()));

                                        // Set your ImageView
                                        final android.view.ViewGroup.LayoutParams layoutParams = menuHolder.icon.getLayoutParams();
                                        layoutParams.height = menuLayoutHeight;

                                        // Set your FrameLayout
                                        final ViewGroup parent = ((ViewGroup)menuHolder.icon.getParent());
                                        // The parent container is resized as well, so the cell's
                                        // height matches the image.
                                        final android.view.ViewGroup.LayoutParams mainLayoutParam = parent.getLayoutParams();
                                        mainLayoutParam.height = menuLayoutHeight;
                                    }

                                    // The bitmap is set on the ImageView directly, because a
                                    // SimpleTarget displays nothing by itself.
                                    menuHolder.icon.setImageBitmap(bitmap);

                                    // Runs the first-display animation tied to this URL on the
                                    // icon.
                                    new GlideFirstDisplayAnimation(url).animate(menuHolder.icon);
                                }
                            }
                        });

            }
            else
            {
                /* No Glide extended class is available use default */
                menuHolder.viewTarget = Glide.with(LibraryApplication.context)
                        .load(imageResId != 0 ? imageResId : url).asBitmap().centerCrop().override(actualScreenRes, adjustHeight)
                        .into(new SimpleTarget<Bitmap>(menuWidth, SimpleTarget.SIZE_ORIGINAL) {
                            // Same sizing and display as the banner callback above; only the load
                            // source differs, since here the raw URL is used.
                            @Override
                            public void onResourceReady(final Bitmap bitmap,
                                    final GlideAnimation<? super Bitmap> animation)
                            {
                                if (bitmap != null)
                                {
                                    if (!formatter.useFixedHeight())
                                    {
                                        // Dynamically adjust image height, want to fill the width
                                        final int menuLayoutHeight = (int)(bitmap.getHeight()
                                                * ((double)menuHolder.icon.getWidth() / bitmap.getWidth()));

                                        // Set your ImageView
                                        final android.view.ViewGroup.LayoutParams layoutParams = menuHolder.icon.getLayoutParams();
                                        layoutParams.height = menuLayoutHeight;

                                        // Set your FrameLayout
                                        final ViewGroup parent = ((ViewGroup)menuHolder.icon.getParent());
                                        final android.view.ViewGroup.LayoutParams mainLayoutParam = parent.getLayoutParams();
                                        mainLayoutParam.height = menuLayoutHeight;
                                    }

                                    menuHolder.icon.setImageBitmap(bitmap);

                                    new GlideFirstDisplayAnimation(url).animate(menuHolder.icon);
                                }
                            }
                        });
            }
        }
        else
        {
            // Non-banner tiles load the image without center cropping.
            final UtilRequestProperty utilRequestProperty = ((LibraryApplication)LibraryApplication.context).getUtilRequestPropertyClass();
            if (utilRequestProperty.callSubClass())
            {
                menuHolder.viewTarget = Glide.with(LibraryApplication.context)
                        .load(imageResId != 0 ? imageResId : utilRequestProperty.setRequestProperty(url)).asBitmap().override(actualScreenRes, adjustHeight)
                        .into(new SimpleTarget<Bitmap>(menuWidth, SimpleTarget.SIZE_ORIGINAL) {
                            // Same sizing as the banner callbacks; the only difference is that the
                            // bitmap was loaded without centerCrop.
                            @Override
                            public void onResourceReady(final Bitmap bitmap,
                                    final GlideAnimation<? super Bitmap> animation)
                            {
                                if (bitmap != null)
                                {
                                    if (!formatter.useFixedHeight())
                                    {
                                        // Dynamically adjust image height, want to fill the width
                                        final int menuLayoutHeight = (int)(bitmap.getHeight()
                                                * ((double)menuHolder.icon.getWidth() / bitmap.getWidth()));

                                        // Set your ImageView
                                        final android.view.ViewGroup.LayoutParams layoutParams = menuHolder.icon.getLayoutParams();
                                        layoutParams.height = menuLayoutHeight;

                                        // Set your FrameLayout
                                        final ViewGroup parent = ((ViewGroup)menuHolder.icon.getParent());
                                        final android.view.ViewGroup.LayoutParams mainLayoutParam = parent.getLayoutParams();
                                        mainLayoutParam.height = menuLayoutHeight;
                                    }

                                    menuHolder.icon.setImageBitmap(bitmap);

                                    new GlideFirstDisplayAnimation(url).animate(menuHolder.icon);
                                }
                            }
                        });

            }
            else
            {
                /* No Glide extended class is available use default */
                menuHolder.viewTarget = Glide.with(LibraryApplication.context)
                        .load(imageResId != 0 ? imageResId : url).asBitmap().override(actualScreenRes,
                                adjustHeight)
                        .into(new SimpleTarget<Bitmap>(menuWidth, SimpleTarget.SIZE_ORIGINAL) {
                            // Same handling again, for non-banner tiles that are loaded from the
                            // raw URL.
                            @Override
                            public void onResourceReady(final Bitmap bitmap,
                                    final GlideAnimation<? super Bitmap> animation)
                            {
                                if (bitmap != null)
                                {
                                    if (!formatter.useFixedHeight())
                                    {
                                        // Dynamically adjust image height, want to fill the width
                                        final int menuLayoutHeight = (int)(bitmap.getHeight()
                                                * ((double)menuHolder.icon.getWidth() / bitmap.getWidth()));

                                        // Set your ImageView
                                        final android.view.ViewGroup.LayoutParams layoutParams = menuHolder.icon.getLayoutParams();
                                        layoutParams.height = menuLayoutHeight;

                                        // Set your FrameLayout
                                        final ViewGroup parent = ((ViewGroup)menuHolder.icon.getParent());
                                        final android.view.ViewGroup.LayoutParams mainLayoutParam = parent.getLayoutParams();
                                        mainLayoutParam.height = menuLayoutHeight;
                                    }

                                    menuHolder.icon.setImageBitmap(bitmap);

                                    new GlideFirstDisplayAnimation(url).animate(menuHolder.icon);
                                }
                            }
                        });

            }
        }
    }

    /**
     * Lets subclasses such as StaggeredTileAdapter ask whether tiles use a fixed height.
     */
    protected boolean useFixedHeight()
    {
        return formatter.useFixedHeight();
    }

}
