package com.zenvevia.amp.lib.survey;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpListFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.messaging.Messaging;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the questions of the survey whose id is the item's id (SurveyQuestion rows synced with the
 * content). Tapping a question offers its answers; the chosen one is posted to the data service and
 * remembered on the device.
 */
public class SurveyFragment extends AmpListFragment {

	static final String SURVEY_SERVICE = "Survey.svc/appid/";
	static final String SURVEY_PREFS = "SurveyAnswers";

	@Inject MenuAdapter adapter;
	@Inject HostProvider hostProvider;

	private final List<Question> questions = new ArrayList<Question>();
	private ArrayAdapter<String> questionAdapter;

	static class Question {
		int id;
		String text;
		List<Integer> answerIds = new ArrayList<Integer>();
		List<String> answers = new ArrayList<String>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.survey);
		setupBackground(view);
		loadQuestions(rootId);
		questionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<String>()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				Question question = questions.get(position);
				String chosen = getChosenAnswer(question);
				((android.widget.TextView) row.findViewById(android.R.id.text2)).setText(chosen == null ? "" : chosen);
				return row;
			}
		};
		for (Question question : questions) {
			questionAdapter.add(question.text);
		}
		setListAdapter(questionAdapter);
		return view;
	}

	private void loadQuestions(int surveyId) {
		questions.clear();
		DatabaseService database = DatabaseManager.getMainDatabase();
		try {
			database.lock();
			Cursor cursor = database.rawQuery("SELECT _id, Text FROM SurveyQuestion WHERE SurveyId=? ORDER BY Rank", String.valueOf(surveyId));
			while (cursor.moveToNext()) {
				Question question = new Question();
				question.id = cursor.getInt(0);
				question.text = cursor.getString(1);
				questions.add(question);
			}
			cursor.close();
			for (Question question : questions) {
				Cursor answers = database.rawQuery("SELECT _id, Text FROM SurveyAnswer WHERE SurveyQuestionId=? ORDER BY Rank", String.valueOf(question.id));
				while (answers.moveToNext()) {
					question.answerIds.add(answers.getInt(0));
					question.answers.add(answers.getString(1));
				}
				answers.close();
			}
		} finally {
			database.unlock();
		}
	}

	private SharedPreferences getPrefs() {
		return getActivity().getSharedPreferences(SURVEY_PREFS, Context.MODE_PRIVATE);
	}

	private String getChosenAnswer(Question question) {
		int answerId = getPrefs().getInt(Integer.toString(question.id), 0);
		int index = question.answerIds.indexOf(answerId);
		return index < 0 ? null : question.answers.get(index);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		final Question question = questions.get(position);
		new AlertDialog.Builder(getActivity())
				.setTitle(question.text)
				.setItems(question.answers.toArray(new String[question.answers.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new SendAnswerTask(question.id, question.answerIds.get(which)).execute();
					}
				})
				.show();
	}

	private class SendAnswerTask extends AsyncTask<Void, Void, Boolean> {
		private final int questionId;
		private final int answerId;

		SendAnswerTask(int questionId, int answerId) {
			this.questionId = questionId;
			this.answerId = answerId;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			String url = hostProvider.getDataServiceUrl() + SURVEY_SERVICE + AppDomain.getAppDomainID()
					+ "/survey/" + rootId + "/question/" + questionId + "/answer/" + answerId;
			HttpAmpService service = new HttpAmpService(url);
			service.sendRequestOnly(new AnswerTO(Messaging.getGcmDeviceId()));
			return service.getResponseStatus() == HttpURLConnection.HTTP_OK;
		}

		@Override
		protected void onPostExecute(Boolean sent) {
			if (!isAdded()) {
				return;
			}
			if (sent) {
				getPrefs().edit().putInt(Integer.toString(questionId), answerId).commit();
				questionAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getActivity(), R.string.survey_answer_failed, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Sent as {"DeviceId": ...}.
	 */
	static class AnswerTO {
		String deviceId;

		AnswerTO(String deviceId) {
			this.deviceId = deviceId;
		}
	}
}
