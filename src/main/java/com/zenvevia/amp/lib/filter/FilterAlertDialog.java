/*
 * Builds and shows a keyword filter dialog that cannot be cancelled by Back. Its body is a
 * checkbox list backed by the given FilterArrayAdapter, plus a clear button that unchecks every
 * item. The adapter holds all selection state, and the dialog only wires its list and clear button
 * to it. The caller's OK and Cancel listeners decide what to do with the result.
 */
package com.zenvevia.amp.lib.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.button.AmpButton;

public class FilterAlertDialog extends AlertDialog {

    public FilterAlertDialog(Context context, final FilterArrayAdapter arrayAdapter,
    		DialogInterface.OnClickListener positiveButtonClickListener, 
    		DialogInterface.OnClickListener negativeButtonClickListener) {
    	
        super(context);
        
        Resources res = context.getResources();
        
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);        
        builder.setTitle(res.getString(R.string.select_keywords_to_show_text));
        // With cancel disabled, Back and taps outside do not close the dialog, so only the OK or
        // Cancel button does.
        builder.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogBody = inflater.inflate(R.layout.filter_checkbox_list, null);
        builder.setView(dialogBody);
        // Set Cancel Button
        builder.setNegativeButton(res.getString(R.string.cancel), negativeButtonClickListener);

        ListView filterList = (ListView) dialogBody.findViewById(R.id.filter_list);
        filterList.setAdapter(arrayAdapter);
        filterList.setDividerHeight(0);
        
        AmpButton clearSelectedItems = (AmpButton) dialogBody.findViewById(R.id.filter_clear_items);
        clearSelectedItems.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Clearing does not touch the button itself, so the state update must follow to
				// disable it once nothing is selected.
				arrayAdapter.clearAllCheckboxes();
				arrayAdapter.updateClearAllButtonState();
			}
		});
        
        // Registering the button also sets its enabled state at once from the initial selection,
        // for example disabled when no keyword starts selected.
        arrayAdapter.setClearFilterButton(clearSelectedItems);
                
        // Set Button
        builder.setPositiveButton(res.getString(R.string.ok), positiveButtonClickListener);

        // Create the Alert dialog
        builder.show();
    }    
	
    public static final String SETTING_FILTER_OPTION_KEYWORDS_STRING = "FilterOptionKeywords";

}
