/*
 * Lists the child apps on the device and lets the user select some and delete them. An
 * options-menu toggle switches edit mode. Entering it shows row checkboxes and inserts a red
 * delete button as the list header. Leaving it clears the selection and removes that header.
 * Checkbox changes feed mAppsToDelete, and updateDeleteCount keeps the button's enabled state,
 * color and plural label in step with that list. Confirming deletion removes each selected app,
 * then reloads the list and builds a new adapter.
 */
package com.zenvevia.amp.lib.appdomainaccess;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.schedule.EventService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppDomainAccessManagementActivity extends AmpFragmentActivity {
    public static final String SETTINGS_ADS_APP_MANAGEMENT_ENABLED = "EnableAppDomainAccessManagement";

    protected ListView mChildAppListView;

    /**
     * Replaced wholesale by loadChildren. The adapter wraps the list it was given, so loadList
     * must follow every reload.
     */
    protected List<ChildApp> mChildAppList = new ArrayList<ChildApp>();
    /**
     * Selected apps. contains and remove here match entries with ChildApp.equals.
     */
    protected List<ChildApp> mAppsToDelete = new ArrayList<ChildApp>();

    private AppListAdapter mAdapter;

    /**
     * Created in code rather than the layout. It is attached to the list only as a header while
     * editing.
     */
    private Button appDeleteButton;
    @Inject
	protected EventService eventManager;
	private Menu mOptionsMenu;
	
	/**
	 * Starts false, so checkboxes are hidden and the delete header is absent on entry.
	 */
	private boolean mIsEditing = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadChildren, which passes eventManager to getChildApps.
        getComponent().inject(this);

        setContentView(R.layout.activity_app_management);

        //Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mChildAppListView = (ListView) findViewById(R.id.child_app_list);
		// The list and its empty view share the same domain background color, so the screen looks
		// alike with or without apps.
		mChildAppListView.setBackgroundColor(ColorService.getColorInt(LibraryApplication.getAppDomainSetting("BackgroundColor",
				"255,255,255,1.0")));
		TextView emptyView = (TextView) findViewById(R.id.child_list_empty_view);
		emptyView.setBackgroundColor(ColorService.getColorInt(LibraryApplication.getAppDomainSetting("BackgroundColor",
				"255,255,255,1.0")));
		// The list shows this TextView whenever the adapter has no rows.
		mChildAppListView.setEmptyView(emptyView);
		appDeleteButton = new Button(this);
		appDeleteButton.setTextColor(Color.RED);
		appDeleteButton.setBackground(null);
		appDeleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				deleteSelectedApps();

			}
		});
		// Run before any selection exists, so the button starts disabled and grey with the
		// zero-count label.
		updateDeleteCount();
		// The list is loaded before the adapter is built around it.
		loadChildren();
		loadList();

	}

    private void loadChildren(){
        mChildAppList = AppDomainAccessUtils.getChildApps(this, eventManager);
    }

    private void loadList(){
		mAdapter = new AppListAdapter(this, R.layout.cell_child_app, mChildAppList, mIsEditing);
        mChildAppListView.setAdapter(mAdapter);
    }

	/**
	 * No duplicate check is made here. getView detaches the old listener before restoring a row's
	 * checked state, so rebinding a row does not add it again.
	 */
	private void addAppToDelete(ChildApp appToAdd) {
		mAppsToDelete.add(appToAdd);
		updateDeleteCount();
	}

	/**
	 * The contains guard means unchecking an app that was never selected only refreshes the
	 * button.
	 */
	private void removeAppToDelete(ChildApp appToRemove) {
		if (mAppsToDelete.contains(appToRemove)) {
			mAppsToDelete.remove(appToRemove);
		}
		updateDeleteCount();
	}

	/**
	 * For example, two selected apps give an enabled red button whose plural label is formatted
	 * with 2. An empty selection gives a disabled light-grey button.
	 */
	private void updateDeleteCount() {
		if (mAppsToDelete.size() > 0) {
			appDeleteButton.setEnabled(true);
			appDeleteButton.setTextColor(Color.RED);
		} else {
			appDeleteButton.setEnabled(false);
			appDeleteButton.setTextColor(Color.LTGRAY);
		}

		String quantityString = getResources().getQuantityString(R.plurals.app_management_delete_app_header,
				mAppsToDelete.size());
		appDeleteButton.setText(String.format(quantityString, mAppsToDelete.size()));
	}

	/**
	 * "No" only dismisses the dialog and keeps the current selection and edit mode.
	 */
	private void deleteSelectedApps() {
		showDialog(getResources().getString(R.string.app_management_delete_title), getResources().getString(
				R.string.app_management_delete_message_mothership), getResources().getString(
				R.string.app_management_delete_yes), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// Deletes by app domain id, one app at a time, before the selection is cleared.
				for (ChildApp childApp : mAppsToDelete) {
					AppDomainAccessUtils.deleteChildApp(childApp.getAppDomainId());
				}
				mAppsToDelete.clear();
				updateDeleteCount();
				// Reloads from storage and rebuilds the adapter, so deleted apps disappear from
				// the list.
				loadChildren();
				loadList();
			}
		}, getResources().getString(R.string.app_management_delete_no), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Skips the dialog while the activity is finishing, like the launcher activity's version.
	 */
	public void showDialog(String mTitle, String mMessage, String posString, DialogInterface.OnClickListener okListener,
			String negString, DialogInterface.OnClickListener cancelListener) {
		if (this != null && !isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(mMessage).setTitle(mTitle).setPositiveButton(posString, okListener)
					.setNegativeButton(negString, cancelListener);
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		
		super.onCreateOptionsMenu(menu);
		// Kept so onOptionsItemSelected can find the edit item and retitle it between edit and
		// done.
		mOptionsMenu = menu;
		
		// A single edit/done item with order 1, always shown in the action bar.
		MenuItem appMenuItem = menu.add(Menu.NONE, R.id.app_management_menu, 1, R.string.app_management_edit);
		appMenuItem.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
		
		return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;

		// Leaving edit mode clears the selection first, then hides checkboxes and detaches the
		// delete header. Entering edit mode shows checkboxes and attaches the header.
		if ( item.getItemId() == R.id.app_management_menu ) {
			MenuItem bedMenuItem = mOptionsMenu.findItem(R.id.app_management_menu);
			if (mIsEditing) {
				bedMenuItem.setTitle(getResources().getString(R.string.app_management_edit));
				mAppsToDelete.clear();
				updateDeleteCount();
				mAdapter.setShowCheckboxes(false);
				mAdapter.notifyDataSetChanged();
				mChildAppListView.removeHeaderView(appDeleteButton);
			} else {
				bedMenuItem.setTitle(getResources().getString(R.string.app_management_done));
				mAdapter.setShowCheckboxes(true);
				mAdapter.notifyDataSetChanged();
				mChildAppListView.addHeaderView(appDeleteButton);
			}
			// Flipped after the branch, so the branch taken depends on the state before the tap.
			mIsEditing = !mIsEditing;
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Binds ChildApp rows, reading its own showCheckboxes flag and the activity's mAppsToDelete
	 * for checked state.
	 */
	public class AppListAdapter extends ArrayAdapter<ChildApp> {

		private boolean showCheckboxes = false;

		public AppListAdapter(@NonNull Context context, @LayoutRes int resource, List<ChildApp> childAppList, boolean showCheckboxes) {
			super(context, resource, childAppList);
			this.showCheckboxes = showCheckboxes;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Reuses a recycled row when given one. Otherwise it inflates the cell without
			// attaching it to the parent.
			if (v == null) {
				LayoutInflater vi;
				vi = LayoutInflater.from(getContext());
				v = vi.inflate(R.layout.cell_child_app, null);
			}
			// A new formatter is made and initialised with null for every row bound; it supplies
			// the background and text colors.
			AdapterFormatter formatter = new AdapterFormatter();
			formatter.init(null);

			/*
			 * The ChildApp object at this position in the childAppList.
			 */
			final ChildApp child = getItem(position);
			if (child != null) {
				// This is how you obtain a reference to the TextViews.
				// These TextViews are created in the XML files we defined.

				v.setBackgroundColor(formatter.getBkgColor(null));
				TextView tt1 = (TextView) v.findViewById(R.id.child_app_name);
				TextView tt2 = (TextView) v.findViewById(R.id.child_app_size);

				if (tt1 != null) {
					tt1.setText(child.appName);
					tt1.setTextColor(formatter.getTextColor(null));
				}

				if (tt2 != null) {
					tt2.setText(child.appSize);
					tt2.setTextColor(formatter.getTextColor(null));
				}

				CheckBox deleteCheckBox = (CheckBox) v.findViewById(R.id.child_app_checkbox);
				// The listener is detached before setChecked. Otherwise a recycled row's previous
				// listener would add or remove the wrong app when the state is restored.
				deleteCheckBox.setOnCheckedChangeListener(null);
				// Checked state comes from the selection list, not from the recycled view.
				deleteCheckBox.setChecked(mAppsToDelete.contains(child));
				deleteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
						if (checked) {
							addAppToDelete(child);
						} else {
							removeAppToDelete(child);
						}
					}
				});
				// If a hidden row is still checked, unchecking it fires the listener just attached
				// and drops that app from the selection.
				deleteCheckBox.setVisibility((showCheckboxes) ? View.VISIBLE : View.GONE);
				if(!showCheckboxes){
					deleteCheckBox.setChecked(false);
				}
			}
			return v;
		}

		public void setShowCheckboxes(boolean showCheckboxes){
			this.showCheckboxes = showCheckboxes;
		}
	}
}
