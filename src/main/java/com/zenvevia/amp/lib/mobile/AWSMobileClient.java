package com.zenvevia.amp.lib.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.regions.Regions;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.messaging.Messaging;
import com.zenvevia.amp.lib.mobile.push.CampaignPushManager;
import com.zenvevia.amp.lib.mobile.push.GCMTokenHelper;
import com.zenvevia.amp.lib.mobile.push.PushManager;
import com.zenvevia.amp.lib.mobile.user.IdentityManager;
import com.zenvevia.amp.lib.util.Utils;

/**
 * Holds the AWS clients for the app behind a single static default instance, created once by
 * initializeMobileClientIfNecessary.
 */
public class AWSMobileClient {

    // Logging
    private static final String LOG_TAG = AWSMobileClient.class.getSimpleName();

    //our custom Preference file
    private static final String PREFERENCES_AND_FILE_MANAGER_SUFFIX = "515d6767-01b7-49e5-8273-c8d11b0f331d";

    //Preferences keys
    protected static final String UNIQUE_ID_KEY = "UniqueId";

    // This is the default singleton instance. This stores and allows retrieval of AWS clients.
    private static AWSMobileClient instance;

    /**
     * Sets the default MobileClient. This allows access by UI classes to AWS clients.
     * @param client desired default mobile client
     */
    public static void setDefaultMobileClient(final AWSMobileClient client) {
        instance = client;
    }

    /**
     * @return default AWSMobile client
     */
    public static AWSMobileClient defaultMobileClient() {
        return instance;
    }

    private final Context context;
    private IdentityManager identityManager;
    private ClientConfiguration clientConfiguration;
    private PinpointManager pinpointManager;
    private GCMTokenHelper gcmTokenHelper;
    private PushManager pushManager;
    private CampaignPushManager campaignPushManager;

    /** Gets the identity manager. */
    public IdentityManager getIdentityManager() {
        return identityManager;
    }

    /** Gets the push manager. */
    public PushManager getPushManager() {
        return pushManager;
    }
    
 // Creates and sets the default AWS Mobile Client if it hasn't been initialized yet.
    public static void initializeMobileClientIfNecessary(final Context context) {
        // The check and set are not synchronized, so two threads calling this at once could each
        // build a client; the last setDefaultMobileClient wins.
        if (AWSMobileClient.defaultMobileClient() == null) {
            Log.d(LOG_TAG, "Initializing AWS Mobile Client...");
            final ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setUserAgent(AWSConfiguration.AWS_MOBILEHUB_USER_AGENT);

            // The same ClientConfiguration goes to both the IdentityManager and the client, so the
            // user agent set above applies to both.
            final IdentityManager identityManager =
                    new IdentityManager(context, clientConfiguration);
            final AWSMobileClient awsClient = new AWSMobileClient.Builder(context)
                .withCognitoRegion(AWSConfiguration.AMAZON_COGNITO_REGION)
                .withCognitoIdentityPoolID(AWSConfiguration.AMAZON_COGNITO_IDENTITY_POOL_ID)
                .withMobileAnalyticsAppID(AWSConfiguration.AMAZON_MOBILE_ANALYTICS_APP_ID)
                .withIdentityManager(identityManager)
                .withClientConfiguration(clientConfiguration)
                .build();
            AWSMobileClient.setDefaultMobileClient(awsClient);
        }
        Log.d(LOG_TAG, "AWS Mobile Client is OK");
    }
    
    /**
     * Gets the Pinpoint manager. Useful for reporting analytics events.
     */
    public PinpointManager getPinpointManager() {
        return pinpointManager;
    }
    
    /**
     * Constructors a new default AWSMobileClient. This should only be done during
     * startup to setup a default.
     *
     * @param context application context
     * @param cognitoIdentityPoolID cognitive identity pool id
     * @param cognitoRegion cognitive region
     * @param mobileAnalyticsAppID mobile analytics app id
     * @param identityManager identity manager
     * @param clientConfiguration client configuration
     */
    private AWSMobileClient(Context context,
                           String cognitoIdentityPoolID, Regions cognitoRegion,
                           String mobileAnalyticsAppID,
                           IdentityManager identityManager,
                           ClientConfiguration clientConfiguration) {

    	// Set up our invariants
    	storeUniqueId(Messaging.getGcmDeviceId());
        this.context = context;
        this.identityManager = identityManager;
        this.clientConfiguration = clientConfiguration;
        
        // Set up the Pinpoint manager
        try{
        	// On AmazonClientException pinpointManager stays null, so getPinpointManager callers
        	// must handle null.
        	PinpointConfiguration config = new PinpointConfiguration(context, mobileAnalyticsAppID, AWSConfiguration.AMAZON_MOBILE_ANALYTICS_REGION, identityManager.getCredentialsProvider());
            pinpointManager = new PinpointManager(config);
        }
        catch (final AmazonClientException ex) {
            Log.e(LOG_TAG, "Unable to initalize Amazon Mobile Analytics. " + ex.getMessage(), ex);
        }
        
        // Set up Notifications and GCM Token Helper
        try{
        	// Only IllegalArgumentException is caught; on it, any of gcmTokenHelper, pushManager
        	// and campaignPushManager not yet built stay null.
        	gcmTokenHelper = new GCMTokenHelper(context,
        			AWSConfiguration.GOOGLE_CLOUD_MESSAGING_SENDER_ID);
            pushManager =
                new PushManager(context, gcmTokenHelper, identityManager.getCredentialsProvider(),
                		AWSConfiguration.AMAZON_SNS_PLATFORM_APPLICATION_ARN,
                    clientConfiguration, AWSConfiguration.AMAZON_SNS_DEFAULT_TOPIC_ARN, AWSConfiguration.AMAZON_SNS_TOPIC_ARNS, AWSConfiguration.AMAZON_SNS_REGION);
            // Both push managers are given the helper before init, so they exist when token setup
            // starts.
            campaignPushManager = new CampaignPushManager(gcmTokenHelper);
            gcmTokenHelper.init();
            
        	}catch (IllegalArgumentException e) {
            e.printStackTrace();
        	}
    }
    
    /**
     * Writes the id only if none is stored yet, so the first non-empty value is kept across
     * launches. The file name depends on the analytics app id, so UAT and release builds keep
     * separate ids.
     */
    private void storeUniqueId(String uniqueId){
    	SharedPreferences preferences = LibraryApplication.context.getSharedPreferences(AWSConfiguration.AMAZON_MOBILE_ANALYTICS_APP_ID + PREFERENCES_AND_FILE_MANAGER_SUFFIX, Context.MODE_PRIVATE);
		if (Utils.isNullOrEmpty(preferences.getString(UNIQUE_ID_KEY, ""))){
			SharedPreferences.Editor editor = preferences.edit();
			try{
				// commit() writes synchronously on the calling thread; a null uniqueId stores
				// nothing useful and the next launch tries again.
				editor.putString(UNIQUE_ID_KEY, uniqueId).commit();
			}catch (Exception e) {
				Log.e(LOG_TAG, "There was an exception when trying to store the unique id into the Preferences.");
			}
    	}
    }

    /**
     * A builder for AWSMobileClient.
     */
    public static class Builder{

        private Context applicationContext;
        private String cognitoIdentityPoolID;
        private Regions cognitoRegion;
        private String mobileAnalyticsAppID;
        private IdentityManager identityManager;
        private ClientConfiguration clientConfiguration;

        /**
         * Creates a new builder with the required Android context.
         * @param context application context
         */
        public Builder(Context context) {
            // Keeps only the application context so an Activity passed in is not held by the
            // long-lived client.
            this.applicationContext = context.getApplicationContext();
        }

        /**
         * Sets the Cognito Identity Pool Identifier.
         * @param cognitoIdentityPoolID identity pool ID
         * @return this builder
         */
        public Builder withCognitoIdentityPoolID(String cognitoIdentityPoolID) {
            this.cognitoIdentityPoolID = cognitoIdentityPoolID;
            return this;
        }
        /**
         * Sets the Cognito Region.
         * @param cognitoRegion region for Cognito
         * @return this builder
         */
        public Builder withCognitoRegion(Regions cognitoRegion) {
            this.cognitoRegion = cognitoRegion;
            return this;
        }
        /**
         * Sets the Mobile Analytics App ID to use.
         * @param mobileAnalyticsAppID mobile analytics app id
         * @return this builder
         */
        public Builder withMobileAnalyticsAppID(String mobileAnalyticsAppID) {
            this.mobileAnalyticsAppID = mobileAnalyticsAppID;
            return this;
        }
        /**
         * Sets the Identity Manager to use.
         * @param identityManager object that manages user aspects
         * @return this builder
         */
        public Builder withIdentityManager(IdentityManager identityManager) {
            this.identityManager = identityManager;
            return this;
        }
        /**
         * Sets the client configuration.
         * @param clientConfiguration client configuration
         * @return this builder
         */
        public Builder withClientConfiguration(ClientConfiguration clientConfiguration) {
            this.clientConfiguration = clientConfiguration;
            return this;
        }
        /**
         * Builds and returns an AWSMobileClient.
         * @return an AWSMobileClient
         */
        public AWSMobileClient build() {
            // No field is checked here; unset values reach the constructor as null, and a null
            // identityManager fails when its credentials provider is read.
            return new AWSMobileClient(applicationContext, cognitoIdentityPoolID,
                    cognitoRegion, mobileAnalyticsAppID, identityManager, clientConfiguration);
        }
    }
}
