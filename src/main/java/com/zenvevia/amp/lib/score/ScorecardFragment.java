package com.zenvevia.amp.lib.score;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;

import javax.inject.Inject;

/**
 * Lets the user enter a score for the item's contest and posts it through ScoringManager. When the
 * scorecard asks for registration, the user's name and email are registered first.
 */
public class ScorecardFragment extends AmpFragment {

	@Inject HostProvider hostProvider;
	@Inject RegisterUser registerUser;

	private Item item;
	private ScoringManager scoringManager;
	private ScoreButtonManager buttonManager;
	private EditText scoreText;
	private EditText nameText;
	private EditText emailText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.scorecard);
		int itemId = getArguments().getInt("ItemId", getArguments().getInt("Id"));
		item = ItemManager.getItemForId(itemId);
		setupBackground(view, "scorecardbackgroundimage", "scorecardbackgroundcolor");

		float min = parseFloat(item.getItemExtraProperty("scorecardrangemin"));
		float max = parseFloat(item.getItemExtraProperty("scorecardrangemax"));
		scoringManager = new ScoringManager(getActivity(), item.getId(), min, max);

		TextView prompt = (TextView) view.findViewById(R.id.scorecard_prompt);
		String promptText = item.getItemExtraProperty("scorecardprompt");
		if (!Utils.isNullOrEmpty(promptText)) {
			prompt.setText(promptText);
		}
		scoreText = (EditText) view.findViewById(R.id.scorecard_score);
		nameText = (EditText) view.findViewById(R.id.scorecard_name);
		emailText = (EditText) view.findViewById(R.id.scorecard_email);

		buttonManager = new ScoreButtonManager();
		buttonManager.user = registerUser;
		boolean register = buttonManager.needsRegistration(item);
		view.findViewById(R.id.scorecard_registration).setVisibility(register ? View.VISIBLE : View.GONE);

		Button submit = (Button) view.findViewById(R.id.scorecard_button);
		buttonManager.setupButton(submit, item);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitScore();
			}
		});
		return view;
	}

	private static float parseFloat(String value) {
		try {
			return value == null ? 0 : Float.parseFloat(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void submitScore() {
		final String scoreString = scoreText.getText().toString();
		if (!scoringManager.validateScore(scoreString)) {
			Toast.makeText(getActivity(), R.string.invalid_score, Toast.LENGTH_LONG).show();
			return;
		}
		if (buttonManager.needsRegistration(item)) {
			new RegisterTask(scoreString).execute(nameText.getText().toString(), emailText.getText().toString());
		} else {
			sendScore(scoreString);
		}
	}

	private void sendScore(String scoreString) {
		scoringManager.submitScore(Double.parseDouble(scoreString), new ScoringManager.ScoreSubmitListener() {
			@Override
			public void onScoreSubmitted(Double score) {
				if (isAdded()) {
					scoreText.setText("");
					Toast.makeText(getActivity(), getString(R.string.score_submitted, score), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private class RegisterTask extends AsyncTask<String, Void, Boolean> {
		private final String scoreString;

		RegisterTask(String scoreString) {
			this.scoreString = scoreString;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return registerUser.register(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(Boolean registered) {
			if (!isAdded()) {
				return;
			}
			if (registered) {
				getView().findViewById(R.id.scorecard_registration).setVisibility(View.GONE);
				sendScore(scoreString);
			} else {
				Toast.makeText(getActivity(), R.string.registration_failed, Toast.LENGTH_LONG).show();
			}
		}
	}
}
