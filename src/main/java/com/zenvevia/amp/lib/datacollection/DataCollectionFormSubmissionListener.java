/*
 * Callbacks a data collection form uses to report a failed or successful submission, or a
 * validation error.
 */
package com.zenvevia.amp.lib.datacollection;

import java.util.Map;

public interface DataCollectionFormSubmissionListener {
	void onSubmissionFailed(int responseCode, String errorMessage);
	void onSubmissionSuccess(Map<String,String> fields);
	void onValidateError(String errorTitle, String errorMessage);
}
