/*
 * Shows the answer choices of one challenge question as list rows and tracks which row is picked.
 * Call init before showing the list. It stores the answers, the earlier and correct indices and
 * the answered flag, then looks up a parent item whose extra properties supply icons and colours.
 * getView hides the result icon until the question is answered or submitted, then marks each row
 * correct or incorrect and colours the picked row. onClick changes the pick only while neither
 * flag is set.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.MenuFormatter;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChallengeDetailMenuAdapter extends MenuAdapter implements View.OnClickListener{
	
	public static final String TAG = "ChallengeDetailMenuAdapter";
	private ArrayList<String> answerObject;
	private Context context;
	private Item item;
	private LayoutInflater mInflater;
	/**
	 * The row chosen earlier, copied into currentPosition when an already answered question is
	 * drawn.
	 */
	private int selectedPosition;
	private int correctAnswerPosition;
	private boolean isAlreadyAnswered;
	/**
	 * -1 means no row is picked, so no row matches in getView and all rows get the unselected
	 * colour.
	 */
	private int currentPosition = -1;
	private boolean isSubmit;
	private MenuFormatter.MenuSettings menuSettings;
	private MenuFormatter.MenuSettings appDomainSettings;
	private Item parentItem;
	
	@Inject
	public ChallengeDetailMenuAdapter(Activity activity){
		super(activity);
	}

	/**
	 * getCount and getView read these fields, so init must run before the adapter is attached.
	 * Bundle.getInt returns 0 when "ChallengeRootId" is absent. setupColors runs last because it
	 * reads parentItem.
	 */
	public void init(Context context, Bundle extras, ArrayList<String> answerObject, int selectedPosition, int correctAnswerPosition, boolean isAlreadyAnswered, Item item) {
		super.init(item);
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.answerObject = answerObject;
		this.selectedPosition = selectedPosition;
		this.isAlreadyAnswered = isAlreadyAnswered;
		this.correctAnswerPosition = correctAnswerPosition;
		this.item = item;
		final int parentItemId = extras.getInt("ChallengeRootId");
		parentItem = ItemManager.getItemForId(parentItemId);
		setupColors();
	}
	
	@Override
	public int getCount() {
		// One row per answer string. Before init, answerObject is null and this throws a
		// NullPointerException.
		return answerObject.size();
	}

	@Override
	public int getViewTypeCount() {
		// Row 0 has its own view type, so a recycled view from row 0 is only reused for row 0 and
		// never for the other rows.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the answer text.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		if(position == 0)
			return 0;
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class MenuViewHolder {
		ImageView image;
		TextView name;
	}

	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        final MenuViewHolder holder;
        if (convertView == null) {
        	convertView =  mInflater.inflate(R.layout.challenge_detail_cell_menu, null);
            holder = new MenuViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.objective_name);
            holder.image = (ImageView) convertView.findViewById(R.id.objective_image);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        holder.name.setText(answerObject.get(position));
        holder.name.setTag(position);
        // The row index is also kept on the image view so that a late image load can tell
        // whether the holder still shows the same row.
        holder.image.setTag(position);
        final int rowPosition = position;
		
        // INVISIBLE rather than GONE keeps the icon's space, so rows keep their height when the
        // icons are revealed.
        if( ! isAlreadyAnswered && ! isSubmit){
			holder.image.setVisibility(View.INVISIBLE);
		}else{
			holder.image.setVisibility(View.VISIBLE);
			// currentPosition is set while drawing. An already answered question therefore shows
			// its earlier pick, and onClick ignores taps on it.
			if(isAlreadyAnswered)
				currentPosition = selectedPosition;
			
			// Every row gets an icon, not only the picked one. With correctAnswerPosition 1 and
			// three answers, row 1 shows the correct icon and rows 0 and 2 show the incorrect one.
			if(correctAnswerPosition == position){
				final String successImageUrlString = parentItem.getItemExtraProperty("CorrectAnswer");
				if(!Utils.isNullOrEmpty(successImageUrlString)){
					// The image loads asynchronously. A late drawable is only applied if the
					// holder still shows the same row.
					ImageFinder.getDrawable(successImageUrlString, new ImageFinder.DrawableLoadedListener() {
						@Override
						public void onDrawableLoaded(Drawable drawable) {
							if(drawable != null && Integer.valueOf(rowPosition).equals(holder.image.getTag()))
								holder.image.setImageDrawable(drawable);
						}
					});
				} else {
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.challenge_detail_correct));
				}
			}else{
				final String failureImageUrlString = parentItem.getItemExtraProperty("IncorrectAnswer");
				if(!Utils.isNullOrEmpty(failureImageUrlString)){
					// Same row check as the correct-answer listener above, so a recycled holder is
					// not given another row's icon.
					ImageFinder.getDrawable(failureImageUrlString, new ImageFinder.DrawableLoadedListener() {
						@Override
						public void onDrawableLoaded(Drawable drawable) {
							if(drawable != null && Integer.valueOf(rowPosition).equals(holder.image.getTag()))
								holder.image.setImageDrawable(drawable);
						}
					});
				} else {
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.challenge_detail_incorrect));
				}
			}
		}
		
		// The formatter calls return the row view to use from here on, so convertView is
		// reassigned from each of them.
		convertView = getFormatter().setupRowHeight(convertView, item, holder.image);
		setTextColor(item, holder.name);
		convertView = getFormatter().setBackground(item, convertView);
		
		// The selected fallback uses getSelectedBkgColor and the unselected fallback getBkgColor,
		// so without the extra properties the chosen row still stands out.
		if(currentPosition == position){
			final String selectedBackgroundColorString = parentItem.getItemExtraProperty("SelectedAnswerColor");
			if(!Utils.isNullOrEmpty(selectedBackgroundColorString)){
				convertView.setBackgroundColor(ColorService.getColorInt(selectedBackgroundColorString));
			} else {
				convertView.setBackgroundColor(getFormatter().getSelectedBkgColor(item));
			}
		} else {
			final String unselectedBackgroundColorString = parentItem.getItemExtraProperty("UnselectedAnswerColor");
			if(!Utils.isNullOrEmpty(unselectedBackgroundColorString)){
				convertView.setBackgroundColor(ColorService.getColorInt(unselectedBackgroundColorString));
			}  else {
				convertView.setBackgroundColor(getFormatter().getBkgColor(item));
			}
		}

		
		// The adapter itself handles every row's clicks and finds the row index through the tag
		// stored on the name view.
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if( ! isAlreadyAnswered && ! isSubmit){
			// Reads the index stored as the name view's tag in getView. Tapping the third row sets
			// currentPosition to 2, and the redraw below gives that row the selected colour.
			currentPosition = Integer.parseInt(v.findViewById(R.id.objective_name).getTag().toString());
			// Assumes the row's parent is a ListView. Any other parent makes this cast throw a
			// ClassCastException.
			BaseAdapter adapter = (BaseAdapter)((ListView)v.getParent()).getAdapter();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * -1 until a row is picked, or until an already answered question has been drawn once.
	 */
	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Does not redraw by itself. Icons appear and taps stop only from the next getView and onClick
	 * on.
	 */
	public void setIsSubmit(boolean isSubmit) {
		this.isSubmit = isSubmit;
	}
	
	/**
	 * Tries the row item, then the parent's menu settings, then the global settings, and skips any
	 * level whose colour is -124. For example, a row colour of -124 with a menu children colour
	 * set returns the menu colour. It returns 0 when no level has a colour.
	 */
	public int getTextColor(Item row) {
		if(row != null && row.getCellTxtColor() != -124)
			return row.getCellTxtColor();
		else if(menuSettings != null && menuSettings.getChildrenTextColor() != -124)
			return menuSettings.getChildrenTextColor();
		else if(appDomainSettings != null && appDomainSettings.getChildrenTextColor() != -124)
			return appDomainSettings.getChildrenTextColor();
		else
			return 0;
	}
	
	/**
	 * Both settings come from a formatter built on parentItem, so init must have set parentItem
	 * first.
	 */
	public void setupColors(){
		final MenuFormatter formatter = new MenuFormatter(parentItem);
		menuSettings = formatter.getMenuSettings();
		appDomainSettings = formatter.getGlobalSettings();
	}
	
	public void setTextColor(Item row, TextView textView) {
		int textColor = getTextColor(row);
		// 0 means no colour was found and the TextView keeps its current colour, so a colour whose
		// int value is 0 is never applied.
		if(textColor == 0)
			return;
		textView.setTextColor( textColor );
	}
}
