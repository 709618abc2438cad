package com.zenvevia.amp.lib.mobile;

import com.amazonaws.regions.Regions;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.util.Utils;

/**
 * Configuration helper class. Defines constants used to define Cognito,
 * Amazon Mobile Analytics, SNS and Google Cloud Messaging features.
 */
public class AWSConfiguration {

	/**
	 * User agent sent with AWS requests (the app name).
	 */
	public static final String AWS_MOBILEHUB_USER_AGENT = LibraryApplication.context.getString(R.string.app_name);

	/**
	 * Amazon Cognito configuration.
	 */
	public static final Regions AMAZON_COGNITO_REGION = Regions.fromName("us-east-1");
	/**
	 * Every constant here is read from LibraryApplication.context during class initialization, so
	 * the first touch of this class must come after that context is set. Each value uses the UAT
	 * resource only when the build is UAT and that resource is non-empty, otherwise the release
	 * resource.
	 */
	public static final String AMAZON_COGNITO_IDENTITY_POOL_ID = isUATSetup(LibraryApplication.context.getString(R.string.uat_pinpoint_cognito_identity_pool))
		? LibraryApplication.context.getString(R.string.uat_pinpoint_cognito_identity_pool)//use uat
		: LibraryApplication.context.getString(R.string.pinpoint_cognito_identity_pool); //use release
	
	
	/**
	* Amazon Mobile Analytics configuration.
	* Contains the analytics app ID.
	*/
	public static final String AMAZON_MOBILE_ANALYTICS_APP_ID = isUATSetup(LibraryApplication.context.getString(R.string.uat_pinpoint_analytics_app_id))
		? LibraryApplication.context.getString(R.string.uat_pinpoint_analytics_app_id)//use uat
		: LibraryApplication.context.getString(R.string.pinpoint_analytics_app_id); //use release
	public static final Regions AMAZON_MOBILE_ANALYTICS_REGION = Regions.US_EAST_1;
	
	/**
	 * Google Cloud Messaging (registration for push notifications) configuration.
	 * Contains the GCM sender ID.
	 */
	public static final String GOOGLE_CLOUD_MESSAGING_SENDER_ID = isUATSetup(LibraryApplication.context.getString(R.string.uat_pinpoint_gcm_sender_id))
		? LibraryApplication.context.getString(R.string.uat_pinpoint_gcm_sender_id)//use uat
		: LibraryApplication.context.getString(R.string.pinpoint_gcm_sender_id); //use release
	
	/**
	 * The ARN for the Amazon SNS platform application.
	 */
	public static final String AMAZON_SNS_PLATFORM_APPLICATION_ARN = isUATSetup(LibraryApplication.context.getString(R.string.uat_pinpoint_amazon_sns_platform_application_arn))
		? LibraryApplication.context.getString(R.string.uat_pinpoint_amazon_sns_platform_application_arn)//use uat
		: LibraryApplication.context.getString(R.string.pinpoint_amazon_sns_platform_application_arn); //use release
	public static final Regions AMAZON_SNS_REGION = Regions.fromName("us-east-1");
	
	/**
	 * Constants for setting up topics in SNS.
	 */
	public static final String AMAZON_SNS_DEFAULT_TOPIC_ARN = isUATSetup(LibraryApplication.context.getString(R.string.uat_pinpoint_amazon_sns_default_topic_arn))
		? LibraryApplication.context.getString(R.string.uat_pinpoint_amazon_sns_default_topic_arn)//use uat
		: LibraryApplication.context.getString(R.string.pinpoint_amazon_sns_default_topic_arn); //use release
	
	/**
	 * Empty array: no topics beyond the default topic are passed to PushManager.
	 */
	public static final String[] AMAZON_SNS_TOPIC_ARNS = {};
	
	/**
	 * Helper method to determine if we are in a UAT build and aws data exists
	 * @param awsString
	 */
	public static boolean isUATSetup(String awsString)
	{
		// A plain substring test: any host prefix containing "uat" (lowercase only) counts as a
		// UAT build.
		boolean isUAT = LibraryApplication.context.getResources().getString(R.string.host_environment_prefix).contains("uat");

		// An empty or null UAT value falls back to release even in a UAT build, so a UAT build
		// with no UAT resources runs against release ids.
		return isUAT && !Utils.isNullOrEmpty(awsString);
	}
}
