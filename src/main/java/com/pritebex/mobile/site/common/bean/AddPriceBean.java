/*
 * Carries the values for one price entry as a serializable bean of getter/setter pairs. Every
 * value is a String except serFee, which is a primitive double. Because it is primitive, serFee
 * reads 0.0 when it was never set, so an unset fee and a zero fee look the same.
 */
package com.pritebex.mobile.site.common.bean;

import java.io.Serializable;

public class AddPriceBean implements Serializable {
	private String bidType;

	/**
	 * This is a String, whereas AcBasicInfo keeps rate, minValue and maxValue as Double. Values
	 * copied between the two beans need parsing or formatting.
	 */
	private String rate;

	/**
	 * Primitive here, unlike AcBasicInfo's boxed Double serFee. Passing a null Double from there
	 * into setSerFee throws NullPointerException on unboxing.
	 */
	private double serFee;

	private String keepPrice;

	private String minValue;

	private String maxValue;

	private String suggestPrice;

	private String otherExpenses;

	private String otherFee;

	private String price;

	private String staffPhone;

	public String getOtherExpenses() {
		return otherExpenses;
	}

	public void setOtherExpenses(String otherExpenses) {
		this.otherExpenses = otherExpenses;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getKeepPrice() {
		return keepPrice;
	}

	public void setKeepPrice(String keepPrice) {
		this.keepPrice = keepPrice;
	}

	public String getBidType() {
		return bidType;
	}

	public void setBidType(String bidType) {
		this.bidType = bidType;
	}

	public String getStaffPhone() {
		return staffPhone;
	}

	public void setStaffPhone(String staffPhone) {
		this.staffPhone = staffPhone;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public double getSerFee() {
		return serFee;
	}

	public void setSerFee(double serFee) {
		this.serFee = serFee;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getOtherFee() {
		return otherFee;
	}

	public void setOtherFee(String otherFee) {
		this.otherFee = otherFee;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getSuggestPrice() {
		return suggestPrice;
	}

	public void setSuggestPrice(String suggestPrice) {
		this.suggestPrice = suggestPrice;
	}
}
