/*
 * Turns one question's id, type id and answer into a JSONObject under keys of the same names.
 */
package com.example.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One answer of a submitted mock exam.
 */
public class MoniQuestionBean {

	private String questionId;

	private String questionTypeId;

	private String answer;

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionTypeId(String questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * 一道题答案的JSON对象
	 */
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		// Android's JSONObject.put drops the key when the value is null, so an unset field is left
		// out of the object rather than sent as null.
		try {
			jsonObject.put("questionId", questionId);
			jsonObject.put("questionTypeId", questionTypeId);
			jsonObject.put("answer", answer);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
