package com.zenvevia.amp.lib.transfer;

/**
 * A page of the SurveyAnswer table.
 */
public class SurveyAnswerResponseTO extends AbstractResponseTO<SurveyAnswerResponseTO.SurveyAnswerTO> {

	public static class SurveyAnswerTO extends ObjectTO {
		private int rank;
		private int surveyQuestionId;
		private String text;
	}
}
