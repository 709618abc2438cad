package com.zenvevia.amp.lib.mobile.user;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.zenvevia.amp.lib.mobile.AWSConfiguration;

/**
 * Holds the app's Cognito identity, whose credentials the AWS clients sign with.
 */
public class IdentityManager {

    private final CognitoCachingCredentialsProvider credentialsProvider;

    public IdentityManager(final Context context, final ClientConfiguration clientConfiguration) {
        credentialsProvider = new CognitoCachingCredentialsProvider(context.getApplicationContext(),
                AWSConfiguration.AMAZON_COGNITO_IDENTITY_POOL_ID, AWSConfiguration.AMAZON_COGNITO_REGION,
                clientConfiguration);
    }

    public CognitoCachingCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }
}
