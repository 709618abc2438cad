/*
 * Shows the stored messages as a list where a row can be swiped away to delete it and tapped to
 * open it. populateMenuItems fetches the messages from MessageManager and builds one Item per
 * message. setListAdapter reads both lists, so it must run after populateMenuItems, and passes
 * them to the nested MessageAdapter, which draws each row from the Message itself. The fragment,
 * the adapter and the swipe callback share one messages list. handleEmptyList switches between an
 * empty-inbox header with swiping turned off and the normal list with swiping turned on.
 */
package com.zenvevia.amp.lib.messaging;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.SwipeDismissListViewTouchListener;
import com.zenvevia.amp.lib.messaging.MessageManager.Message;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessageInboxFragment extends AbstractMenuFragment {
	private static final String TAG = "MessageInboxFragment";
	@Inject MessageAdapter adapter;
	@Inject MessageManager messageManager;
	private List<Item> itemList;
	/**
	 * The same list object is passed to MessageAdapter, so positions here match adapter rows, and
	 * a removal through either side changes both.
	 */
	private List<Message> messages;
	View header;
	@Inject AdapterFormatter formatter;
	private static final int MAX_LINES = 100;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent)getActivity()).getComponent().inject(this);
		// Injection runs before super.onCreate, so injected fields are already set while the base
		// class's onCreate runs.
		super.onCreate(savedInstanceState);
		if (getRootItem() != null) {
			analyticsManager.logEvent(getRootItem().getName(), "Messages_SelectInbox");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	 @Override
     public void onDestroy() {
         super.onDestroy();
     }
	
	 @Override
     public void onDestroyView() {
         super.onDestroyView();
     }

	@Override
	public void handleItemClick(long id, int pos) {
		// pos indexes messages directly, which works because rows come one-to-one from that list.
		final Message message = messages.get(pos);		
		messageManager.updateMessageStatus(message, "read");
		
		// Month and day without zero padding, a two-digit year and 12-hour time with an AM/PM
		// marker, in the default locale.
		SimpleDateFormat f = new SimpleDateFormat("M/d/yy h:mm a");
		Intent intent = Messaging.getNotificationIntent(null, f.format(message.getTimestamp()), message.getTitle(), message.getMessage(), message.getPath(), 
				message.getPath(), message.getImagePath(), false);
		startActivity(intent);		
		
		handleEmptyList();
	}

	/**
	 * parentId is not used; each call replaces messages and itemList with the whole list from
	 * MessageManager.
	 */
	@Override
	public List<Item> populateMenuItems(int parentId) {
		// Get the messages
		messages = messageManager.getMessages();
		messageManager.updateNewMessagesUnread();
		
		Log.d(TAG+"-populateMenuItems():", "messages.size()="+ messages.size());

		// Build up a list of items from the messages
		itemList = new ArrayList<Item>();
		// Each Item carries only the message body as its name and the type messageinbox; titles,
		// dates and icons are drawn from the Message.
		for (Message job : messages) {
			Item item = new Item();
			item.setName(job.getMessage());

			String relImagePath = null;
			if (relImagePath != null) {
				item.setImageFileName(relImagePath.substring(relImagePath.lastIndexOf("/")+1));
				item.setImageUrl(relImagePath);
			}

			item.setItemType("messageinbox");
			itemList.add(item);
		}
		
		return itemList;
	}
	
	@Override
	public void setListAdapter() {
		Log.d(TAG+"-setListAdapter():", "messages.size()="+messages.size());
		adapter.init(getActivity(), getRootItem(), itemList, messages, getArguments());
		// The empty check runs before the adapter is attached, so an empty-inbox header is added
		// while the list has no adapter.
		handleEmptyList();
		setListAdapter(adapter);
	}
	
	@Override
	public MenuAdapter getAdapter() {
		return adapter;
	}
	
	/**
	 * Each dismissed row is removed from the adapter and the shared list and deleted through
	 * MessageManager; the adapter is then set up again, which re-checks the empty state.
	 */
	private void setSwipeListener() {
		ListView listView = getListView();
		SwipeDismissListViewTouchListener touchListener = new SwipeDismissListViewTouchListener(listView, 
				new SwipeDismissListViewTouchListener.OnDismissCallback() {
			@Override
			public void onDismiss(ListView listView, int[] reverseSortedPositions) {
				// Positions arrive highest first, so a removal never shifts rows still waiting:
				// for positions 5 and 2, removing 5 leaves 2 where it was.
				for (int position : reverseSortedPositions) {
					// The Message is read first because adapter.remove drops this index from the
					// shared list.
					Message message = messages.get(position);
					adapter.remove(position);
					messages.remove(message);
					messageManager.deleteMessage(message);
				}
				setListAdapter();
			}
		});
		listView.setOnTouchListener(touchListener);
		// Setting this scroll listener is required to ensure that during ListView scrolling,
		// we don't look for swipes.
		listView.setOnScrollListener(touchListener.makeScrollListener());
	}
	
	private void handleEmptyList() {
		Log.d(TAG+"-handleEmptyList():", "adapter.getCount()="+adapter.getCount());
		if (adapter.getCount() == 0) {
			// Add an "empty inbox" record
			if (header == null) {
				// First time showing the Empty cell, create it
				LayoutInflater mInflater = LayoutInflater.from(LibraryApplication.context);
		        header = mInflater.inflate(R.layout.cell_menu, getListView(), false);
		        Item item = new Item();
		        TextView tv = (TextView)header.findViewById(R.id.name);
		        ImageView iv = (ImageView)header.findViewById(R.id.image);
		        tv.setText(R.string.empty_message_inbox);
				tv.setTypeface(null, Typeface.NORMAL);
		        formatter.init(getRootItem());
		        formatter.setBackground(item, header);
		        formatter.setupRowHeight(header, item, iv);  // item doesn't have a special height, it uses the default
		        formatter.setTextColor(item, tv);
			}
			// The header is added as non-selectable, and clearing the touch listener turns swiping
			// off so the empty row cannot be dismissed.
			getListView().setAdapter(null);
			getListView().addHeaderView(header, null, false);
			getListView().setOnTouchListener(null);
			getListView().invalidate();
		} else {
			// The swipe listener is attached again because the empty branch clears it.
			getListView().removeHeaderView(header);
			setSwipeListener();
		}

	}


	// Adapter that shows the inbox messages
	protected static class MessageAdapter extends MenuAdapter {
		private Bundle arguments;
		private List <Message> messages;
		private int layoutId;
		
		@Inject
		public MessageAdapter(Activity activity){
			super(activity);
		}
		
		/**
		 * Sets the row layout before the base init, which reads it through getLayoutId, then
		 * stores the messages and arguments that getCount and getView depend on.
		 */
		public void init(Activity activity, Item rootItem, List<Item> list, List<Message> messages, Bundle arguments) {
			Log.d("Head-MenuAdapter-init():", "messages.si="+messages.size());
			setLayoutId(R.layout.cell_message_inbox_menu);
			init(activity, rootItem, list, MenuType.ITEM, getLayoutId());
			this.messages = messages;
			this.arguments = arguments;
		}
		
		@Override
		public int getLayoutId() {
			return layoutId;
		}

		@Override
		public void setLayoutId(int layoutId) {
			this.layoutId = layoutId;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (messages != null) {
				Log.d("Head-MenuAdapter-getCount():", "messages.size()="+ messages.size());
				count = messages.size();
			}
			return count;
		}
		
		@Override
		public void remove(int position) {
			super.remove(position);
			messages.remove(position);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.d("Head-MenuAdapter-getView():", "position="+position);
			Message message = messages.get(position);
			Log.d("Head-MenuAdapter-getView():", "message="+message);
			
			ExtendedMenuHolder holder = null;

			// Views are looked up and given normal typefaces only for a fresh row; a recycled row
			// reuses its cached holder.
			if (convertView == null) {
				convertView = getInflater().inflate(getLayoutId(), null);
				holder = new ExtendedMenuHolder();
				holder.text=(TextView)convertView.findViewById(R.id.title);
				holder.text.setTypeface(null, Typeface.NORMAL);
				holder.message=(TextView)convertView.findViewById(R.id.message);
				holder.message.setTypeface(null, Typeface.NORMAL);
				holder.icon=(ImageView)convertView.findViewById(R.id.image);
				holder.nextarrow = (ImageView)convertView.findViewById(R.id.nextarrow);
				holder.date=(TextView)convertView.findViewById(R.id.date);
				holder.link=(TextView)convertView.findViewById(R.id.link);
				convertView.setTag(holder);
			} else {
				holder=(ExtendedMenuHolder)convertView.getTag();
			}
			
			// Reuse the root item so we can call the AdapterFormatter functions
			Item mockItem = getRootItem();
			// Writes this message's title into the shared root item so that the formatter helpers,
			// which take an Item, style this row; the change stays on the root item afterwards.
			mockItem.setItemType("None");
			mockItem.setName(message.getTitle());
			
			holder.message.setText(message.getMessage());
			
			SimpleDateFormat f = new SimpleDateFormat("M/d/yy h:mm a");
			Log.d("Head-MenuAdapter", "row.getContent()="+message.getTimestamp());
			holder.date.setText(f.format(message.getTimestamp()));
			
			getFormatter().setTextColor(mockItem, holder.date);
			getFormatter().setTextColor(mockItem, holder.text);
			getFormatter().setTextColor(mockItem, holder.message);
			
			// Set the row height
			setupRow(mockItem, holder, position);
			
			// Placed after setupRow so that this limit is the one left on the title.
			holder.text.setMaxLines(MAX_LINES); //remove the line restriction from the menu adapter

			
			// Only READ messages get the formatter's standard background; any other status gets
			// the unread style.
			if (message.getStatus() == Message.Status.READ) {
				convertView = getFormatter().setBackground(mockItem, convertView);
			} else {
				// Use the unread background setting
				setupUnreadBackground(convertView, mockItem);
			}
			
			setupIcon(holder.icon, message.getImagePath(), getFormatter().getRowHeight(mockItem));
			
			return convertView;
		}
		
		/**
		 * Shows the icon as a square whose side is cellHeight converted from dp to pixels, reusing
		 * existing layout params; a null or empty path sets GONE so the icon takes no space.
		 */
		protected void setupIcon(ImageView icon, String imagePath, int cellHeight) {
			if (!Utils.isNullOrEmpty(imagePath)) {
				// Show the image
				icon.setVisibility(View.VISIBLE);
				
				// Set the size of the image using the height setting of the cell
				ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
				int height = (int)PxConverter.convertDpToPixel(cellHeight);

				if (layoutParams == null) {
					layoutParams = new ViewGroup.LayoutParams(height, height);
				} else {
					layoutParams.height = height;
					layoutParams.width = height;
				}
				
				icon.setLayoutParams(layoutParams);
				
				getFormatter().setupIcon(imagePath, icon, 0);
			} else {
				// Hide the image
				icon.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Each setting prefers its Unread key and falls back to the normal cell key; for example,
		 * with no UnreadCellBackgroundColor the CellBackgroundColor value is used.
		 */
		private void setupUnreadBackground(View convertView, final Item mockItem) {
			// Create an unread listing
			int width = DeviceInfo.getScreenWidth();
			int height = (int) PxConverter.convertDpToPixel(mockItem.getCellHeight());

			final View cell = convertView;
			String cellType = getFormatter().getCellType(mockItem);
			
			// The match is case-insensitive; a null or empty cell type goes to the colour branch.
			if (!Utils.isNullOrEmpty(cellType) && cellType.equalsIgnoreCase("itembar")) {
				
				String imgUrl = SettingsManager.getStringSetting(arguments, "UnreadCellBackgroundImage", SettingsManager.getStringSetting(arguments, "CellBackgroundImage"));
				if (imgUrl == null) {
					getFormatter().setBackground(mockItem, cell);
				} else {
					// Get the normal background
					ImageFinder.getDrawable(imgUrl, width, height, null, new ImageFinder.DrawableLoadedListener() {										
						// The normal drawable is obtained first, then the selected-state one, and
						// both are applied together only when the second is delivered.
						@Override
						public void onDrawableLoaded(final Drawable normalDrawable) {
							// Get the selected state
							getFormatter().getSelectedBackgroundDrawable(mockItem, width, new ImageFinder.DrawableLoadedListener() {
								@Override
								public void onDrawableLoaded(Drawable selectedDrawable) {
									getFormatter().setBackgroundDrawable(cell, normalDrawable, selectedDrawable);										
								}									
							});
						}								
					});
				}
			} else {
				// Attempt to get the color
				int normalBkgColor = ColorService.getColorInt(SettingsManager.getStringSetting(arguments, "UnreadCellBackgroundColor", SettingsManager.getStringSetting(arguments, "CellBackgroundColor")));
				int selectedBkgColor = getFormatter().getSelectedBkgColor(mockItem);
				getFormatter().setBackgroundColor(cell, normalBkgColor, selectedBkgColor);
				
			}
		}
		
		
		private class ExtendedMenuHolder extends AmpAdapter.MenuViewHolder {
			TextView message;
			TextView date;
		}
	}

}
