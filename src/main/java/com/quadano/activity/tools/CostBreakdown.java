/*
 * Collects seven fee amounts through individual setters and reports their sum.
 */
package com.quadano.activity.tools;

class CostBreakdown {
	final CompoDetailActivity activity;
	private double baseFee;
	private double serviceFee;
	private double travelFee;
	private double copyFee;
	private double postFee;
	private double courtFee;
	private double otherFee;
	
	CostBreakdown(CompoDetailActivity activity){
		this.activity = activity;
	}
	
	public void setBaseFee(double baseFee) {
		this.baseFee = baseFee;
	}

	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
	}

	public void setTravelFee(double travelFee) {
		this.travelFee = travelFee;
	}

	public void setCopyFee(double copyFee) {
		this.copyFee = copyFee;
	}

	public void setPostFee(double postFee) {
		this.postFee = postFee;
	}

	public void setCourtFee(double courtFee) {
		this.courtFee = courtFee;
	}

	public void setOtherFee(double otherFee) {
		this.otherFee = otherFee;
	}

	/**
	 * Fees that were never set stay at the default 0.0, so setting only base 100 and court 50
	 * gives 150.0; the sum is recomputed on every call, so later setter calls are reflected.
	 */
	public double getTotal(){
		return baseFee+serviceFee+travelFee+copyFee+postFee+courtFee+otherFee;
	}
}
