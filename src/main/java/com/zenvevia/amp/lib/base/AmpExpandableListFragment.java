/*
 * Adds page-view analytics, an info/SOS bar, static header lookup, list divider, text and button
 * colouring, and purchase-driven list refresh to an expandable list screen. Most behaviour is
 * configured through the fragment's argument bundle, with app domain settings and resources as
 * fallbacks. The isShowing and isCreated flags stored in those arguments let tab hosts and
 * lifecycle callbacks agree on when a page counts as started or ended. Subclasses call the
 * layout-taking onCreateView, then use the setup helpers on their own views.
 */
package com.zenvevia.amp.lib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.billing.Purchase;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.menu.interfaces.HideFragment;
import com.zenvevia.amp.lib.menu.interfaces.ShowedFragment;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AbstractWebviewManager;
import com.zenvevia.amp.lib.web.PageActivity;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.google.common.base.CaseFormat;
import com.splunk.mint.Mint;

import java.util.List;

import javax.inject.Inject;

/**
 * Base AMP expandableListView fragment
 *
 * @see ExpandableListFragment
 */
public class AmpExpandableListFragment extends ExpandableListFragment implements
        ShowedFragment,
        HideFragment,
        AbstractWebviewManager.WebviewManagerDelegate {
    private static final String TAG = "AMPListFragment";
    private static final String IS_SHOWING = "isShowing";
    private static final String IS_CREATED = "isCreated";
    public static final int INFO_ID = 101;
    /**
     * Progress dialog from the last showLoadingDialog call; replaced on each call and dismissed in
     * onResume if still showing.
     */
    private ProgressDialog pd;
    /**
     * Info text read in handleInfoContent; setupInfoBar and showInfoContent rely on it being set
     * first.
     */
    private String infoContent;
    private boolean canShowBar;
    private boolean mStartLoggedOnCreate;
    /**
     * Id of the root item from the "Id" argument, 0 when absent; also the key for the button
     * colour settings.
     */
    protected int rootId;
    @Inject
    BillingManager billingManager;
    @Inject
    StaticHeaderManager staticHeaderManager;
    @Inject
    protected NavigationManager navManager;
    private Item rootItem;
    protected AnalyticsManager analyticsManager;
    /**
     * Assigned in onCreate before any page start is logged and used by handlePageStartedAndShowing.
     */
    public AnalyticsHolder analyticsHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((HasActivityComponent) getActivity()).getComponent().inject(this);
        analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
        super.onCreate(savedInstanceState);
        LibraryApplication app = (LibraryApplication) LibraryApplication.context;
        analyticsHolder = app.getAnalyticsHolderClass();
        if (getArguments() != null) {
            // Marks creation so a later setIsShowing knows it may log the page start itself;
            // whichever of the two runs second triggers the start.
            getArguments().putBoolean(IS_CREATED, true);
            Boolean isTab = getArguments().getBoolean("isTab", false);
            // A tab already marked showing logs its page start here without waiting for
            // setIsShowing.
            if (isTab && getArguments().getBoolean(IS_SHOWING, false)) {
                handlePageStartedAndShowing();
                mStartLoggedOnCreate = true;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the intent extras are merged, so the root item is resolved from the original
        // arguments only.
        setupRootItem();
        Bundle extras = getActivity().getIntent().getExtras();
        Bundle arguments = getArguments();
        // putAll overwrites matching keys, so intent extras win over fragment arguments for every
        // later read.
        if (arguments != null && extras != null)
            arguments.putAll(extras);
    }

    protected void setupRootItem() {
        if (getArguments() != null) {
            // A serialized Item in the arguments is preferred; otherwise the item is looked up by
            // id, which defaults to 0.
            rootId = getArguments().getInt("Id", 0);
            rootItem = (Item) getArguments().getSerializable("Item");
        }

        if (rootItem == null)
            rootItem = ItemManager.getItemForId(rootId);
    }

    /**
     * Not a framework override: subclasses call it with their own layout resource; it refreshes
     * rootId and sets up the info bar only when arguments exist, since that code reads them.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        if (args != null)
            rootId = args.getInt("Id", 0);

        View root = inflater.inflate(layoutId, container, false);
        if (args != null) {
            handleInfoContent(root);
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            Boolean isTab = getArguments().getBoolean("isTab", false);
            // Non-tab pages always count as started on resume; tabs only while marked showing,
            // matching the condition in onPause. A start onCreate has just logged is not logged again.
            if (!mStartLoggedOnCreate && (!isTab || getArguments().getBoolean(IS_SHOWING, false))) {
                handlePageStartedAndShowing();
            }
        }
        mStartLoggedOnCreate = false;
        hideLoadingDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getArguments() != null) {
            Boolean isTab = getArguments().getBoolean("isTab", false);
            if (!isTab || getArguments().getBoolean(IS_SHOWING, false)) {
                // Uses the same condition as onResume so every logged start is paired with an end.
                logFlurryEnd();
            }
        }
    }

    public void showLoadingDialog(String text) {
        // Indeterminate and cancelable by the user.
        pd = ProgressDialog.show(getActivity(), "Loading...", text, true, true);
    }

    public void hideLoadingDialog() {
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }

    private void setupInAppBilling() {
        // Only when the purchasesenabled domain setting is on; the listener redraws the list so
        // rows reflect a completed purchase.
        if (LibraryApplication.getAppDomainSettingBoolean("purchasesenabled", false)) {
            billingManager.setPurchaseListener(new BillingManager.OnPurchaseListener() {
                @Override
                public void onPurchaseComplete(Purchase purchase) {
                    if (getExpandableListAdapter() != null)
                        ((BaseExpandableListAdapter) getExpandableListAdapter()).notifyDataSetChanged();
                }
            });
        }
    }

    protected Item getHeaderItem() {
        // Only the first menu child of the root item is checked; an empty list or a first item of
        // another type yields null.
        List<Item> items = ItemManager.getMenuItems(getRootItem().getId());
        if (items.size() > 0) {
            Item item = items.get(0);
            //Verify content type was set properly
            if (item.getItemType().equalsIgnoreCase("header"))
                return item;
        }
        return null;
    }

    /**
     * Reformats content through a WebViewManager for the item, using the ItemType extra of the
     * activity's intent.
     */
    public static String getHeaderHtml(int itemId, String content, Activity act) {
        WebViewManager man = new WebViewManager(itemId);
        return man.reformatHtml(content, act.getIntent().getStringExtra("ItemType"));
    }

    protected boolean checkAndHandleStaticHeader(Item headerItem, ViewGroup parent) {
        // The fragment argument overrides the StaticHeader app domain setting, which is the
        // default; the return value tells the caller whether the static header was installed.
        boolean staticHeader = SettingsManager.getBooleanSetting(getArguments(), "StaticHeader", LibraryApplication.getAppDomainSettingBoolean("StaticHeader", false));
        if (staticHeader) {
            staticHeaderManager.setupStaticHeader(getActivity(), parent, headerItem);
        }
        return staticHeader;
    }

    public void setupBackground(View layout, String backgroundImageIep, String backgroundColorIep) {
        fragmentHelper.setupBackground(layout, backgroundImageIep, backgroundColorIep);
    }

    public void setupBackground(View layout) {
        // Overload using the default setting keys for background image and colour.
        setupBackground(layout, "bgimagepath", "backgroundcolor");
    }


    public boolean hasInfoContent() {
        String info = getArguments().getString("information");
        // Whitespace-only information counts as no content.
        return info != null && info.trim().length() > 0;
    }

    public String getInfoContent() {
        return getArguments().getString("information");
    }

    public void handleInfoContent(View view) {
        infoContent = getInfoContent();
        // The bar is shown only if the resource allows it and no action bar is in use; otherwise
        // any info_bar view in the layout is hidden.
        canShowBar = getResources().getBoolean(R.bool.can_show_info_bar);
        boolean showActionBar = getResources().getBoolean(R.bool.use_action_bar);
        if (canShowBar && !showActionBar) {
            setupInfoBar(view);
        } else {
            View bar = view.findViewById(R.id.info_bar);
            if(bar != null) {
                bar.setVisibility(View.GONE);
            }
        }
    }

    public void setupInfoBar(View view) {
        RelativeLayout bar = (RelativeLayout) view.findViewById(R.id.info_bar);
        boolean canShowBar = getResources().getBoolean(R.bool.can_show_info_bar);
        boolean showActionBar = getResources().getBoolean(R.bool.use_action_bar);
        // Re-reads the resource flags because setupInfoBar is public and may be called without
        // handleInfoContent.
        if (canShowBar && !showActionBar && bar != null) {
            Button alertButton = (Button) view.findViewById(R.id.alert_button);
            Button infoButton = (Button) view.findViewById(R.id.info_button);

            // The bar becomes visible if at least one of its buttons has something to show:
            // non-blank info content or the showSOS argument.
            boolean showInfoBar = false;
            if (infoButton != null) {
                if (canShowBar && infoContent != null && infoContent.trim().length() > 0) {
                    showInfoBar = true;
                    infoButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the button's space in the bar, unlike GONE used for the
                    // whole bar below.
                    infoButton.setVisibility(View.INVISIBLE);
                }
            }

            if (alertButton != null) {
                boolean showSOS = getArguments().getBoolean("showSOS", false);
                if (showSOS) {
                    showInfoBar = true;
                    alertButton.setVisibility(View.VISIBLE);
                } else {
                    alertButton.setVisibility(View.INVISIBLE);
                }
            }

            if (showInfoBar) {
                bar.setVisibility(View.VISIBLE);
            } else {
                bar.setVisibility(View.GONE);
            }

            if (infoButton != null)
                setupInfoButton(infoButton);
            if (alertButton != null)
                setupAlertButton(alertButton);
        }
    }

    private void setupAlertButton(Button alertButton) {
        alertButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click only shows the SOS alert when the is_pbn resource is true; otherwise
                // it does nothing.
                boolean isPbn = getResources().getBoolean(R.bool.is_pbn);
                if (isPbn) {
                    Factory.showSosAlert(getActivity());
                }
            }
        });
    }

    private void showInfoContent() {
        // Opens the stored info text as a page titled "Info" with item type "Page".
        Intent intent = new Intent().setClass(getActivity(), PageActivity.class);
        intent.putExtra("Content", infoContent);
        intent.putExtra("Name", "Info");
        intent.putExtra("ItemType", "Page");
        startActivity(intent);
    }

    public void setupInfoButton(Button infoButton) {
        infoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showInfoContent();
            }
        });
    }

    @SuppressWarnings("deprecation")
    public void setupDivider(ExpandableListView lv) {
        // Colour comes from the separatorcolor argument, then the app domain setting; a blank
        // value falls through to the next source.
        String div = getArguments().getString("separatorcolor");
        if (div == null || div.trim().length() == 0)
            div = LibraryApplication.getAppDomainSetting("separatorcolor");

        if (div != null && div.trim().length() > 0) {
            // A configured colour always uses a height of 1, while the resource fallback takes its
            // height from the divider_height string, which must parse as an integer.
            ColorDrawable divcolor = new ColorDrawable(ColorService.getColorInt(div, null));
            lv.setDivider(divcolor);
            // The same drawable is set for group and child dividers so both row levels look alike.
            lv.setChildDivider(divcolor);
            lv.setDividerHeight(1);
        } else {
            int dividerHeight = Integer.parseInt(getString(R.string.divider_height));
            ColorDrawable divcolor = new ColorDrawable(getResources().getColor(R.color.menu_divider_color));
            lv.setDivider(divcolor);
            lv.setDividerHeight(dividerHeight);
            lv.setChildDivider(divcolor);
        }
    }

    public void setTextColor(TextView textView) {
        if (textView != null) {
            // Precedence is the ItemTextColor argument, then the app domain setting, then the
            // text_color resource.
            String textColorString = getArguments().getString("ItemTextColor");
            if (textColorString == null || textColorString.trim().length() == 0)
                textColorString = LibraryApplication.getAppDomainSetting("ItemTextColor");
            int textColor = 0;
            if (textColorString != null && textColorString.trim().length() > 0)
                textColor = ColorService.getColorInt(textColorString);
            else
                textColor = getResources().getColor(R.drawable.text_color);
            textView.setTextColor(textColor);
        }
    }

    @SuppressWarnings("deprecation")
    public void setupButtonColors(Button button) {
        if (button != null) {
            DatabaseService database = DatabaseManager.getMainDatabase();
            try {
                // The database is locked for all four setting reads and unlocked in the finally
                // block, so the lock is released even if a read or colour parse throws.
                database.lock();

                // Get the default server color
                String buttonColorString = SettingsManager.getStringSetting(this.rootId, "ButtonColor", "", database);

                // Get the default pressed server color
                String buttonPressedColorString = SettingsManager.getStringSetting(this.rootId, "ButtonPressedColor", "", database);

                // Get the default text server color
                String buttonTextColorString = SettingsManager.getStringSetting(this.rootId, "ButtonTextColor", "", database);

                // Get the default pressed text server color
                String buttonPressedTextColorString = SettingsManager.getStringSetting(this.rootId, "ButtonPressedTextColor", "", database);

                int buttonColor = ColorService.getColorInt(buttonColorString);
                int buttonPressedColor = ColorService.getColorInt(buttonPressedColorString);
                int buttonTextColor = ColorService.getColorInt(buttonTextColorString);
                int buttonPressedTextColor = ColorService.getColorInt(buttonPressedTextColorString);

                // Both gradient stops use the same colour, giving a flat fill with a 1px black
                // border and rounded corners.
                GradientDrawable buttonUnpressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{buttonColor, buttonColor});
                buttonUnpressedDrawable.setStroke(1, Color.BLACK);
                buttonUnpressedDrawable.setCornerRadius(6);

                GradientDrawable buttonPressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{buttonPressedColor, buttonPressedColor});
                buttonPressedDrawable.setStroke(1, Color.BLACK);
                buttonPressedDrawable.setCornerRadius(6);

                StateListDrawable bkgStates = new StateListDrawable();

                if (buttonUnpressedDrawable != null && buttonPressedDrawable != null) {
                    // StateListDrawable uses the first matching entry, so the empty state set must
                    // come last as the fallback; focused shares the pressed look.
                    bkgStates.addState(new int[]{android.R.attr.state_pressed}, buttonPressedDrawable);
                    bkgStates.addState(new int[]{android.R.attr.state_focused}, buttonPressedDrawable);
                    bkgStates.addState(new int[]{}, buttonUnpressedDrawable);
                }

                DrawableWrapper.setBackgroundDrawable(button, bkgStates);

                // Rows here pair by index with textColorStates: pressed and focused get the
                // pressed text colour, anything else the normal one.
                int[][] states = new int[][]
                        {
                                new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_focused},
                                new int[]{} // else

                        };
                int[] textColorStates = new int[]
                        {
                                buttonPressedTextColor,
                                buttonPressedTextColor,
                                buttonTextColor
                        };
                ColorStateList textColor = new ColorStateList(states, textColorStates);
                button.setTextColor(textColor);
            } finally {
                database.unlock();
            }
        }
    }

    @Override
    public void onHideFragment() {

    }

    @Override
    public void onShowedFragment(int id) {

    }

    @Override
    public void setIsShowing() {
        // Called by the hosting tab container; page start is logged now only if onCreate has
        // already run, otherwise onCreate logs it.
        getArguments().putBoolean(IS_SHOWING, true);
        if (getArguments().getBoolean(IS_CREATED, false)) {
            handlePageStartedAndShowing();
        }
    }

    @Override
    public void setIsHidden() {
        getArguments().putBoolean(IS_SHOWING, false);
        // Hiding a tab always ends the page view, whether or not it was created.
        logFlurryEnd();
    }

    private void handlePageStartedAndShowing() {
        String name = getArguments().getString("Name");
        String itemType = getArguments().getString("ItemType");
        String itemSubType = getArguments().getString("ItemSubType");

        // With a subtype, the type is converted from upper underscore to upper camel and suffixed,
        // e.g. "EVENT_LIST" with subtype "Map" gives "EventList - Map".
        if (!Utils.isNullOrEmpty(itemSubType)) {
            itemType = CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, itemType);
            itemType = itemType + " - " + itemSubType;
        }

        // Log the page view
        analyticsManager.logPageView(getActivity(), name, itemType);
        analyticsHolder.onCreateActivity(name);
        Mint.leaveBreadcrumb(name);
        // Runs on every start, so the purchase listener is re-registered each time the page shows.
        setupInAppBilling();
    }

    private void logFlurryEnd() {
        // Ends the page view keyed by the same "Name" argument used when it was logged.
        analyticsManager.logEndPageView(getArguments().getString("Name"));
    }

    public Item getRootItem() {
        return rootItem;
    }

    @Override
    public void reloadWebview(String content) {
    }

    @Override
    public void onStartImageDownload() {
    }

    @Override
    public void onCompleteImageDownload() {
    }
}
