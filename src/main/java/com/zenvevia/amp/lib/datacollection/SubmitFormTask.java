/*
 * Sends one data collection form to the server off the UI thread and reports the outcome. init
 * gets host from the application component and stores the values, form id, listeners and field
 * map. doInBackground posts either a given SubmitTO or one built from formValues, then records
 * success in two SharedPreferences files. onPostExecute then calls each listener's success or
 * failure method.
 */
package com.zenvevia.amp.lib.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.messaging.Messaging;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Execute a fresh instance for each submission, because an AsyncTask instance runs at most once.
 */
public class SubmitFormTask extends AsyncTask<DataCollectionForm.SubmitTO, Void, SubmitFormTask.FormSubmissionResult> {
	@Inject
	HostProvider host;
		
    /**
     * This map belongs to the calling DataCollectionForm, so changes made to the form before the
     * task reads it are included in what is sent.
     */
    private Map<DataCollectionFieldTO, DataCollectionForm.SubmitObjectTO> formValues;
    private int formId;
    private List<DataCollectionFormSubmissionListener> mFormSubmitListeners;
    private Map<String, String> fields;
    
	//Injects dependencies and stores the values to submit
	public void init (Map<DataCollectionFieldTO, DataCollectionForm.SubmitObjectTO> formValues, int formId) {
		((HasApplicationComponent)LibraryApplication.context).getComponent().inject(this);
		this.formValues = formValues;
		this.formId = formId;
	}
	
	/**
	 * Injection must happen before execute(), because getUrl reads host inside doInBackground.
	 */
	public void init (Map<DataCollectionFieldTO, DataCollectionForm.SubmitObjectTO> formValues, int formId, List<DataCollectionFormSubmissionListener> formSubmitListeners, Map<String, String> fieldsValues) {
		((HasApplicationComponent)LibraryApplication.context).getComponent().inject(this);
		this.formValues = formValues;
		this.formId = formId;
		this.mFormSubmitListeners = formSubmitListeners;
		this.fields = fieldsValues;
	}
	
	@Override
	protected FormSubmissionResult doInBackground(DataCollectionForm.SubmitTO... params) {
		// Stays -1 when no parameters are passed and formValues is null; onPostExecute then
		// reports failure with code -1.
		int responseStatus = -1;
		String url;
        //Preferences tracking submitted forms and forms queued for submission
        SharedPreferences PREFS_SUBMITTED_DATA = LibraryApplication.context.getSharedPreferences(DataCollectionForm.SUBMITTED_FORMS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences PREFS_DATA_TO_SUBMIT = LibraryApplication.context.getSharedPreferences(DataCollectionForm.SUBMIT_QUEUE_FORMS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor submittedFormsEditor = PREFS_SUBMITTED_DATA.edit();
        SharedPreferences.Editor dataToSubmitFormsEditor = PREFS_DATA_TO_SUBMIT.edit();
        HttpAmpService service;
        
        url = getUrl(this.formId);
        
        service = new HttpAmpService(url);
        //A submission object was passed in
        if(params != null && params.length > 0) {
        	//Send the passed object and clear the cache table on success
        	DataCollectionForm.SubmitTO submitObj = params[0];

        	// A SubmitTO that is passed in means a request rebuilt from the local cache, so a 200
        	// response also clears the cache table.
        	service.sendRequestOnly(submitObj);

            responseStatus = service.getResponseStatus();
            if(responseStatus == HttpURLConnection.HTTP_OK) {
            	markSuccess(this.formId, submittedFormsEditor, dataToSubmitFormsEditor);
            	DataCollectionDBManager.deleteDataCollectionCacheTable();
            }
            
        } else if (this.formValues != null) { //Submit the current form values to the server
        	// Entries follow the map's iteration order, which a HashMap does not keep stable; the
        	// device id is taken at send time.
        	DataCollectionForm.SubmitTO submitObj = new DataCollectionForm.SubmitTO(new ArrayList<DataCollectionForm.SubmitObjectTO>(this.formValues.values()), Messaging.getGcmDeviceId());
            service.sendRequestOnly(submitObj);
	
	        //If the server answered with HTTP 200, mark the form as submitted
	        responseStatus = service.getResponseStatus();
	    	if(responseStatus == HttpURLConnection.HTTP_OK) {
	            markSuccess(this.formId, submittedFormsEditor, dataToSubmitFormsEditor);
	    	} 
        }
        // Both editors are committed on every path; when markSuccess has not run they hold no
        // changes.
        submittedFormsEditor.commit();
    	dataToSubmitFormsEditor.commit();
        return new FormSubmissionResult(responseStatus, service.getErrorMessage(), this.fields);
	}

	@Override
	protected void onPostExecute(FormSubmissionResult result) {
	    // This runs on the UI thread, so listeners may update views.
	    super.onPostExecute(result);
		//Send off our result to onSubmissionFailed/Success
		if(this.mFormSubmitListeners != null && this.mFormSubmitListeners.size() > 0) {
			// Only 200 counts as success; any other code, including -1, goes to
			// onSubmissionFailed.
			if(result.getResponseStatus() == HttpURLConnection.HTTP_OK) {
				// Listeners are called in list order; DataCollectionForm.init puts the form's own
				// listener second, after the parent.
				for(DataCollectionFormSubmissionListener formSubmitListener: this.mFormSubmitListeners) {
					formSubmitListener.onSubmissionSuccess(this.fields);
				}
			} else {
				for(DataCollectionFormSubmissionListener formSubmitListener: this.mFormSubmitListeners) {
					formSubmitListener.onSubmissionFailed(result.getResponseStatus(), result.getErrorMessage());
				}
			}
		}
	}
	
    private void markSuccess(int formId, SharedPreferences.Editor successPrefsEditor, SharedPreferences.Editor queuePrefsEditor) {
        // Both files are keyed by the form id as a decimal string, so form 12 uses the key "12".
        successPrefsEditor.putBoolean(Integer.toString(formId), true);
        queuePrefsEditor.remove(Integer.toString(formId));
    }
    
	private String getUrl(int formId) {
		// Joins the data service URL, the service path, the app domain id, "/user/", the device id
		// and the form id; for form 7 the URL ends in "/7".
		return this.host.getDataServiceUrl() + DataCollectionForm.DATA_COLLECTION_SERVICE + AppDomain.getAppDomainID() + "/user/" + Messaging.getGcmDeviceId() + "/" + formId;
	}
	
	//Result object of submission - returned from the doInBackground() method
	public class FormSubmissionResult {
		private int responseCode;
		private String errorMessage;
		private Map<String, String> fields;
		
		public FormSubmissionResult (int responseCode, String message, Map<String, String> fields) {
			this.responseCode = responseCode;
			this.errorMessage = message;
			this.fields = fields;
		}
		
		public int getResponseStatus() {
			return this.responseCode;
		}
		
		public String getErrorMessage() {
			return this.errorMessage;
		}
	}
}
