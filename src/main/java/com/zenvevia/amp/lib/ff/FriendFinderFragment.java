package com.zenvevia.amp.lib.ff;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpListFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import javax.inject.Inject;

/**
 * Starts and stops sharing the user's location with friends. Starting opens a session, shows its
 * pin to pass on, and runs FriendFinderService once location permission is granted. A friend's pin
 * opens the item's map ("mapid") with the friend's last position pinned.
 */
public class FriendFinderFragment extends AmpListFragment {

	public static final int PERMISSION_LOCATION_FF = 301;

	/**
	 * The screen's content and item id, for the service's notification to reopen it.
	 */
	public static String savedContent;
	public static int savedId;

	@Inject AmpLocationManager mLocationManager;
	@Inject FriendFinderManager ffManager;
	@Inject HostProvider hostProvider;
	@Inject NavigationManager navManager;

	private TextView pinText;
	private Button shareButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
	}

	public static boolean checkForActiveService() {
		return FriendFinderService.isRunning;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.friend_finder);
		setupBackground(view);
		savedContent = getArguments().getString("Content");
		savedId = getArguments().getInt("Id");
		pinText = (TextView) view.findViewById(R.id.ff_pin);
		shareButton = (Button) view.findViewById(R.id.ff_share_button);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkForActiveService()) {
					ffManager.stopSharing(getActivity());
					showState(false);
				} else {
					new CreateSessionTask().execute();
				}
			}
		});
		showState(checkForActiveService());
		final EditText friendPin = (EditText) view.findViewById(R.id.ff_friend_pin);
		view.findViewById(R.id.ff_find_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pin = friendPin.getText().toString().trim();
				if (pin.length() > 0) {
					try {
						new FindFriendTask().execute(Integer.valueOf(pin));
					} catch (NumberFormatException e) {
						Toast.makeText(getActivity(), R.string.ff_friend_not_found, Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		return view;
	}

	private void showState(boolean sharing) {
		int pin = ffManager.getSessionPin();
		pinText.setText(sharing && pin > 0 ? getString(R.string.ff_pin, pin) : getString(R.string.ff_not_sharing));
		shareButton.setText(sharing ? R.string.ff_stop_sharing : R.string.ff_start_sharing);
	}

	private class FindFriendTask extends AsyncTask<Integer, Void, FriendSessionTO> {
		@Override
		protected FriendSessionTO doInBackground(Integer... pin) {
			return ffManager.findFriend(pin[0]);
		}

		@Override
		protected void onPostExecute(FriendSessionTO friend) {
			if (!isAdded()) {
				return;
			}
			Intent intent = navManager.getIntentForItemId(Integer.parseInt(getArguments().getString("mapid", "0")));
			if (friend == null || friend.getSessionTimedOut() || friend.getLatitude() == null || intent == null) {
				Toast.makeText(getActivity(), R.string.ff_friend_not_found, Toast.LENGTH_LONG).show();
				return;
			}
			intent.putExtra("FriendPin", friend.getSessionId());
			intent.putExtra("FriendLat", friend.getLatitude());
			intent.putExtra("FriendLon", friend.getLongitude());
			startActivity(intent);
		}
	}

	private class CreateSessionTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected Integer doInBackground(Void... params) {
			return ffManager.createSession();
		}

		@Override
		protected void onPostExecute(Integer pin) {
			if (!isAdded()) {
				return;
			}
			if (pin <= 0) {
				Toast.makeText(getActivity(), R.string.ff_session_failed, Toast.LENGTH_LONG).show();
				return;
			}
			// Without permission, the activity starts the service once it is granted.
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				ffManager.startSharing(getActivity());
			} else {
				getActivity().requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, PERMISSION_LOCATION_FF);
			}
			showState(true);
		}
	}
}
