/*
 * Derives compensation figures from a ToolParamBean. The constructor runs initialize, which reads
 * three values chosen by type and then computes an age-based base amount, a half-year amount and a
 * ratio-scaled amount for the getters. calculateTotal separately spreads the threshold over a list
 * of AlimoneyBean entries, rewriting their year, average and money fields and summing into the
 * shared total.
 */
package com.quadano.activity.tools;

import com.syneno.app.bean.AlimoneyBean;
import com.syneno.app.bean.ToolParamBean;

import java.util.Collections;
import java.util.List;

public class CompensationCalculator {
	private ToolParamBean params;
	private int type;
	private float ratio;
	private int age;

	private float threshold;
	private float monthlyRate;
	private float annualIncome;

	private double baseCompensation;
	private double halfYearAmount;
	private double adjustedCompensation;

	public CompensationCalculator() {

	}

	public CompensationCalculator(ToolParamBean params,int type,float ratio, int age) {
		this.params = params;
		this.type = type;
		this.ratio = ratio;
		this.age = age;
		initialize();
	}

	/**
	 * The multiplier is 20 below age 60, 20 minus (age-60) from 60 to 75, and 5 above 75. For
	 * example, a rate of 1000 at age 65 gives 1000*15 = 15000.
	 */
	private void computeBaseCompensation() {
		if (age < 60) {
			baseCompensation = monthlyRate * 20;
		} else if (age >= 60 && age <= 75) {
			baseCompensation = monthlyRate * (20 - (age - 60));
		} else if (age > 75) {
			baseCompensation = monthlyRate * 5;
		}
	}

	private void computeHalfYearAmount() {
		halfYearAmount = annualIncome / 12.0 * 6.0;
	}

	/**
	 * Uses the same age multiplier, scaled by ratio; ratio 0.5 with rate 1000 at age 65 gives
	 * 7500.
	 */
	private void computeAdjustedCompensation() {
		if (age < 60) {
			this.adjustedCompensation = ratio
					* monthlyRate * 20;
		} else if (age >= 60 && age <= 75) {
			int month = 20 - (age - 60);
			this.adjustedCompensation = ratio
					* monthlyRate * month;
		} else if (age > 75) {
			this.adjustedCompensation = ratio
					* monthlyRate * 5;
		}
	}

	/**
	 * type 1 reads P2 to P4 and type 2 reads P5 to P7. Any other type, or a value that fails to
	 * parse, leaves that field and the ones after it at 0.
	 */
	private void loadParams() {
		try {
			if (type == 1) {
				monthlyRate = Float.parseFloat(params.getP2());
				threshold = Float.parseFloat(params.getP3());
				annualIncome = Float.parseFloat(params.getP4());
			} else if (type == 2) {
				monthlyRate = Float.parseFloat(params.getP5());
				threshold = Float.parseFloat(params.getP6());
				annualIncome = Float.parseFloat(params.getP7());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initialize()
	{
		// A ratio of 0 is treated as 1, so the scaled amounts and averages are not zeroed.
		if(ratio==0f){
			ratio = 1f;
		}
		// loadParams must run first, because every compute step reads the fields it sets.
		loadParams();
		computeBaseCompensation();
		computeHalfYearAmount();
		computeAdjustedCompensation();
	}
	

	/**
	 * 返回按年龄计算的基础金额（由参数P2或P5得出，根据type判断）
	 * 
	 * @return
	 */
	public double getBaseCompensation() {
		return baseCompensation;
	}
	
	/**
	 * Running sum kept across recursive calls of calculateTotal; it is cleared only when step is
	 * 0.
	 */
	double total=0;
	/**
	 * 递归计算抚养费总额，step为0时重新计算年限并清零
	 * @param list
	 * @param step
	 * @return
	 */
	public double calculateTotal(List<AlimoneyBean> list,int step)
	{
		
		// A fresh call must pass step 0 so that years are assigned, the list is sorted and total
		// is cleared.
		if(step==0)
		{
			assignYears(list);
			total=0;
		}
		
		int year=0;
		
		// Walks back from the end and drops each entry whose year equals its predecessor's. The
		// first entry reached otherwise (or the front entry, if all match) supplies year from its
		// rYear; year*threshold is added to total and that entry is removed. With fewer than two
		// entries the loop is skipped and year stays 0.
		for(int i=list.size()-1;i>0;i--)
		{
			int age=list.get(i).getYear()-list.get(i-1).getYear();
			
			if(age==0)
			{
				list.remove(i);
				if(i==1)	
				{	
					year=list.get(i-1).getrYear();
					list.remove(i-1);
					i=i-1;
				}
				else{
					continue;
				}
			}
			else{
				year=list.get(i).getrYear();
			}
			total+=(year*threshold);
			if(i>0){
				list.remove(i);
			}
			if(i>=1)
				break;
			
		}
		step++;
		double aver = 0;
		// Each remaining entry gets an average of ratio*threshold/number, and its rYear is reduced
		// by the removed entry's years.
		for(int i=0;i<list.size();i++)
		{
			applyAverage(list.get(i));
			aver+=list.get(i).getAverage();
			list.get(i).setrYear(list.get(i).getrYear()-year);
		}
		// Recurses while the summed averages exceed threshold. Otherwise each entry's money
		// becomes its average times its remaining years, and that money is added to total.
		if(aver>threshold)
			calculateTotal(list, step);
		else{
			for(int i=0;i<list.size();i++)
			{
				applyMoney(list.get(i));
				total+=list.get(i).getMoney();
			}
		}
		return total;
	}
	

	private double itemValue;
	public void applyAverage(AlimoneyBean item)
	{
		int number=item.getNumber();
		// For example, ratio 1, threshold 12000 and number 3 give 4000; itemValue is a scratch
		// field shared with computeMoney.
		itemValue=(double)ratio*threshold/number;
		item.setAverage(itemValue);
	}
	
	public void assignYears(List<AlimoneyBean> list)
	{
		int val=0;
		for (int i = 0; i < list.size(); i++) {
			AlimoneyBean item=new AlimoneyBean();
			item=list.get(i);
			int ages = item.getAge();
			// Years by age: 18 minus age below 18, 20 from 18 to 59, 20 minus (age-60) from 60 to
			// 75, and 5 above 75. Age 10 gives 8, and both year and rYear start there.
			if (ages < 18) {
				val = 18 - ages;
			} else if (ages >= 18 && ages < 60) {
				val = 20;
			} else if (ages >= 60 && ages <= 75) {
				val = 20 - (ages - 60);
			} else if (ages > 75) {
				val = 5;
			}
			item.setYear(val);
			item.setrYear(val);
			
		}
		// Sorts in the reverse of AlimoneyBean's natural ordering; calculateTotal then compares
		// neighbouring entries in this order.
		Collections.sort(list,Collections.reverseOrder());
	}
	
	public double getHalfYearAmount() {
		return halfYearAmount;
	}
	
	public void applyMoney(AlimoneyBean item)
	{
		item.setMoney(item.getAverage()*item.getrYear());
	}

	public double getAdjustedCompensation() {
		return this.adjustedCompensation;
	}
	
	/**
	 * Applies the same age-to-years table as assignYears, but to the average: 4000 at age 10 gives
	 * 32000.
	 */
	public void computeMoney(AlimoneyBean item)
	{
		double aver=item.getAverage();
		int ages = item.getAge();
		if (ages < 18) {
			itemValue = aver*(18 - ages);
		} else if (ages >= 18 && ages < 60) {
			itemValue = aver * 20;
		} else if (ages >= 60 && ages <= 75) {
			int val = 20 - (ages - 60);
			itemValue = aver * val;
		} else if (ages > 75) {
			itemValue = aver * 5;
		}
		
		item.setMoney(itemValue);
	}

	/**
	 * 返回参数P3或P6的值 根据type判断
	 * 
	 * @return
	 */

	public double getThreshold() {
		return threshold;
	}
}
