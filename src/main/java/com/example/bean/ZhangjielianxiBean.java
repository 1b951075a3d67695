/*
 * Groups a knowledge point's id and name with the list of its question-type entries and a finish
 * rate kept as text.
 */
package com.example.bean;

import java.util.List;

/**
 * One chapter / knowledge point with its question types.
 */
public class ZhangjielianxiBean {

	/**
	 * Null until setListchild is called; the setter keeps the caller's list, so later changes to
	 * that list show through getListchild.
	 */
	private List<ZhangjieLianxichildBean> listchild;

	private String finishRate;

	private String knowledgePointId;

	private String knowledgePointName;

	public List<ZhangjieLianxichildBean> getListchild() {
		return listchild;
	}

	public void setListchild(List<ZhangjieLianxichildBean> listchild) {
		this.listchild = listchild;
	}

	public void setFinishRate(String finishRate) {
		this.finishRate = finishRate;
	}

	public String getKnowledgePointId() {
		return knowledgePointId;
	}

	public void setKnowledgePointId(String knowledgePointId) {
		this.knowledgePointId = knowledgePointId;
	}

	public String getKnowledgePointName() {
		return knowledgePointName;
	}

	public void setKnowledgePointName(String knowledgePointName) {
		this.knowledgePointName = knowledgePointName;
	}
}
