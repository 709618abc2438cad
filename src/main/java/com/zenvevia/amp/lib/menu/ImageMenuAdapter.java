/*
 * Binds a list of Item objects to rows of two kinds. Items whose type is "Header" render HTML in a
 * WebView that ignores touches. Every other item shows an icon loaded through Glide and a name,
 * except "NoItems" rows, which are blanked. The two-argument constructor or init stores the list,
 * inflater and activity through setupAdapter, and this must happen before getCount or getView,
 * since both read menuItems. Dependencies come from the activity's component, so the activity
 * passed in must implement HasActivityComponent or the cast throws ClassCastException. The billing
 * manager greys out names of items whose product is not purchased.
 */
package com.zenvevia.amp.lib.menu;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPListActivity;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.GlideFirstDisplayAnimation;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.image.ImageParams;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class ImageMenuAdapter extends AmpAdapter {
    public static final String TAG = "ImageMenuAdapter";
    /**
     * Image options for the width held in params, built lazily by getOptions and reused for that
     * width.
     */
    private DisplayImageOptions options;
    private ImageParams params;
    private List<Item> menuItems;
    private LayoutInflater mInflater;
    private Activity ctx;
    /**
     * Set true only when setupAdapter finds a MenuActivity with a non-zero root id.
     */
    private boolean isTypeColor;

    /**
     * Held as a Provider so an ImageLoader is fetched on demand rather than at injection time.
     */
    @Inject protected Provider<ImageLoader> providerForImageLoader;
    @Inject BillingManager billingManager;

    /**
     * Stores no list, so init must be called before the adapter is used.
     */
    @Inject public ImageMenuAdapter(Activity ctx) {
        super(ctx);
        isTypeColor = false;
        ((HasActivityComponent) ctx).getComponent().inject(this);
    }

    public ImageMenuAdapter(Activity ctx, List<Item> menuItems) {
        super(ctx);

        ((HasActivityComponent) ctx).getComponent().inject(this);
        setupAdapter(ctx, menuItems);
    }

    /**
     * Does the heavy weight
     */
    public void init(Activity ctx, Item parent, java.util.List<Item> menuItems2,
                     int width) {
        // The parent item goes to AmpAdapter first, then the list and activity are stored.
        super.init(parent);
        setupAdapter(ctx, menuItems2);
    }

    /**
     * Initialization for the adapter
     */
    private void setupAdapter(Activity ctx, List<Item> menuItems2) {
        this.menuItems = menuItems2;
        mInflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        // If ctx is a MenuActivity whose root id is 0, isTypeColor keeps its current value rather
        // than being reset.
        if (this.ctx instanceof MenuActivity){
            if (((MenuActivity) this.ctx).getRootId() != 0){
               setTypeColor(true);
            }
        } else {
            setTypeColor(false);
        }
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two types match the 0/1 values from getItemViewType, so the list only recycles a header
        // row into a header row.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Item; callers look the Item up in
        // menuItems themselves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = menuItems.get(position);
        // Case-insensitive, so "header" and "HEADER" also count; a null item type throws
        // NullPointerException.
        return item.getItemType().equalsIgnoreCase("Header") ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class HeaderViewHolder {
        WebView webview;
    }

    static class MenuViewHolder {
        ImageView icon;
        TextView text;
    }

    private String getHeaderHtml(Item item) {
        return AMPListActivity.getHeaderHtml(item.getId(), item.getContent(), ctx);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final Item item = menuItems.get(position);
        if (item.getItemType().equalsIgnoreCase("Header")) {
            HeaderViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cell_header, null);

                holder = new HeaderViewHolder();
                holder.webview = (WebView) convertView
                        .findViewById(R.id.webview);

                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            // Applied on every bind because a recycled row reuses the holder's WebView.
            holder.webview.setVerticalScrollBarEnabled(false);
            holder.webview.setHorizontalScrollBarEnabled(false);
            holder.webview.setBackgroundColor(Color.TRANSPARENT);
            // Returning true consumes every touch, so the header WebView cannot be scrolled or
            // tapped.
            holder.webview.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Log.d(TAG, "Touched header. don't move!");
                    return true;
                }
            });

            String data = getHeaderHtml(item);
            holder.webview.loadData(data, "text/html", "utf-8");
        } else {
            ImageMenuAdapter.MenuViewHolder holder;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cell_image_menu, null);

                // Creates a ViewHolder and store references to the two children views
                holder = new ImageMenuAdapter.MenuViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.image);
                holder.text = (TextView) convertView.findViewById(R.id.name);

                convertView.setTag(holder);
            } else {
                // This cast holds because getItemViewType keeps header rows and menu rows in
                // separate recycle pools.
                holder = (MenuViewHolder) convertView.getTag();
            }

            // "NoItems" cells clear the icon, the name and the descriptions.
            if (item.getItemType().equalsIgnoreCase("NoItems")) {
                // Clearing matters because a recycled convertView may still show a previous item's
                // image and text.
                holder.icon.setImageDrawable(null);
                holder.text.setText(null);
                convertView.setContentDescription(null);
                holder.text.setContentDescription(null);
                holder.icon.setContentDescription(null);
            } else {
                // A non-zero value is a resource id found for this URL, and it is loaded instead
                // of the URL.
                int cachedGlideImageUri = ImageFinder.getCachedImageResourceId(item.getImageUrl());
                int width = 0;
                // Before first layout getWidth() is 0, so Target.SIZE_ORIGINAL asks Glide for the
                // image's own width; a laid-out 320 px icon loads at width 320.
                if (holder.icon.getWidth() != 0) {
                    width = holder.icon.getWidth();
                } else {
                    width = Target.SIZE_ORIGINAL;
                }

                Glide.with(ctx).load( cachedGlideImageUri != 0? cachedGlideImageUri : item.getImageUrl()).override(width, Target.SIZE_ORIGINAL).animate(new GlideFirstDisplayAnimation(item.getImageUrl())).into(holder.icon);
                final LibraryApplication app = (LibraryApplication) LibraryApplication.context;
                UtilRequestProperty utilRequestProperty = app.getUtilRequestPropertyClass();
                // When callSubClass() is true the URL goes through setRequestProperty before
                // loading; a cached resource id still takes precedence.
                if (!utilRequestProperty.callSubClass()) {
                    Glide.with(ctx).load( cachedGlideImageUri != 0? cachedGlideImageUri : item.getImageUrl()).override(width, Target.SIZE_ORIGINAL).animate(new GlideFirstDisplayAnimation(item.getImageUrl())).into(holder.icon);
                } else {
                    Glide.with(ctx).load( cachedGlideImageUri != 0? cachedGlideImageUri : utilRequestProperty.setRequestProperty(item.getImageUrl())).override(width, Target.SIZE_ORIGINAL).animate(new GlideFirstDisplayAnimation(item.getImageUrl())).into(holder.icon);
                }
                holder.text.setText(item.getName());
                String productId = item.getItemExtraProperty("AndroidProductId");
                // Items with no AndroidProductId, or with a purchased one, use the formatter's
                // colour for this item.
                if (productId != null && !billingManager.isPurchased(productId)) {
                    // set the cell text color to medium grey
                    holder.text.setTextColor(Color.argb(200, 136, 136, 136));
                } else {
                    holder.text.setTextColor(getFormatter().getTextColor(item));
                }

                // The same name goes on the row, the text and the icon so a screen reader
                // announces it whichever view gets focus.
                convertView.setContentDescription(item.getName());
                holder.text.setContentDescription(item.getName());
                holder.icon.setContentDescription(item.getName());
            }

            // Reset on each bind because the row may be recycled.
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    /**
     * Builds image options for a max width. The first call fixes params to that width. Later calls
     * with the same width return options built once and cached. Any other width builds fresh
     * options on every call without caching them. For example, calls with 300, 500, 300 cache
     * options for 300, build new ones for 500, then reuse the cached 300 options.
     */
    public DisplayImageOptions getOptions(int maxWidth) {
        if (params == null)
            params = new ImageParams(maxWidth, -1, false);

        DisplayImageOptions result;
        if (maxWidth != params.getWidth()) {
            // create a new ImageParams, as we need a new DisplayImageOptions
            ImageParams newParams = new ImageParams(maxWidth, -1, false);
            result = newParams.createNewOptions();
        } else {
            // options is built once from params and reused for the same width.
            if (options == null)
                options = params.createNewOptions();
            result = options;
        }

        return result;
    }

    public void setTypeColor(boolean typeColor) {
        this.isTypeColor = typeColor;
    }

    public boolean isTypeColor() {
        return isTypeColor;
    }
}
