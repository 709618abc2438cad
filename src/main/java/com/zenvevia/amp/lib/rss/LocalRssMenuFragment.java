/*
 * Shows an RSS feed as a list menu inside the app's menu framework. The feed URL comes from the
 * fragment arguments; for topic feeds it is rebuilt from the host's topic RSS address plus the
 * current topic filter. populateMenuItems downloads the feed, stores the first article's date in
 * shared preferences and turns each article into an Item. setListAdapter binds those items and the
 * matching article list to a row adapter picked from the layout setting, and a tap opens either
 * the article's description or its link. The filter menu entry opens a filter screen, and its
 * result reloads the feed through the menu manager.
 */
package com.zenvevia.amp.lib.rss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.subscriptions.FilterRSSActivity;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.web.UrlActivity;
import com.tmm.android.rssreader.reader.RssReader;
import com.tmm.android.rssreader.util.Article;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.jsoup.Jsoup;

// Menu fragment for Topic/Subscription Feed
public class LocalRssMenuFragment extends AbstractMenuFragment {
    public static final String TAG = "Head-LocalRssMenuFragment";

    /**
     * These keys are looked up first in the fragment arguments and then in the app-domain
     * settings; the DEFAULT_ values are the last fallback for the two colours.
     */
    private static final String DEFAULT_IMAGE = "RssStandardImagePage";
    private static final String DEFAULT_TITLE_COLOR = "51,51,51,1";
    private static final String DEFAULT_DESCRIPTION_COLOR = "215,215,215,1";
    private static final String TITLE_COLOR = "RssTitleColor";
    private static final String DESCRIPTION_COLOR = "RssDescriptionColor";
    private static final String DISPLAY_IMAGE = "DisplayRssImage";
    private static final String HIDE_TOPIC_FILTER_NAV_BUTTON_IEP = "HideTopicFilterNavButton";
    private static final String LAYOUT = "RssLayout";
    /**
     * Feed URL that gets downloaded; it is set in onCreateView and reread from the arguments in
     * populateMenuItems for every item type except "rssfeed".
     */
    String content;
    public static final String PREFS_RSS_FEED = "PREFS_RSS_FEED";
    /**
     * Holds the first article's publication time as epoch milliseconds, in the PREFS_RSS_FEED
     * preferences file.
     */
    public static final String PREFS_RSS_FEED_LASTED_DATE ="PREFS_RSS_FEED_LASTED_DATE";

    /**
     * Request code that links the filter screen started in onOptionsItemSelected to its handling
     * in onActivityResult.
     */
    public static int REQUEST_FILTER = 33;


    /**
     * Articles in feed order; index i here matches menu item i, which handleItemClick and the
     * adapter rely on.
     */
    protected List<Article> rssItems;
    protected int titleColor;
    protected int descriptionColor;

    /**
     * Set in onResume and cleared in setListAdapter.
     */
    private boolean isResume;

    private String itemType; // "rssfeed"/"subscriptionrssfeed"




    /**
     * Filled by the activity component in onCreate; getRSSFeedUrl needs it.
     */
    @Inject
    HostProvider hostProvider;



    @Override
    public void onCreate(Bundle state) {
         ((HasActivityComponent)getActivity()).getComponent().inject(this);
        super.onCreate(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values are read before super.onCreateView, so they are in place before the base
        // view setup.
        itemType = getArguments().getString("ItemType");
        content = getArguments().getString("Content");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume(){
        super.onResume();

        isResume = true;

        // After returning from another screen, a topic feed's URL is rebuilt from the current
        // topic settings. When it differs from the loaded content, the feed is fetched again.
        // Feeds of their own ("rssfeed" items, "localrss" menus) keep their fixed URL.
        String webService = getRSSFeedUrl();
        if (!webService.equals(content)) {   // feed URL has changed
            // Unlike onCreateOptionsMenu, this check ignores case.
            if (itemType.equalsIgnoreCase("subscriptionrssfeed")) // only topic RSS follows the filter
               updateRSSFeedUsingFilter();
        }
    }


    /**
     * Loads the RSS feed, stores the date of its newest entry and builds one menu item per article.
     */
    @Override
    public List<Item> populateMenuItems(int curId) {
        // A fresh list is installed first, so a reload replaces the earlier rows instead of adding
        // to them.
        setMenuItems(new ArrayList<Item>()); //don't want to add the menu items again

        // For "rssfeed" items the URL from onCreateView is kept; other types reread it because
        // updateRSSFeedUsingFilter may have written a new URL into the arguments.
        if ((getArguments().getString("Content")!= null) && (!itemType.equalsIgnoreCase("rssfeed"))) {
            content = getArguments().getString("Content");
            Log.d(TAG + "-populateMenuItems():", "content=" + content);
        }

        rssItems = new ArrayList<Article>();
        // Integer.MAX_VALUE is passed as the count, so every entry the reader returns is kept.
        rssItems = RssReader.getLatestRssFeed(content, Integer.MAX_VALUE);


        // Without an attached activity the method returns the empty list installed above, while
        // rssItems still holds the downloaded articles.
        if (getActivity() == null)
            return getMenuItems();

        SharedPreferences mPrefs = getActivity().getSharedPreferences(PREFS_RSS_FEED, Context.MODE_PRIVATE);

        String pubDate =null;
        // Only the first article's date is stored; with an empty feed nothing is written to the
        // preferences.
        if (rssItems.size() > 0)
            pubDate = rssItems.get(0).getPubDate();

        SimpleDateFormat inFormat = null;
        if (pubDate != null) {

            // Only dates ending in "Z", "GMT" or "CDT" are recognised. Any other suffix leaves
            // inFormat null and nothing is stored. The patterns use an English locale, so English
            // day and month names parse on any device locale.
            if (pubDate.endsWith("Z")) {
                // 'kk' reads hours 1 to 24, and the zone text is matched as a literal, so the time
                // zone set on the next line decides how the time is read.
                inFormat = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss 'Z'", Locale.US);
                inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            } else if (pubDate.endsWith("GMT")) {
                inFormat = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss 'GMT'", Locale.US);
                inFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            } else if (pubDate.endsWith("CDT")) {
                inFormat = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss 'CDT'", Locale.US);
                // CDT is read as a fixed offset of five hours behind GMT.
                inFormat.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
            }

            if (inFormat !=null) {

                try {
                    Date date = inFormat.parse(pubDate);
                    SharedPreferences.Editor prefsEditor = mPrefs.edit();
                    prefsEditor.putLong(PREFS_RSS_FEED_LASTED_DATE, date.getTime());
                    // commit writes synchronously; on a ParseException the value stored earlier is
                    // kept.
                    prefsEditor.commit();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }


        // Each article gives exactly one menu item in the same order, so rssItems and the menu
        // items stay index-aligned.
        for (Article a  : rssItems) {
            Item item = new Item();
            item.setName(a.getTitle());
            // Jsoup reduces the HTML description to plain text for the row; a null description
            // leaves the content unset.
            if (a.getDescription()!= null)
              item.setContent(Jsoup.parse(a.getDescription()).text());
            String imagePath = a.getImageUrl();
            if (imagePath != null) {
                // Keeps the text after the last "/": "a/b/pic.jpg" gives "pic.jpg", and a path
                // with no slash gives lastIndexOf -1 + 1 = 0, so the whole string is kept.
                item.setImageFileName(imagePath.substring(imagePath.lastIndexOf("/") + 1));
                item.setImageUrl(imagePath);
            }
            item.setItemType("RssPage");

            getMenuItems().add(item);
        }

        return getMenuItems();
    }

    @Override
    public Item getHeaderItem(){
        Item ret = null;
        List<Item> list = ItemManager.getMenuItems(getRootItem().getId());

        if (list != null && list.size() > 0) {
            Item itemHeader = list.get(0);
            if (itemHeader.getItemType().toLowerCase().equals("header")) {
                ret = itemHeader;
            }
        }

        return ret;
    }


    @Override
    public void removeHeaderItem(Item itemHeader){
    }

    @Override
    public MenuAdapter getAdapter(){
        return adapter;
    }


    /**
     * Reads display settings, builds the adapter and attaches it. The adapter is given the same
     * menu-item and article lists this fragment holds, so rows and clicks refer to the same
     * entries.
     */
    @Override
    protected void setListAdapter() {
        if (isResume) {
        }
        isResume = false;


        String defaultImage = SettingsManager.getStringSetting(getArguments(),
                DEFAULT_IMAGE, LibraryApplication.getAppDomainSetting(DEFAULT_IMAGE));
        boolean displayImage = SettingsManager.getBooleanSetting(getArguments(), DISPLAY_IMAGE, LibraryApplication.getAppDomainSettingBoolean(DISPLAY_IMAGE, true));
        String layout = SettingsManager.getStringSetting(getArguments(), LAYOUT);
        // Layout values are matched ignoring case: "banner" gives Banner, "bannerimage" gives
        // BannerImage, and anything else, including a missing value, gives Default.
        LayoutType layoutType = LayoutType.Default;
        if (layout != null && layout.equalsIgnoreCase("banner")) {
            layoutType = LayoutType.Banner;
        } else if (layout != null && layout.equalsIgnoreCase("bannerimage")) {
            layoutType = LayoutType.BannerImage;
        }

        // Each colour string goes through three levels: the fragment argument, then the app-domain
        // setting, then the built-in default, before ColorService turns it into a colour int.
        String titleColorString = SettingsManager.getStringSetting(getArguments(),
                TITLE_COLOR, LibraryApplication.getAppDomainSetting(TITLE_COLOR, DEFAULT_TITLE_COLOR));
        titleColor = ColorService.getColorInt(titleColorString);

        String descriptionColorString = SettingsManager.getStringSetting(getArguments(),
                DESCRIPTION_COLOR, LibraryApplication.getAppDomainSetting(DESCRIPTION_COLOR, DEFAULT_DESCRIPTION_COLOR));
        descriptionColor = ColorService.getColorInt(descriptionColorString);


        final RssSettings settings = new RssSettings(defaultImage, displayImage, titleColor, descriptionColor);

        // BannerImage uses its own adapter class; Banner and Default share RssMenuAdapter, which
        // picks its row layout from layoutType.
        if (layoutType == LayoutType.BannerImage) {
            adapter = new LocalRssBannerImageAdapter(getArguments(),getActivity());
            ((LocalRssBannerImageAdapter)adapter).init(getActivity(), getRootItem(), getMenuItems(), rssItems, layoutType, settings);
        } else {
            adapter = new RssMenuAdapter(getActivity());
            ((RssMenuAdapter)adapter).init(getActivity(), getRootItem(), getMenuItems(), rssItems, layoutType, settings);
        }
        setListAdapter(adapter);

        // The click listener is set after the adapter is attached.
        setupOnItemClickListener();
    }

    @Override
    public void handleItemClick(long id, int position) {
        //need to subtract the header views from the position.  index of 0 will be the first header
        int i = position - getListView().getHeaderViewsCount();

        final Article item = rssItems.get(i);

        // "Description" is the default; a value other than "Description" or "Link" makes the tap
        // do nothing.
        final String selectionBehavior = SettingsManager.getStringSetting(getRootId(),
                "RssSelectionBehavior", "Description");
        if (selectionBehavior.equalsIgnoreCase("Description")) {

            Intent intent = new Intent(LibraryApplication.context, LocalRssActivity.class);
            intent.putExtra("RssTitle", item.getTitle());
            // The description HTML is prefixed with an opening div carrying the defaultFont class,
            // and the row colours are passed along so the detail screen can use them.
            String c = "<div class=\"defaultFont\"> " + item.getDescription();
            intent.putExtra("Content", c);

            intent.putExtra("Link", item.getUrl().toString());
            intent.putExtra("Name", getArguments().getString("Name"));
            intent.putExtra("TitleColor", titleColor);
            intent.putExtra("DescriptionColor", descriptionColor);
            intent.putExtra("ImagePath", item.getImageUrl());
            startActivity(intent);

        } else if (selectionBehavior.equalsIgnoreCase("Link")) {

            // The link behaviour loads the article URL in UrlActivity, with the article title as
            // the screen name.
            Intent intent = new Intent(getActivity(), UrlActivity.class);
            intent.putExtra("Content", item.getUrl().toString());
            intent.putExtra("Name", item.getTitle());
            startActivity(intent);
        }
    }

    @Override
    public void onShowedFragment( int rootId) {
        super.onShowedFragment(rootId);
    }

    @Override
    public void onHideFragment() {
        Log.d(TAG + "-onHideFragment():", "");
       super.onHideFragment();
     }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG + "-onActivityResult():", "requestCode=" + requestCode + " resultCode=" + resultCode);
        // resultCode is not checked, so any return from the filter screen, cancelled or not,
        // reloads the feed.
        if (requestCode == REQUEST_FILTER) {

            updateRSSFeedUsingFilter();
        }
    }

    /**
     * Appends the topic-filter part from TopicUtils to the host's topic RSS base address; onResume
     * compares this result with content to detect a filter change.
     */
    private String getRSSFeedUrl() {
        String webService = hostProvider.getTopicRSSUrl();
        Log.i(TAG, "webService=" + webService);
        webService = webService +  TopicUtils.getRSSUrl2();
        Log.i(TAG, "webService2=" + webService);
       return webService;
    }

    /**
     * Writes the new URL into the arguments bundle before restarting the menu manager, because
     * populateMenuItems reads "Content" from those arguments during the download.
     */
    private void updateRSSFeedUsingFilter() {
        String webService = getRSSFeedUrl();

        Bundle b = getArguments();

        b.putString("Content", webService);
        Log.i(TAG, "new b="+b);
        // The menu manager is re-initialised with this fragment and its current view before
        // startMenuDownload, so the reload runs through populateMenuItems again.
        menuManager.init(getActivity(), getArguments().getInt("Id"), this, getArguments());
        menuManager.onCreateView(getView());
        menuManager.startMenuDownload();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_rss, menu);

        Log.d(TAG + "-onCreateOptionsMenu():", "itemType=" + itemType);

        // This comparison is case-sensitive, and the root item's HideTopicFilterNavButton property
        // can override it to hide the filter.
        boolean isSubscriptionRssFeed = false;
        if (itemType.equals("subscriptionrssfeed"))
            isSubscriptionRssFeed = true;

        boolean hideTopicFilter = getRootItem().getItemExtraPropertyBool(HIDE_TOPIC_FILTER_NAV_BUTTON_IEP, false);
        if (hideTopicFilter)
            isSubscriptionRssFeed = false;


        MenuItem menuitem_filter = menu.findItem(R.id.menuitem_filter_rss);
        //show the filter icon only for subscription feeds
        if (isSubscriptionRssFeed) {
            menuitem_filter.setVisible(true);
            menuitem_filter.setEnabled(true);
        } else {
            menuitem_filter.setVisible(false);
            menuitem_filter.setEnabled(false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG + "-onOptionsItemSelected():", "item=" + item);

        if (item.getItemId() == R.id.menuitem_filter_rss) {
            Log.i(TAG, "Filter");

            Intent filterIntent = new Intent(getActivity(), FilterRSSActivity.class);

            // The result comes back through onActivityResult with REQUEST_FILTER.
            startActivityForResult(filterIntent, REQUEST_FILTER);

        }
        // The superclass is called even after the filter item is handled, so its own handling
        // still runs.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds one row per article, using the shared menu-item list for the name, text and image, and
     * the article list for the date. getCount follows rssItems while getView indexes items, so
     * both lists must have the same length.
     */
    protected static class RssMenuAdapter extends MenuAdapter {

        protected List<Article> rssItems;
        private String defaultImage;
        private boolean displayImage;
        private int titleColor;
        private int descriptionColor;
        private LayoutType layoutType;

        /*
        * We are going to dependency inject the context which is the
        * activity where the adapter will be used.
        */
        @Inject
        public RssMenuAdapter(Activity context) {
            super(context);
        }


        /**
         * Does nothing until init has stored a list. Because init keeps the caller's list rather
         * than a copy, clearing and refilling it also changes that caller's list.
         */
        public void updateRss(List<Article> rss) {
            if (rssItems != null) {
                rssItems.clear();
                rssItems.addAll(rss);
                notifyDataSetChanged();
            }
        }



        /**
         * Picks the row layout from layoutType before calling the base init with it, then copies
         * the settings into fields used on every row bind.
         */
        public void init(Activity activity, Item rootItem, List<Item> items, List<Article> rssItems, LayoutType layoutType, RssSettings settings) {
            int layoutRes = 0;
            if (layoutType == LayoutType.Banner) {
                layoutRes = R.layout.cell_rss_banner;
            } else if (layoutType == LayoutType.BannerImage) {
                layoutRes = R.layout.cell_rss_banner_image;
            } else {
                layoutRes = R.layout.cell_extended_menu;
            }
            init(activity, rootItem, items, MenuType.ITEM, layoutRes);
            this.rssItems = rssItems;
            this.layoutType = layoutType;
            defaultImage = settings.defaultImage;
            displayImage = settings.displayImage;
            titleColor = settings.titleColor;
            descriptionColor = settings.descriptionColor;
        }

        @Override
        public int getCount() {
            // Returns zero before init has supplied an article list.
            return rssItems != null ? rssItems.size() : 0;
        }


        /*
         * For each Rss entry, creates a view that displays
         * the title, description and pubDate
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New views get a holder stored as the tag, and recycled views reuse it. Colours are
            // applied on every bind so a recycled row always gets this adapter's colours.
            Item row = items.get(position);
            ExtendedMenuHolder menuHolder = null;
            if (convertView == null) {
                convertView = getInflater().inflate(getLayoutId(), null);
                menuHolder = new ExtendedMenuHolder();
                menuHolder.text = (TextView) convertView.findViewById(R.id.name);
                menuHolder.icon = (ImageView) convertView.findViewById(R.id.image);
                menuHolder.description = (TextView) convertView.findViewById(R.id.description);
                menuHolder.details = (TextView) convertView.findViewById(R.id.details);
                convertView.setTag(menuHolder);
            } else {
                menuHolder = (ExtendedMenuHolder) convertView.getTag();
            }
            getFormatter().adjustIconDimensions(menuHolder.getIcon(), getFormatter().getRowHeight(row));
            menuHolder.text.setTextColor(titleColor);
            menuHolder.description.setTextColor(descriptionColor);
            menuHolder.details.setTextColor(descriptionColor);
            setupRow(row, menuHolder, position);
            return getFormatter().setBackground(row, convertView);
        }


        protected void adjustIconDimensions(ImageView icon, int rowHeightPx) {
        }

        @Override
        protected void setupRow(Item row, AmpAdapter.MenuViewHolder menuHolder, int position) {
            // The cast only holds for holders made in getView.
            ExtendedMenuHolder extendedMenuHolder = (ExtendedMenuHolder) menuHolder;


            extendedMenuHolder.text.setText(row.getName());

            handleRssIcon(row, extendedMenuHolder.icon, position);

            extendedMenuHolder.description.setText(row.getContent());


            // The date comes from the article at the same position, which relies on rows and
            // articles being in the same order.
            String pubDate = rssItems.get(position).getPubDate();
            SimpleDateFormat inFormat = null;

            // A null date clears details, so a recycled view keeps no earlier text.
            if (pubDate != null) {
                if (pubDate.endsWith("Z")) {
                    // Unlike populateMenuItems, these patterns parse with the device's default
                    // locale.
                    inFormat = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss 'Z'");
                    inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                } else if (pubDate.endsWith("GMT")) {
                    inFormat = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss 'GMT'");
                    inFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                } else if (pubDate.endsWith("CDT")) {
                    inFormat = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss 'CDT'");
                    inFormat.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
                }

                if (inFormat !=null) {
                    try {
                        Date date = inFormat.parse(pubDate);
                        // The output uses the default locale and time zone, so a GMT time is shown
                        // converted to local time.
                        SimpleDateFormat outFormat = new SimpleDateFormat("MMM d yyyy h:mm aa", Locale.getDefault());// e.g. "Apr 6 2013 8:00 PM"
                        extendedMenuHolder.details.setText(outFormat.format(date));

                    } catch (ParseException e) {
                        e.printStackTrace();
                        // An unparsable date, or a suffix other than Z, GMT or CDT, is shown as
                        // the raw string.
                        extendedMenuHolder.details.setText(pubDate);
                    }

                    } else
                    extendedMenuHolder.details.setText(pubDate);
            } else
                extendedMenuHolder.details.setText("");
        }

        /**
         * Falls back from the article's image to the default image, each only when images are
         * enabled. With images disabled or in Banner layout the icon is hidden; otherwise its
         * visibility is left as it was.
         */
        private void handleRssIcon(Item row, ImageView imageView, int position) {
            if (row.getImageUrl() != null && displayImage) {
                imageView.setVisibility(View.VISIBLE);
                getFormatter().setupIcon(row.getImageUrl(), imageView, position);
            } else if (defaultImage != null && displayImage) {
                imageView.setVisibility(View.VISIBLE);
                getFormatter().setupIcon(defaultImage, imageView, position);
            } else if (layoutType == LayoutType.Banner || !displayImage) {
                imageView.setVisibility(View.GONE);
            }
        }


        /**
         * Adds the description and details text views to the base holder.
         */
        private class ExtendedMenuHolder extends AmpAdapter.MenuViewHolder {
            TextView description;
            TextView details;
        }


    }

    /**
     * Chosen in setListAdapter from the RssLayout setting; it selects both the adapter class and
     * the row layout.
     */
    enum LayoutType {
        Default, Banner, BannerImage
    }

    /**
     * Groups the image and colour settings so both adapter classes receive them in a single init
     * argument.
     */
    class RssSettings {
        String defaultImage;
        boolean displayImage;
        int titleColor;
        int descriptionColor;

        public RssSettings(String defaultImage, boolean displayImage, int titleColor, int descriptionColor) {
            this.defaultImage = defaultImage;
            this.displayImage = displayImage;
            this.titleColor = titleColor;
            this.descriptionColor = descriptionColor;
        }
    }
}
