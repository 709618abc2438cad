package com.zenvevia.amp.lib.sn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;

/**
 * The user's social profile (display name and email), kept on the device. Subclasses give the
 * layout, which holds at least the profile fields and the save button.
 */
public abstract class AbstractProfileFragment extends AmpFragment {

	public static final String PROFILE_PREFS = "SocialProfile";
	public static final String PROFILE_NAME = "Name";
	public static final String PROFILE_EMAIL = "Email";

	protected EditText nameText;
	protected EditText emailText;

	protected abstract int getLayoutId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, getLayoutId());
		setupBackground(view);
		nameText = (EditText) view.findViewById(R.id.profile_name);
		emailText = (EditText) view.findViewById(R.id.profile_email);
		SharedPreferences prefs = getPrefs();
		nameText.setText(prefs.getString(PROFILE_NAME, ""));
		emailText.setText(prefs.getString(PROFILE_EMAIL, ""));
		Button save = (Button) view.findViewById(R.id.profile_save);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveProfile();
			}
		});
		return view;
	}

	protected SharedPreferences getPrefs() {
		return getActivity().getSharedPreferences(PROFILE_PREFS, Context.MODE_PRIVATE);
	}

	protected void saveProfile() {
		getPrefs().edit()
				.putString(PROFILE_NAME, nameText.getText().toString().trim())
				.putString(PROFILE_EMAIL, emailText.getText().toString().trim())
				.commit();
		Toast.makeText(getActivity(), R.string.profile_saved, Toast.LENGTH_SHORT).show();
	}
}
