package com.zenvevia.amp.lib.datacollection;

import android.os.AsyncTask;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.connect.ConnectivityService;
import com.zenvevia.amp.lib.util.EmailValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds one form's entered values and required fields, validates them, and hands submission to a
 * SubmitFormTask; init must be called before any other method, since every collection starts null.
 */
public class DataCollectionForm implements DataCollectionFormSubmissionListener {
	
	static final String TAG = "DataCollectionForm";
	
	static final String DATA_COLLECTION_SERVICE = "UserDataCollection.svc/appid/";
    public static final String DISPLAYED_FORMS_PREFS = "DataCollectionDisplayed";
    public static final String SUBMITTED_FORMS_PREFS = "DataCollectionSubmitted";
    public static final String SUBMIT_QUEUE_FORMS_PREFS = "DataCollectionFormToSubmit";
    public static final String DATA_COLLECTION_FORM_VALUES = "FormValues";
    
	private static final String VALIDATOR_NUMERIC = "Numeric";
	private static final String VALIDATOR_EMAIL = "EmailValidator";
	private static final String VALIDATOR_RANGE = "RangeValidator";
    
	private List<DataCollectionFieldTO> requiredFields;
    /**
     * Keyed by field object, so a field's value is replaced on re-entry; the map is shared with
     * the submit task, not copied.
     */
    private Map<DataCollectionFieldTO, SubmitObjectTO> formValues;
    private int formId;
    SubmitFormTask task;
    
	//Form submission listener(s) that are notified when a submission has occurred, along with the fields that were submitted
	protected DataCollectionFormSubmissionListener mFormSubmitListener;
	protected List<DataCollectionFormSubmissionListener> mFormSubmitListeners;
	
	//Init - sets up the submit task, value storage and listeners for this form
	public void init(int formId, DataCollectionFormSubmissionListener FormSubmitListener){
		this.task = new SubmitFormTask();
		this.formValues = new HashMap<DataCollectionFieldTO, SubmitObjectTO>();
		this.requiredFields = new ArrayList<DataCollectionFieldTO>();
		this.formId = formId;
		this.mFormSubmitListener = FormSubmitListener;
		// The list always holds the parent listener first and this form second, so a successful
		// online send reports to the parent and then stores the values locally.
		this.mFormSubmitListeners = new ArrayList<DataCollectionFormSubmissionListener>();
		//Add the "parent" listener that this form was created with
		this.mFormSubmitListeners.add(mFormSubmitListener);
		//Add this class that implements the interface so that the field object that was used can be passed back with the listener response
		this.mFormSubmitListeners.add(this);
	}
	
    //Form value getter/setter and Required fields setter
	public SubmitObjectTO getFormValues(DataCollectionFieldTO field) {
		return formValues.get(field);
	}
	
	public void addFormValue(DataCollectionFieldTO field, String value) {
		formValues.put(field, new SubmitObjectTO(field.getName(), value));
	}
	
	public void removeFormValue(DataCollectionFieldTO field) {
		formValues.remove(field);
	}
	
	public void addRequiredField(DataCollectionFieldTO field) {
		requiredFields.add(field);
	}
	
	//Validation method - reports the first problem found to the given listener
	public boolean validateData(DataCollectionFormSubmissionListener mFormSubmitListener) {
		//Make sure any required fields have values
		for(DataCollectionFieldTO field: requiredFields) {
			// A required field fails when absent, mapped to null, holding a null value, or holding
			// only whitespace, e.g. "  ".
			if(!this.formValues.containsKey(field)
					|| this.formValues.get(field) == null 
					|| this.formValues.get(field).value == null 
					|| this.formValues.get(field).value.trim().length() == 0) { 
				String message = String.format(LibraryApplication.context.getString(R.string.missing_required_message), field.getLabel());
				mFormSubmitListener.onValidateError(LibraryApplication.context.getString(R.string.missing_field_title), message);
				// Only the first missing required field is reported; the rest are not checked.
				return false; 
			}
		}
		
		//Loop through all values - if they have data validatiors, check for data integrity
		for(DataCollectionFieldTO field: this.formValues.keySet()) {
			List<DataCollectionValidatorTO> validators = field.getValidators();
			for(DataCollectionValidatorTO validator: validators) {
				// A null value here reaches the validators unchanged, so only required fields are
				// guaranteed non-blank.
				String value = this.formValues.get(field).value;	
				String invalidEntryTitle = LibraryApplication.context.getString(R.string.invalid_entry);
				if (validator.getType().equalsIgnoreCase(VALIDATOR_EMAIL)) {			
					if (!isValidEmail(value)) {
						String message = String.format(LibraryApplication.context.getString(R.string.invalid_email), value);
						mFormSubmitListener.onValidateError(invalidEntryTitle, message);
						return false;
					}
				} else if (validator.getType().equalsIgnoreCase(VALIDATOR_NUMERIC)) {
					if (!isValidNumber(value)) {
						String message = String.format(LibraryApplication.context.getString(R.string.invalid_number), value);
						mFormSubmitListener.onValidateError(invalidEntryTitle, message);
						return false;
					}
				} else if (validator.getType().equalsIgnoreCase(VALIDATOR_RANGE)) {
					if (!isValidRange(validator, value)) {
						String message = String.format(LibraryApplication.context.getString(R.string.invalid_range), value, validator.getMin(), validator.getMax());
						mFormSubmitListener.onValidateError(invalidEntryTitle, message);
						return false;
					}	
				}
			}
		}
		
		return true;
	}
	
	private boolean isValidEmail(String value) {
		return EmailValidator.isValidEmailAddress(value);
	}
	
	private boolean isValidNumber(String value) {
		boolean valid = true;
		
		try {
			// Accepts anything Double.parseDouble accepts, such as "1e3" or "-0.5", except "NaN".
			valid = !Double.isNaN(Double.parseDouble(value));
		} catch (NumberFormatException e) {
			valid = false;
		}
		
		return valid;
	}
	
	private boolean isValidRange(DataCollectionValidatorTO validator, String value) {
		boolean valid = true;
		
		try {
			double numericValue = Double.parseDouble(value);
			//Written this way so that NaN counts as out of range
			if (!(numericValue >= validator.getMin() && numericValue <= validator.getMax())) {
				valid = false;
			}
		} catch (NumberFormatException e) {
			valid = false;
		}
		
		return valid;
	}
	
	
	//---------------------------------------Submit Methods--------------------------------------
	//Main submission method
	public void submitData(HashMap<String, String> mFields)  {
		//If the task is pending or running, cancel it; a cancelled task is replaced by a new one
		if(this.task.getStatus() == AsyncTask.Status.PENDING || this.task.getStatus() == AsyncTask.Status.RUNNING) {
			this.task.cancel(true);
		}
		// An AsyncTask runs only once, so a cancelled task is swapped for a fresh one before
		// execute.
		if(this.task.isCancelled()) {
			this.task = new SubmitFormTask();
		}
        //If a network is available execute the submission
		if(ConnectivityService.networkAvailable()) {
	        // The task is given the shared listener list, which also includes this form.
	        this.task.init(this.formValues, this.formId, mFormSubmitListeners, mFields);
	        task.execute();
		} else { //No Network available - insert data locally and inform the listener of SUCCESS
            // Offline, the values go to the local table and only the parent listener hears
            // success; this form's own onSubmissionSuccess is not called, so the values are
            // inserted only once.
            DataCollectionDBManager.insertValuesIntoDataCollectionTable(this.formId, mFields);
            this.mFormSubmitListener.onSubmissionSuccess(mFields);
		}
	}
	
	//set a new task object
	public void resetSubmitTask() {
		// Cancels the current task whatever its state and always installs a new one.
		this.task.cancel(true);
		this.task = new SubmitFormTask();
	}

	@Override
	public void onSubmissionFailed(int responseCode, String errorMessage) {
	}

	@Override
	public void onSubmissionSuccess(Map<String,String> fields) {
		// Runs after a successful online submission, when this form is one of the task's
		// listeners.
		DataCollectionDBManager.insertValuesIntoDataCollectionTable(this.formId, fields);
	}	
	
	@Override
	public void onValidateError(String title, String message) {
	}
	
	
	//wrapper around the submitted values and the device id
	public static class SubmitTO {
		private List<SubmitObjectTO> data;
		private String deviceId;
	
		public SubmitTO (List<SubmitObjectTO> data, String deviceId) {
			this.data = data;
			this.deviceId = deviceId;
		}
	}

	//class wrapper around the post values string and the id of the form it belongs to
	public static class SubmitFormWrapper {
		private String postValues;
		private int formId;
		
		public SubmitFormWrapper(String text, int formId) {
			this.postValues = text;
			this.formId = formId;
		}
		
		public String getPostValues () {
			return postValues;
		}
		
		public int getFormId() {
			return formId;
		}
	}
	
	/**
	 * A single field name and value pair, with public fields read directly during validation.
	 */
	public static class SubmitObjectTO {
		public String key;
		public String value;
		
		public SubmitObjectTO(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}
}
