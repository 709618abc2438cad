/*
 * Checks and submits a score for one contest and validates typed score input against a configured
 * range. submitScore starts an AsyncTask that, off the UI thread, asks the scoring server for the
 * contest's status through checkWindow. If the round is open, the task posts the score to that
 * round through sendScore. Back on the UI thread it dismisses the progress dialog and either
 * notifies the listener or shows the closed-window dialog. Both network methods lock the main
 * database while reading the server URL setting and keep it locked through the request.
 */
package com.zenvevia.amp.lib.score;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

public class ScoringManager {
	private static final String TAG = "ScoringManager";
	
	private int contestId; 
	private float minScore;
	private float maxScore;
	/**
	 * Used both as the parent of the progress dialog and for the closed-window dialog shown after
	 * a failed check.
	 */
	private Activity activity;
	
	public static String[] scoreExtras = new String[] {"scorecardbuttonimage", "scorecardprompt", "scorecardrangemin", "scorecardrangemax", "scorecardbuttontext", "scorecardbuttonpressedimage", "scorecardhistorybuttontext", "scorecardregistrationoptions", "scorecardbuttontextcolor", "scorecardbuttontextpressedcolor", "scoringprecision", "scorecardbackgroundimage", "scorecardbackgroundcolor", "displayscorecarduserdataprompt", "userdataprompttext"};
	
	public ScoringManager(Activity activity, int contestId, float minScore, float maxScore) {
		this.activity = activity;
		this.contestId = contestId;
		this.minScore = minScore;
		this.maxScore = maxScore;
	}

	/**
	 * Written by each submitScore call and read only when a task finishes. A later submitScore
	 * therefore replaces the listener that an earlier, still-running task will notify.
	 */
	private ScoreSubmitListener listener;
	public interface ScoreSubmitListener {
		public void onScoreSubmitted(Double score);
	}
	
	/**
	 * The double is boxed to a Double for AsyncTask.execute. Each call starts a new task.
	 */
	public void submitScore(double score, ScoreSubmitListener listener) {
		this.listener = listener;
		SubmitScoreTask task = new SubmitScoreTask();
		task.execute(score);
	}
	
	private class SubmitScoreTask extends AsyncTask<Double, Void, Boolean> {
		Double score;
		Dialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background step, so the dialog is visible while the
			// window check and send happen.
			progressDialog = ProgressDialog.show(activity, "", LibraryApplication.context.getString(R.string.checking_score_window));
		}

		@Override
		protected Boolean doInBackground(Double... params) {
			// Network work stays in doInBackground. checkWindow returns null on any failure, which
			// the check below treats the same as a closed window.
			ScoreStatusTO status = checkWindow(contestId);
			// Kept in a field because onPostExecute receives only the Boolean result but needs the
			// score for the listener.
			score = params[0];
			Boolean result;
			// without a status there is no round to post the score to
			if (status == null || !status.isOpen())
				result = false;
			else {
				sendScore(score, status.getRoundId());
				// True means only that sendScore returned normally. sendScore ignores the server
				// reply and skips sending when no scoring URL is configured, yet the result stays
				// true.
				result = true;
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(Boolean sentScore) {
			super.onPostExecute(sentScore);
			// Runs on the UI thread. The dialog is dismissed on both outcomes before the listener
			// or the closed-window dialog runs.
			progressDialog.dismiss();
			if (sentScore) {
				if (listener != null)
					listener.onScoreSubmitted(score);
			}
			else
				showWindowClosedDialog(activity);
		}
	}
	
	private void sendScore(double score, String roundId) {
		DatabaseService database = DatabaseManager.getMainDatabase();
		
		try {
			// The lock is held across the HTTP request and released in finally even if sending
			// throws.
			database.lock();
			String scoringUrl = database.getAppDomainSetting("scoringserverurl");
			if (scoringUrl != null && scoringUrl.trim().length() > 0) {
				SendScoreTO sendScore = new SendScoreTO(score, RegisterUser.getRegistrationId());
				// With contestId 12 and roundId r3, the path appended to the configured base is
				// /api/scorecard/12/round/r3/scores.
				scoringUrl += "/api/scorecard/" + contestId + "/round/" + roundId + "/scores";
				HttpAmpService svc = new HttpAmpService(scoringUrl);
				svc.sendRequestOnly(sendScore);
			}
		} finally {
			database.unlock();
		}
	}
	
	public boolean validateScore(String scoreString) {
		try {
			// With minScore 0 and maxScore 10: "7.5" passes, "-1" fails the minimum, "11" fails
			// the maximum, and "abc" throws NumberFormatException and returns false.
			double score = Double.parseDouble(scoreString);
			// NaN is rejected explicitly because every comparison with NaN is false, so it would
			// otherwise slip past both range checks.
			if (Double.isNaN(score) || score < minScore)
				return false;
			
			// A maxScore of zero or below means no upper bound, so any value at or above minScore
			// passes.
			if (maxScore > 0 && score > maxScore)
				return false;
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Mirrors the upper-bound rule in validateScore: a cap applies only when maxScore is positive.
	 */
	public boolean restrictMax() {
		return this.maxScore > 0;
	}
	
	public static ScoreStatusTO checkWindow(int contestId) {
		ScoreStatusTO response = null;
		DatabaseService database = DatabaseManager.getMainDatabase();
		
		try {
			database.lock();
			String statusUrl = database.getAppDomainSetting("scoringserverurl");
			// Only the contest id goes into this path. The round id comes back inside the parsed
			// status and is then used by sendScore.
			statusUrl += "/api/scorecard/" + contestId;
			HttpAmpService svc = new HttpAmpService(statusUrl);
			if(svc.getConnection() != null) {
				JsonReader reader = svc.getReader();
				if (reader != null) {
					//use gson to process statuses
					GsonBuilder builder = new GsonBuilder();
					// UPPER_CAMEL_CASE makes Gson map a Java field such as roundId to a JSON key
					// RoundId.
					builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
					Gson parser = builder.create();
					response = HttpAmpService.parseAndClose(parser, reader, ScoreStatusTO.class);
				}
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.unlock();
		}
		
		// Null when there was no connection, no reader, or any exception in the catches above.
		// Otherwise this is the parsed status.
		return response;
	}
	
	/**
	 * Static so it can be used without a ScoringManager. It builds an AlertDialog and so must be
	 * called on the UI thread, as onPostExecute does.
	 */
	public static void showWindowClosedDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.scoring_unavailable_title);
		builder.setMessage(R.string.scoring_unavailable);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The only button just closes the dialog and starts no retry.
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
