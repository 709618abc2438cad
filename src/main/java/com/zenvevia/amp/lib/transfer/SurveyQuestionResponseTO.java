package com.zenvevia.amp.lib.transfer;

/**
 * A page of the SurveyQuestion table.
 */
public class SurveyQuestionResponseTO extends AbstractResponseTO<SurveyQuestionResponseTO.SurveyQuestionTO> {

	public static class SurveyQuestionTO extends ObjectTO {
		private int rank;
		private int surveyId;
		private String text;
	}
}
