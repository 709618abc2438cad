package com.zenvevia.amp.lib.sponsor;

import android.util.Log;

import com.zenvevia.amp.lib.AbstractHomeActivity;
import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.persistance.DatabaseManager;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Syncs the sponsor tables alone from the sponsor service after launch, then has the sponsor
 * service read them again and tells the home screen that the sponsors are loaded.
 */
public class SponsorLoadingService implements SyncCallableService.CallableDelegate {

	private static final String TAG = "SponsorLoadingService";

	@Inject ServiceToTableMap serviceToTableMap;
	@Inject SyncCallableService callableSvc;
	@Inject HostProvider hostProvider;
	@Inject SponsorService sponsorService;

	private AbstractHomeActivity activity;

	public SponsorLoadingService() {
	}

	/**
	 * Offline, the sponsors already stored are shown.
	 */
	public void startSponsorLoading(AbstractHomeActivity activity) {
		this.activity = activity;
		if (!ConnectionModeService.isConnectedMode()) {
			onSponsorsLoaded();
			return;
		}
		String sponsorWebService = hostProvider.getDataServiceUrl() + "SponsorService.svc/app/"
				+ AppDomain.getAppDomainID();
		// Sponsor tables are always asked for from revision 0, as in the launch sync.
		for (String table : serviceToTableMap.getSponsorMap().values()) {
			callableSvc.addServiceToSync(sponsorWebService, table, 0);
		}
		callableSvc.startSync(this);
	}

	@Override
	public void updateProgress(int callablesRemaining) {
		Log.d(TAG, "sponsor jobs left: " + callablesRemaining);
		if (callablesRemaining == 0) {
			// The sync writes to the temp database; its tables are then copied to the main one.
			try {
				DatabaseManager.migrateData();
			} catch (IOException e) {
				Log.e(TAG, "Error migrating sponsor data", e);
			}
			onSponsorsLoaded();
		}
	}

	private void onSponsorsLoaded() {
		sponsorService.loadSponsors();
		final AbstractHomeActivity home = activity;
		if (home != null) {
			home.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					home.onSponsorsLoaded();
				}
			});
		}
	}
}
