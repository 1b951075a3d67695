/*
 * Collects one answered question through setters and turns it into a JSON object; there are no
 * getters, so getJsonObject is the only way the values leave.
 */
package com.example.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One practice answer of the submitted history.
 */
public class UserQuestionHistory {

	private String questionId;

	private String questionType;

	/**
	 * "1" correct, "0" wrong.
	 */
	private String right;

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public void setRight(String right) {
		this.right = right;
	}

	/**
	 * 一条答题记录的JSON对象
	 */
	public JSONObject getJsonObject() {
		// A new object is built on each call, so later setter calls do not change objects already
		// returned; a field left null is dropped by put, so its key is absent rather than null.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("questionId", questionId);
			jsonObject.put("questionType", questionType);
			jsonObject.put("right", right);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
