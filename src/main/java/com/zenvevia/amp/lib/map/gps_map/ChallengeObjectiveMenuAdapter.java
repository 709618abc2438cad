package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveDBManager;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists a challenge's objectives, numbered, each with the image for its status. On the challenge
 * map a row opens its objective; on the completion list the rows only show the results.
 */
public class ChallengeObjectiveMenuAdapter extends BaseAdapter {
	@Inject NavigationManager navManager;

	private final Activity activity;
	private final Item parentItem;
	private final List<Item> objectives;
	private final boolean isCompletionList;
	private final LayoutInflater inflater;

	public ChallengeObjectiveMenuAdapter(Activity activity, Item parentItem, List<Item> objectives, boolean isCompletionList) {
		this.activity = activity;
		this.parentItem = parentItem;
		this.objectives = objectives;
		this.isCompletionList = isCompletionList;
		inflater = LayoutInflater.from(activity);
		((HasActivityComponent) activity).getComponent().inject(this);
	}

	@Override
	public int getCount() {
		return objectives == null ? 0 : objectives.size();
	}

	@Override
	public Item getItem(int position) {
		return objectives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return objectives.get(position).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.challenge_detail_cell_menu, parent, false);
		}
		final Item item = objectives.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.objective_name);
		ImageView image = (ImageView) convertView.findViewById(R.id.objective_image);
		name.setText((position + 1) + "  " + item.getName());
		String status = ChallengeObjectiveDBManager.getObjectiveStatusValue(item.getId());
		image.setImageDrawable(ChallengeObjectiveManager.getObjectiveStatus(activity, status, item.getId(), position));
		if (isCompletionList) {
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
		} else {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openObjective(item, position);
				}
			});
		}
		return convertView;
	}

	/**
	 * Stores the position and the list first, so the objective screen can page through its
	 * siblings.
	 */
	private void openObjective(Item item, int position) {
		int challengeId = parentItem.getId();
		ChallengeObjectiveManager.setPosition(challengeId, position);
		ChallengeObjectiveManager.setObjectivesItemArray(challengeId, objectives);
		Intent intent = navManager.getIntentForItemId(item.getId());
		if (intent != null) {
			intent.putExtra("fromList", true);
			activity.startActivity(intent);
		}
	}
}
