package com.zenvevia.amp.lib;

import android.app.Activity;
import android.os.AsyncTask;

import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.sponsor.SponsorLoadingService;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import javax.inject.Inject;

/**
 * Runs once on the first screen after launch: queues the post-loading jobs, starts the sponsor
 * loading (which runs them together with the sponsor tables on the shared SyncCallableService)
 * and then tells the screen (a PostLaunchCompletedListener) that it is done.
 */
public class PostLaunchTask extends AsyncTask<Activity, Void, Void> {

	public interface PostLaunchCompletedListener {
		void onPostLaunchCompleted();
	}

	@Inject FriendFinderManager ffManager;
	@Inject SponsorService sponsorService;
	@Inject SponsorLoadingService sponsorLoadingService;
	@Inject PostLoadingService postLoadingService;

	private PostLaunchCompletedListener listener;

	@Override
	protected Void doInBackground(Activity... activities) {
		Activity activity = activities[0];
		if (activity instanceof PostLaunchCompletedListener) {
			listener = (PostLaunchCompletedListener) activity;
		}
		((HasActivityComponent) activity).getComponent().inject(this);
		postLoadingService.queuePostLoadingJobs();
		if (activity instanceof AbstractHomeActivity) {
			sponsorLoadingService.startSponsorLoading((AbstractHomeActivity) activity);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (listener != null) {
			listener.onPostLaunchCompleted();
		}
	}
}
