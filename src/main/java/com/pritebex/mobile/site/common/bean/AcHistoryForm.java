/*
 * Holds one history entry as a serializable bean of plain getter/setter pairs, with no checks or
 * conversion. Times and the price range are stored as ready text. The id is a boxed Integer that
 * reads null until it is set. The picture list is kept by reference.
 */
package com.pritebex.mobile.site.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AcHistoryForm implements Serializable {

	/**
	 * Boxed, so null means unset; unboxing an unset id into an int throws NullPointerException.
	 */
	private Integer historyId;

	private String parentAuctId;
	private String acOrderId;

	private String modelName;

	/**
	 * Kept as text, so no date parsing or time zone is applied in this class.
	 */
	private String regTime;

	private String priceRange;

	private String localProvname;

	private String mainPicture;

	/**
	 * Declared as ArrayList rather than List, so the setter accepts only ArrayList. The getter
	 * returns the stored list itself, so a caller's edits change this bean.
	 */
	private ArrayList<String> pictures;

	private String transactionTime;
	public Integer getHistoryId() {
		return historyId;
	}

	public void setHistoryId(Integer historyId) {
		this.historyId = historyId;
	}

	public String getParentAuctId() {
		return parentAuctId;
	}

	public void setParentAuctId(String parentAuctId) {
		this.parentAuctId = parentAuctId;
	}

	public String getAcOrderId() {
		return acOrderId;
	}

	public void setAcOrderId(String acOrderId) {
		this.acOrderId = acOrderId;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getPriceRange() {
		return priceRange;
	}

	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}

	public String getLocalProvname() {
		return localProvname;
	}

	public void setLocalProvname(String localProvname) {
		this.localProvname = localProvname;
	}

	public String getMainPicture() {
		return mainPicture;
	}

	public void setMainPicture(String mainPicture) {
		this.mainPicture = mainPicture;
	}

	public ArrayList<String> getPictures() {
		return pictures;
	}

	public void setPictures(ArrayList<String> pictures) {
		this.pictures = pictures;
	}

	public String getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}
}
