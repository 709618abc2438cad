package com.zenvevia.amp.lib.map.gps_map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.userguide.UserGuideManager;

import javax.inject.Inject;

/**
 * The GPS map screen's fragment. It hands its lifecycle to the MapLifecycleHelper, which builds
 * the map's view, delegates and plugins from the fragment's arguments.
 */
public class GoogleMapFragment extends AmpFragment {
	@Inject MapLifecycleHelper lifecycleHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		setHasOptionsMenu(true);
		lifecycleHelper.init(getActivity());
		lifecycleHelper.getMapController().onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return lifecycleHelper.onCreateView(null, inflater, container, getArguments(), getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifecycleHelper.mapIsVisible(view);
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleHelper.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		lifecycleHelper.onPause();
	}

	@Override
	public void onDestroyView() {
		lifecycleHelper.onDestroyView();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		lifecycleHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		lifecycleHelper.onDetach();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		lifecycleHelper.onLowMemory();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		lifecycleHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		lifecycleHelper.onCreateOptionsMenu(menu, inflater);
		menu.add(Menu.NONE, R.id.menu_map_user_guide, Menu.NONE, R.string.user_guide);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_map_user_guide) {
			startActivity(UserGuideManager.getUserGuideIntent(getActivity()));
			return true;
		}
		return lifecycleHelper.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}
}
