package com.zenvevia.amp.lib.tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.PageFragment;

import javax.inject.Inject;

/**
 * The introduction page of a social tour, with a start button under it that replaces the page by
 * the tour's sites (SocialTourMenuFragment) in the same screen.
 */
public class SocialTourIntroFragment extends PageFragment {

	@Inject AmpWebViewClient webClient;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View page = super.onCreateView(inflater, container, savedInstanceState);
		View startBar = inflater.inflate(R.layout.social_tour_intro_start, container, false);
		Button start = (Button) startBar.findViewById(R.id.start_button);
		String startText = getRootItem() == null ? null : getRootItem().getItemExtraProperty("StartButtonText");
		if (!Utils.isNullOrEmpty(startText)) {
			start.setText(startText);
		}
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SocialTourMenuFragment menu = new SocialTourMenuFragment();
				menu.setArguments(new Bundle(getArguments()));
				getFragmentManager().beginTransaction()
						.replace(R.id.layout, menu)
						.addToBackStack(null)
						.commit();
			}
		});
		LinearLayout wrapper = new LinearLayout(getActivity());
		wrapper.setOrientation(LinearLayout.VERTICAL);
		wrapper.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		wrapper.addView(startBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return wrapper;
	}
}
