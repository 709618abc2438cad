/*
 * Shows a swipeable tutorial of images named in a comma-separated setting from the launching
 * intent's extras. When that setting is absent, it goes straight to the home activity instead.
 * onCreate splits the setting into the shared images list, which TutorialPagerAdapter turns into
 * full-screen pages, preferring a bundled asset and falling back to the image loader. setupButtons
 * wires one button that reads skip or start; tapping it calls launchNextActivity to pick the next
 * screen. A 1-based page counter, updated on each page change, is compared with a page number from
 * an app domain setting to decide when to ask for location permission.
 */
package com.zenvevia.amp.lib.tutorial;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.button.AmpButton;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AbstractWebviewManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class TutorialActivity extends AMPActivity {
    /**
     * Extra key for the comma-separated image list. The start and skip keys below name optional
     * button labels in the same extras.
     */
    protected static final String TUTORIAL_IMAGE_SETTING = "AndroidTutorialImages";
    protected static final String START_TEXT_SETTING = "StartButtonText";
    protected static final String SKIP_TEXT_SETTING = "SkipButtonText";
    /**
     * App domain setting whose value, TutorialScreen- followed by a page number, picks the page
     * that asks for location.
     */
    protected static final String LOCATION_PERMISSION_REQUEST_TIME = "locationpermissionrequesttime";
    private static final String TAG = "TutorialFragment";
    /**
     * Cap on pages shown; the adapter ignores entries beyond the tenth.
     */
    private static final int MAX_IMAGES = 10;
    protected CirclePageIndicator indicator;
    protected ViewPager pager;
    protected TutorialPagerAdapter adapter;
    /**
     * Set only when the image setting exists; the adapter and button code read it and assume it is
     * non-null.
     */
    protected List<String> images;
    protected @Inject NavigationManager navManager;
    protected @Inject Provider<ImageLoader> providerForImageLoader;
    private boolean mShowLocationPermissionsOnLaunch;
    /**
     * 1-based page that triggers the location prompt; -1, or any value below 1, means no prompt.
     */
    private int mLocationPermissionPromptIndex = -1;
    /**
     * 1-based number of the page on screen. It starts at 1 because the first page is shown without
     * a page-selected callback.
     */
    protected int mPagerIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any use of navManager or providerForImageLoader, which are set
        // only here.
        getComponent().inject(this);
        setContentView(R.layout.tutorial);

        String imageString = SettingsManager.getStringSetting(getIntent().getExtras(), TUTORIAL_IMAGE_SETTING);
        // No image setting means no tutorial. The user is sent to the home activity with the
        // requested item id (0 if none) and the JustLaunched flag, and this activity finishes
        // without setting up the pager.
        if(imageString == null){
            Intent intent = ((LibraryApplication)LibraryApplication.context).getHomeActivity();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //grab this intent's extra and pass it along.
            int startId = getIntent().getIntExtra("ItemIdToLoad", 0);
            intent.putExtra("ItemIdToLoad", startId);
            intent.putExtra("JustLaunched", true);
            startActivity(intent);
            finish();
        }
        else {
            // For example "a.png,b.png" gives two pages; the list from Arrays.asList is
            // fixed-size.
            String[] stringArray = imageString.split(",");
            images = Arrays.asList(stringArray);

            pager = (ViewPager)findViewById(R.id.pager);
            pager.setPageMargin(0);
            adapter = new TutorialPagerAdapter();
            pager.setAdapter(adapter);
            pager.measure(0,0);

            indicator = (CirclePageIndicator)findViewById(R.id.indicator);
            indicator.setFillColor(Color.DKGRAY);
            indicator.setViewPager(pager);
            // With one image there is nothing to page through, so the dots are hidden. INVISIBLE
            // rather than GONE keeps their space in the layout.
            if(images.size() == 1){
                indicator.setVisibility(View.INVISIBLE);
            }
            // Only a positive Id extra is recorded as seen; an absent extra reads as 0 and is
            // skipped.
            if(getIntent().getIntExtra("Id", 0) > 0){
                TutorialManager.setTutorialSeen(getIntent().getIntExtra("Id", 0));
            }

            setupButtons();
            mShowLocationPermissionsOnLaunch = getResources().getBoolean(R.bool.show_location_permissions_onlaunch);
            // Defaults to -1, the prompt index's initial value, so a missing Id extra fails the
            // positive check below.
            int tutorialId = getIntent().getIntExtra("Id", mLocationPermissionPromptIndex);
            if (!mShowLocationPermissionsOnLaunch && tutorialId > 0) {
                try {
                    String permissionRequestTimeString = LibraryApplication.getAppDomainSetting(LOCATION_PERMISSION_REQUEST_TIME, "");

                    // Example: a setting of TutorialScreen-3 becomes "3", so the prompt appears
                    // when the user reaches the third page. A suffix that is not a number throws,
                    // and the index is reset to -1, disabling the prompt.
                    if (!Utils.isNullOrEmpty(permissionRequestTimeString) && permissionRequestTimeString.contains("TutorialScreen-")) {
                        final int index = Integer.parseInt(permissionRequestTimeString.replace("TutorialScreen-", ""));
                        mLocationPermissionPromptIndex = index;
                    }
                } catch (NumberFormatException e) {
                    mLocationPermissionPromptIndex = -1;
                }
                // Checked once right away so that a prompt index of 1 works for the first page,
                // which never fires onPageSelected.
                checkForLocationPermissionPrompt();
            }
        }
    };

    /**
     * Must run after the indicator is set up, since the page listener is registered on it and
     * reads the adapter.
     */
    protected void setupButtons(){
        final AmpButton button = (AmpButton)findViewById(R.id.tutorialButton);
        // A single page starts with the start label; otherwise the button offers skip until the
        // last page is selected.
        if(images.size() == 1){
            button.setText(getStartNowText());
        }
        else {
            button.setText(getSkipNowText());
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchNextActivity();
            }
        });
        // Registered on the indicator rather than the pager. After setViewPager the indicator is
        // the pager's listener and forwards page changes to this one.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reaching the last counted page, for example position 9 of 10, switches the label
                // to start. The click action is the same either way.
                if(i == adapter.getCount()-1){
                    button.setText(getStartNowText());
                }
                //pager index is ahead of the view pager index
                mPagerIndex = i + 1;
                // Runs on every page selection, so returning to the prompt page requests again
                // while fine location is still denied.
                checkForLocationPermissionPrompt();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Label from the START_TEXT_SETTING extra, or the start_now string resource when the extra is
     * absent; the skip text below works the same way.
     */
    protected String getStartNowText(){
        return SettingsManager.getStringSetting(getIntent().getExtras(), START_TEXT_SETTING, getString(R.string.start_now));
    }

    protected String getSkipNowText(){
        return SettingsManager.getStringSetting(getIntent().getExtras(), SKIP_TEXT_SETTING, getString(R.string.skip));
    }

    public void checkForLocationPermissionPrompt() {
        // Both must hold: a positive configured page number, and the visible page equal to it. For
        // example, index 3 matches mPagerIndex 3 after position 2 is selected.
        if (mLocationPermissionPromptIndex > 0 && mLocationPermissionPromptIndex == mPagerIndex) {
            if(ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                // Runtime permission requests exist only from Android M on, so nothing is
                // requested on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    String[] permissions = {
                            ACCESS_FINE_LOCATION,
                            ACCESS_COARSE_LOCATION
                    };
                    // Fine and coarse location are requested together under request code 101.
                    requestPermissions(permissions, 101);
                }
            }
        }
    }

    /**
     * Chooses among three destinations, in priority order: a subscription item on first launch,
     * then a pending launch item, then the home activity.
     */
    protected void launchNextActivity() {
        int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
        LoadingActivity.gpsBehaviorParams mLaunchItems = LoadingActivity.getLaunchItem();
        boolean enableTopicSubscription = LibraryApplication.getAppDomainSettingBoolean("enabletopicsubscription", false);

        // The subscription screen opens only when all three hold: a positive item id, the app's
        // first launch, and topic subscription enabled. If the navigation manager has no intent
        // for that id, the home activity is used instead; the tutorial finishes in both cases.
        if(subsId > 0 && LibraryApplication.IS_FIRST_LAUNCH && enableTopicSubscription){
            Intent intent = navManager.getIntentForItemId(subsId);
            if (intent != null) {
                intent.putExtra("fromTutorial", true);
                startActivity(intent);
            }
            else {
                intent = ((LibraryApplication)LibraryApplication.context).getHomeActivity();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //grab this intent's extra and pass it along.
                int startId = getIntent().getIntExtra("ItemIdToLoad", 0);
                intent.putExtra("ItemIdToLoad", startId);
                intent.putExtra("JustLaunched", true);
                startActivity(intent);
            }
            finish();
        }
        else if(mLaunchItems != null && mLaunchItems.showItem){
            LoadingActivity.setLaunchItem(false);
            Intent intent = navManager.getIntentForItemId(mLaunchItems.gpsBehaviorItemId);
            if(intent != null){
                startActivity(intent);
                finish();
            }
        }
        else {
            // Same hand-off to home as in onCreate: clear top, pass on ItemIdToLoad, mark
            // JustLaunched.
            Intent intent = ((LibraryApplication)LibraryApplication.context).getHomeActivity();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //grab this intent's extra and pass it along.
            int startId = getIntent().getIntExtra("ItemIdToLoad", 0);
            intent.putExtra("ItemIdToLoad", startId);
            intent.putExtra("JustLaunched", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The ViewPager creates pages as they are needed. Each page is a new ImageView that also
     * serves as the page's key object.
     */
    protected class TutorialPagerAdapter extends PagerAdapter {

        /**
         * Each page takes the full pager width.
         */
        @Override
        public float getPageWidth(int position) {
            super.getPageWidth(position);
            return 1f;
        }

        @Override
        public int getCount() {
            // Minimum of list size and MAX_IMAGES: 12 images give 10 pages.
            return (images.size() <= MAX_IMAGES)?images.size():MAX_IMAGES;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            ImageView image = new ImageView(TutorialActivity.this);
            android.support.v4.view.ViewPager.LayoutParams param = new android.support.v4.view.ViewPager.LayoutParams();
            param.width = DeviceInfo.getScreenWidth();
            param.height = DeviceInfo.getScreenHeight(TutorialActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //attempt to load the image out of the assets directory first
            final String str = images.get(position);
            Bitmap imageBitmap = null;
            try{
                // A bundled asset is tried first, at a path derived from the image string by
                // getMD5ImagePath.
                String fileName = AbstractWebviewManager.getMD5ImagePath(str);

                InputStream imageInputStream = LibraryApplication.context.getAssets().open(fileName);
                BitmapFactory.Options optionsJustBounds = new BitmapFactory.Options();
                // The first pass reads only the dimensions. The stream is then reopened because
                // that decode has consumed it.
                optionsJustBounds.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(imageInputStream, null, optionsJustBounds);
                imageInputStream.close();
                imageInputStream = LibraryApplication.context.getAssets().open(fileName);
                int inSampleSize = 1;

                // Doubles the sample size while halving again still leaves the width at least the
                // screen width. Example: a 4000-pixel asset on a 1080-pixel screen gives 2, since
                // 4000/2/2 = 1000 < 1080, so the bitmap decodes 2000 pixels wide.
                while (optionsJustBounds.outWidth / inSampleSize / 2 >= param.width )
                    inSampleSize *= 2;

                BitmapFactory.Options rescaleOptions = new BitmapFactory.Options();
                // inScaled false stops the bitmap from being rescaled for screen density, so only
                // the sample size shrinks it.
                rescaleOptions.inScaled = false;
                rescaleOptions.inSampleSize = inSampleSize;
                imageBitmap = BitmapFactory.decodeStream(imageInputStream, null, rescaleOptions);
                imageInputStream.close();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            // A null bitmap, from a missing asset or any error caught above, hands the string to
            // the image loader, which fills the view itself.
            if(imageBitmap != null){
                image.setImageBitmap(imageBitmap);
            }
            else {
                //pull the image down
                providerForImageLoader.get().displayImage(str, image);
            }
            // Added at index 0 and returned, so isViewFromObject can match the page by identity;
            // destroyItem removes the same view.
            collection.addView(image, 0);
            return image;
        }

        @Override
        public void destroyItem(View collection, int position, Object object) {
            ((ViewPager) collection).removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((View) object);
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved; pages are rebuilt from the images list.
            return null;
        }

    }
}
