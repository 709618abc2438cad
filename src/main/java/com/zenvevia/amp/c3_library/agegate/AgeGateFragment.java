/*
 * Asks the user for an age range and, on Continue, treats picker positions above 1 as 21 or older.
 * It reports that answer to analytics and subscribes to or unsubscribes from each push topic
 * listed in the item's "AgeGatingTopic" property. It then records that the prompt was answered and
 * navigates on through `launchNextActivity`. As `HeaderI`, it draws the first menu item as a
 * static header. As the `MenuManager` data source, it supplies menu items. Dependencies are
 * injected in `onCreate`, and any that stay null are replaced with plain instances.
 */
package com.zenvevia.amp.c3_library.agegate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.util.C3LibraryUtils;
import com.zenvevia.amp.lib.HeaderI;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.messaging.AWSPinPointCustomAttributes;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.mobile.AWSMobileClient;
import com.zenvevia.amp.lib.subscriptions.TaskPushRegistration;
import com.zenvevia.amp.lib.subscriptions.Topic;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.util.PushUtils;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AgeGateFragment extends AmpFragment implements HeaderI, MenuManager.MenuDataSource {

    private final String TAG = "Head-AgeGateFragment";

    protected final static String TOPIC_SUBSCRIPTION_CONTENT_ACCESS = "EnableTopicSubscriptionContentAccess";

    /**
     * Index into the picker labels. It starts at 0, which matches the picker's minimum, so
     * pressing Continue without scrolling counts as the first range.
     */
    private int pickerPosition = 0;

    @Inject
    SyncCallableService callableSvc;

    @Inject
    MenuManager menuManager;

    @Inject
    HostProvider hostProvider;

    @Inject
    DownloadMessagesCallable downloadMessageCallable;

    protected C3AnalyticsManager analyticsManager;

    protected Item mItem;

    private List<Item> menuItems;
    /**
     * Topic names with spaces removed, sent as endpoint attributes. It lives as long as the
     * fragment and is added to on every answer.
     */
    private Set<String> subscribedTopicsString = new HashSet<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((HasActivityComponent) getActivity()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        // May be null, and then `subscribeToOver21Topic` does nothing at all.
        mItem = (Item) getArguments().get("Item");

        if (menuManager == null) {
            menuManager = new MenuManager(getActivity());
        }
        // Registers this fragment as the data source: the manager's download calls
        // `populateMenuItems`, and `onFinishedLoading` redraws the header once it is done.
        menuManager.init(getActivity(), getArguments().getInt("Id"), this, getArguments());
        menuManager.startMenuDownload();

        if (hostProvider == null) {
            hostProvider = new HostProvider();
        }

        if (callableSvc == null) {
            callableSvc = new SyncCallableService();
        }

        if (downloadMessageCallable == null) {
            downloadMessageCallable = new DownloadMessagesCallable();
        }

        // Throws `ClassCastException` unless the application is a `LibraryApplication` whose
        // analytics manager is a `C3AnalyticsManager`.
        analyticsManager = (C3AnalyticsManager) ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupHeaderI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_age_gate, container, false);

        setupBackground(v);

        // Picker values 0 to 3 index these four labels.
        String[] data = {"0 - 17 Years Old", "18 - 20 Years Old", "21 - 35 Years Old", "36+ Years Old"};
        NumberPicker numberPicker = (NumberPicker) v.findViewById(R.id.age_gate_number_picker);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(data.length - 1);
        numberPicker.setDisplayedValues(data);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.d(TAG, "-onValueChange oldVal=" + oldVal + "--newVal=" + newVal );
                pickerPosition = newVal;
            }
        });

        AmpButton continueBtn = (AmpButton) v.findViewById(R.id.age_gate_continue_button);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subscribe to over21 topic if 21 or older
                boolean subscribe;
                // Positions 2 ("21 - 35") and 3 ("36+") subscribe, while positions 0 and 1
                // unsubscribe. For example, "18 - 20" is position 1, which gives false.
                if (pickerPosition > 1) {
                    subscribe = true;
                } else {
                    subscribe = false;
                }
                // The subscription work starts before navigation, while the fragment still has its
                // context.
                subscribeToOver21Topic(subscribe);
                launchNextActivity();
            }
        });

        return v;
    }

    public void subscribeToOver21Topic(boolean subscribe) {
        Log.d(TAG, "subscribeToOver21Topic subscribe="+subscribe);

        // With no item, nothing happens here: no analytics, no topic changes, and no answered
        // flag.
        if (mItem != null) {
            analyticsManager.reportAgeGateAnswer(mItem.getName(), subscribe);

            // A comma-separated list of topic item ids, for example "12,34".
            String over21TopicIds = mItem.getItemExtraProperty("AgeGatingTopic");

            if (!Utils.isNullOrEmpty(over21TopicIds)) {
                String[] topicIds = over21TopicIds.split(",");
                List<Integer> topicIdInts = new ArrayList<Integer>();

                // Entries are trimmed, so "12, 34" reads as two ids; entries that are not integers
                // are skipped without error.
                for (int i = 0; i < topicIds.length; i++) {
                    try {
                        topicIdInts.add(Integer.parseInt(topicIds[i].trim()));
                    } catch(NumberFormatException ex){
                        // not a real number
                    }
                }
                List<Item> over21TopicItems = ItemManager.getItemsForIds(topicIdInts);
                // Inside this loop, `mItem` is the topic item, not the field.
                for (Item mItem : over21TopicItems) {
                    Topic top = new Topic(mItem);
                    // Registration runs as a background task for each topic. The local subscribed
                    // flag is written right away and does not wait for that task.
                    new TaskPushRegistration(getContext(), hostProvider, downloadMessageCallable, callableSvc).execute(top, Boolean.valueOf(subscribe));
                    TopicUtils.setSubscribedDb(top, subscribe);
                    if (subscribe) {
                        // Spaces are removed from the name, so "Beer Deals" is stored as
                        // "BeerDeals".
                        subscribedTopicsString.add(top.getName().replace(" ", "").trim());
                    }
                }

                // Adds every stored subscription whose item has a "topicid" property, so the
                // attribute set covers all subscribed topics, not just the age-gated ones.
                List<Integer> subsItems = TopicUtils.getSubscribed();
                for (int x = 0; x < subsItems.size(); x++) {
                    Item item = ItemManager.getItemForId(subsItems.get(x));
                    String topicID = item.getItemExtraProperty("topicid");
                    if (topicID != null) {
                        subscribedTopicsString.add(item.getName().replace(" ", "").trim());
                    }
                }

                // The default client is reset to null and then initialised again, so the
                // attributes go through a freshly built client.
                if (PushUtils.isPinpointPushTypeAndEnabled()) {
                    // Refresh the client
                    AWSMobileClient.setDefaultMobileClient(null);
                    AWSMobileClient.initializeMobileClientIfNecessary(LibraryApplication.context);
                    // Now we want to update the Endpoint State
                    AWSPinPointCustomAttributes.onSubscribedTopic(subscribedTopicsString);
                }
            }
            // Recorded whenever `mItem` exists, even when the item lists no age-gating topics.
            C3LibraryUtils.setAgeGatePromptAnswered();
        }
    }

    @Override
    public void onFinishedLoading() {
        setupHeaderI();
    }


    @Override
    public void setupHeaderI() {
        // Prefers the menu manager's items and falls back to `ItemManager` for `rootId`. If both
        // are null or empty, no header is drawn. The first item is the header.
        List<Item> list = getMenuItems();
        if ( list == null || list.size() == 0 ) {
            list = ItemManager.getMenuItems(rootId);
            if ( list == null || list.size() == 0 ) {
                Log.d(TAG+"-setupHeaderI():", "list=NULL or EMPTY "+Integer.toString(rootId)+" "+(list == null ? "null" : Integer.toString(list.size())));
                return;
            }
        }

        Item itemHeader = list.get(0);
        if ( itemHeader != null ) {
            // `removeHeaderItem` is empty in this class, so only the add has an effect.
            addHeaderItem(itemHeader);
            removeHeaderItem(itemHeader);
        }
    }

    private List<Item> getMenuItems() {

        return menuManager.getMenuItems();
    }

    @Override
    public void addHeaderItem(Item itemHeader) {
        Log.d(TAG+"-addHeaderItem():", "Entered itemHeader="+itemHeader);
        FrameLayout layout = null;

        String headerType = itemHeader.getItemExtraProps().get("headertype");
        Boolean isStatic = itemHeader.getItemExtraPropertyBool("isStatic", false);
        // The item's "isStatic" value is overwritten, so every branch below adds to the static
        // container, and the SCROLL branches only log.
        isStatic = true;
        Log.d(TAG+"-addHeaderItem():", "headerType="+headerType+ " isStatic="+isStatic);

        LinearLayout l_header_static = (LinearLayout) getView().findViewById(com.zenvevia.amp.lib.R.id.l_header_static);
        l_header_static.setVisibility(View.VISIBLE);
        // Clearing the container first keeps repeated calls, from `onResume` and
        // `onFinishedLoading`, from stacking headers.
        l_header_static.removeAllViews();

        if (isStatic) {
            Log.d(TAG+"-addHeaderItem():", "using STATIC header");
            l_header_static.setVisibility(View.VISIBLE);
        } else {
            Log.d(TAG+"-addHeaderItem():", "using SCROLL header");
        }

        // "headertype" is matched ignoring case. Null or any other value falls through to the HTML
        // header.
        if (headerType != null && headerType.equalsIgnoreCase("image")) {
            layout = (FrameLayout) getActivity().getLayoutInflater().inflate(com.zenvevia.amp.lib.R.layout.cell_image_header, null);
            headerFactory.setupImageHeader(getActivity(), layout, itemHeader);
            if (isStatic) {
                l_header_static.addView(layout);
            }

        } else if (headerType != null && headerType.equalsIgnoreCase("countdown")) {
            layout = (FrameLayout) getActivity().getLayoutInflater().inflate(com.zenvevia.amp.lib.R.layout.countdown_header, null);
            headerFactory.setupCountdownHeader(getActivity(), layout, itemHeader);
            if (isStatic) {
                l_header_static.addView(layout);
            }

        } else if (headerType != null && headerType.equalsIgnoreCase("rotatingimage")) {
            Log.d(TAG+"-setupHeaderI():", "rotatingimage header");
            View rl_header;

            LinearLayout linList = (LinearLayout) getView().findViewById(com.zenvevia.amp.lib.R.id.linear_list_container);
            rl_header = staticHeaderManager.setupRotatingImageHeader3(linList, getActivity(), itemHeader);
            if (isStatic) {
                Log.d(TAG+"-setupHeaderI():", "adding content to STATIC l_header");
                l_header_static.addView(rl_header);
            } else {
                Log.d(TAG+"-setupHeaderI():", "adding content to SCROLL l_header");
            }

        } else {
            Log.d(TAG+"-setupHeaderI():", "html header");
            WebView headerWebView = (WebView) getActivity().getLayoutInflater().inflate(com.zenvevia.amp.lib.R.layout.cell_header, null);
            headerWebView = headerFactory.setupHtmlHeader(getActivity(), headerWebView, itemHeader);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if ( isStatic ) {
                Log.d(TAG+"-setupHeaderI():", "adding content to STATIC l_header");
                l_header_static.addView(headerWebView,lp);
            } else {
                Log.d(TAG+"-setupHeaderI():", "adding content to SCROLL l_header");
            }
        }
    }

    @Override
    public void removeHeaderItem(Item headerItem) { }

    @Override
    public Item getHeaderItem() {
        // Throws if the menu manager's list is empty or null, unlike `setupHeaderI`, which has a
        // fallback.
        return getMenuItems().get(0);
    }

    @Override
    public void setupListAdapter() { }

    protected void launchNextActivity() {
        Intent intent;

        // Checked in order: the subscription item (needs an id above 0, first launch, and topic
        // subscription enabled), then a pending launch item, then the home activity.
        int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);

        LoadingActivity.gpsBehaviorParams mLaunchItems = LoadingActivity.getLaunchItem();

        boolean enableTopicSubscription = LibraryApplication.getAppDomainSettingBoolean("enabletopicsubscription", false);

        // Navigate to the topic subscription flow if it is configured and this is the first launch
        if (subsId > 0 && LibraryApplication.IS_FIRST_LAUNCH && enableTopicSubscription) {
            intent = navManager.getIntentForItemId(subsId);
            // A null intent returns without finishing, so the gate stays on screen.
            if (intent == null) {
                return;
            }
            intent.putExtra("fromTutorial", true);
            startActivity(intent);
            getActivity().finish();

        } else if (mLaunchItems != null && mLaunchItems.showItem) {
            // The launch flag is cleared before navigating, so that item is shown only once.
            LoadingActivity.setLaunchItem(false);
            intent = navManager.getIntentForItemId(mLaunchItems.gpsBehaviorItemId);
            if (intent == null) {
                return;
            }
            startActivity(intent);
            getActivity().finish();

        } else {
            intent = ((LibraryApplication) LibraryApplication.context).getHomeActivity();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Passes on the activity's "ItemIdToLoad" extra, with 0 when it is absent.
            int startId = getActivity().getIntent().getIntExtra("ItemIdToLoad", 0);
            intent.putExtra("ItemIdToLoad", startId);
            intent.putExtra("JustLaunched", true);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public List<Item> populateMenuItems(int id) {
        // The result is kept in `menuItems` and returned as is, even when null.
        menuItems = ItemManager.getMenuItems(id);
        // Logs "null" if ItemManager returns null for this id.
        Log.d(TAG + "-populateMenuItems():", "menuItems.size()="+(menuItems == null ? "null" : Integer.toString(menuItems.size()))+ Integer.toString(id));

        return menuItems;
    }
}
