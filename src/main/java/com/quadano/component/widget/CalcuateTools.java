/*
 * Builds the fee-estimate text for a LawsuitCharge. Each of getPrincipalText, getInterestText and
 * getFeeText switches first on the involved type and then on the case type. The result is either a
 * fixed text or a text computed by a private tiered method. Each tiered method walks the bands set
 * by the shared float constants in order. For every band it adds the slice of the amount inside it
 * times that band's rate, rounded to two decimals by roundedProduct, then adds a base fee and
 * formats the total.
 */
package com.quadano.component.widget;

import com.quadano.model.bo.LawsuitCharge;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 费用试算辅助类
 *
 */
public class CalcuateTools {

	/** 0.01 */
	public static float unitRate = 0.01f;

	/** 1,000 */
	public static float thousand = 1 * 1000;
	
	/** 5,000 */
	public static float fiveThousand = 5 * 1000;

	/** 1W */
	public static float tenThousand = 1 * 10 * 1000;
	/** 5W */
	public static float fiftyThousand = 5 * tenThousand;
	/** 10W */
	public static float hundredThousand = 10 * tenThousand;
	/** 20W */
	public static float twoHundredThousand = 20 * tenThousand;
	/** 30W */
	public static float threeHundredThousand = 30 * tenThousand;
	/** 50W */
	public static float fiveHundredThousand = 50 * tenThousand;

	/** 100W */
	public static float millionAmount = 100 * tenThousand;
	/** 200W */
	public static float twoMillion = 200 * tenThousand;
	/** 500W */
	public static float fiveMillion = 500 * tenThousand;
	/** 1000W */
	public static float tenMillion = 1000 * tenThousand;
	/** 2000W */
	public static float twentyMillion = 2000 * tenThousand;

	/** price rounding format **/
	private static DecimalFormat amountFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
	
	/** display format **/
	private static DecimalFormat displayFormat = new DecimalFormat("#0.00");

	/**
	 * 按费用计算的办法算出费用金额(保留两位小数)
	 * @param amount
	 * @param rate
	 * @return
	 */
	public static float roundedProduct(float amount, float rate) {
		// Rounds by formatting to two decimals with DecimalFormat's default HALF_EVEN mode and
		// parsing back, e.g. 90000 * 0.025 gives "2250.00" and so 2250.0. The result is a float
		// again, so two decimals hold only approximately.
		float rtn = amount * rate;
		// rounding
		return Float.parseFloat(amountFormat.format(rtn));
	}

	/**
	 * formating a float amount (2 decimals)
	 * @param amount
	 * @return
	 */
	public static String formatAmount(float amount) {
		return displayFormat.format(amount);
	}

	/**
	 * Lawsuit fee: the case acceptance fee that the lawsuit screen shows. The first value of the
	 * LawsuitCharge is the case category (tier), the second whether property is involved (channel).
	 */
	public static String calcuateLawsuitCharge(LawsuitCharge charge) {
		// Delegates entirely to getPrincipalText, so both return the same text.
		return getPrincipalText(charge);
	}

	/**
	 * 根据参数试算费用文本
	 * @param params
	 * @return
	 */
	public static String getPrincipalText(LawsuitCharge params) {
		int clsType = params.getCaseType();
		int opCode = params.getInvolvedType();
		// This amount is what the tiered bands are applied to.
		float amount = params.getFee();
		String rtn = null;

		// An involved type outside 1 to 9 matches no case, so the method returns null.
		switch (opCode) {
		case 1:
			switch(clsType) {
			case 1:
				rtn = tieredInterestText(amount);
				break;
			default:
				rtn = "50元至100元";
				break;
			}
			break;
		case 2:
			rtn = "50元至100元"; 
			break;
		case 3:
			switch(clsType) {
			case 1:
				// Above 200,000 the excess is charged at 0.5% on top of both ends, e.g. 300,000
				// gives 100,000 * 0.005 = 500, so "550.00元至800.00元".
				if (amount <= twoHundredThousand) {
					rtn = "50元至300元";
				} else {
					float rtnfloat = roundedProduct(amount-twoHundredThousand, 0.005f);
					rtn = formatAmount(50 + rtnfloat) + "元至" + formatAmount(300 + rtnfloat) + "元";
				}
				break;
			case 2:
				rtn = "50元至300元";
				break;
			default:
				rtn = "10元";
				break;
			}
			break;
		case 4:
			switch(clsType) {
			case 1:
				// Traced examples: 80,000 takes the else branch, 30,000 * 0.01 = 300, giving
				// "400.00元至800.00元"; 200,000 adds 500 for the second band plus 100,000 * 0.005 =
				// 500, giving "1100.00元至1500.00元".
				if(amount <= fiftyThousand){
					rtn = "100元至500元";
				}else{
					float rtnfloat = 0;
					if(!(amount > fiveThousand && amount <= hundredThousand)){
						rtnfloat += roundedProduct(hundredThousand-fiftyThousand, 0.01f);
						if(amount > hundredThousand){
							rtnfloat += roundedProduct(amount-hundredThousand, 0.005f);
						}
					}else{
						rtnfloat += roundedProduct(amount-fiftyThousand, 0.01f);
					}
					
					rtn = formatAmount(100+rtnfloat) + "元至" + formatAmount(500+rtnfloat) + "元";
					
				}
				break;
			case 2:
				rtn = "100元至500元";
				break;
			default:
				rtn = "10元";
				break;
			}
			
			break;
		case 5:
			switch(clsType){
				case 1:
					rtn = tieredInterestText(amount);
					break;
				case 2:
					rtn = "500元至1000元";
					break;
				default:
					rtn = "10元";
					break;
			}
			
			break;
		case 6:
			rtn = "10元";
			break;
		case 7:
			rtn = "100元";
			break;
		case 8:
			rtn = "100元";
			break;
			
		case 9:
			rtn = "50元至100元";
			break;
		}
		return rtn;
	}

	/**
	 * Cumulative bands over a base of 50, each band rounded separately before summing. For example
	 * 150,000 gives 90,000 * 0.025 = 2250, then 50,000 * 0.02 = 1000, so 50 + 3250 = "3300.00元".
	 */
	private static String tieredInterestText(float amount){
		float rtn = 0;
		if (amount <= tenThousand) {
			return "50元";
		} else if (amount > tenThousand && amount <= hundredThousand) {
			rtn += roundedProduct(amount - tenThousand, 0.025f);
			return formatAmount(50 + rtn) + "元";
		}

		// Once the amount is past a band, that band's full contribution is added before the next
		// band is tested; here that is 2250.
		rtn += roundedProduct(hundredThousand - tenThousand, 0.025f);
		if (amount > hundredThousand && amount <= twoHundredThousand) {
			rtn += roundedProduct(amount - hundredThousand, 0.02f);
			return formatAmount(50 + rtn) + "元";
		}

		rtn += roundedProduct(twoHundredThousand - hundredThousand, 0.02f);
		if (amount > twoHundredThousand && amount <= fiveHundredThousand) {
			rtn += roundedProduct(amount - twoHundredThousand, 0.015f);
			return formatAmount(50 + rtn) + "元";
		}

		rtn += roundedProduct(fiveHundredThousand - twoHundredThousand, 0.015f);
		if (amount > fiveHundredThousand && amount <= millionAmount) {
			rtn += roundedProduct(amount - fiveHundredThousand, 0.01f);
			return formatAmount(50 + rtn) + "元";
		}

		rtn += roundedProduct(millionAmount - fiveHundredThousand, 0.01f);
		if (amount > millionAmount && amount <= twoMillion) {
			rtn += roundedProduct(amount - millionAmount, 0.009f);
			return formatAmount(50 + rtn) + "元";
		}

		rtn += roundedProduct(twoMillion - millionAmount, 0.009f);
		if (amount > twoMillion && amount <= fiveMillion) {
			rtn += roundedProduct(amount - twoMillion, 0.008f);
			return formatAmount(50 + rtn) + "元";
		}

		rtn += roundedProduct(fiveMillion - twoMillion, 0.008f);
		if (amount > fiveMillion && amount <= tenMillion) {
			rtn += roundedProduct(amount - fiveMillion, 0.007f);
			return formatAmount(50 + rtn) + "元";
		}

		rtn += roundedProduct(tenMillion - fiveMillion, 0.007f);
		if (amount > tenMillion && amount <= twentyMillion) {
			rtn += roundedProduct(amount - tenMillion, 0.006f);
			return formatAmount(50 + rtn) + "元";
		}

		rtn += roundedProduct(twentyMillion - tenMillion, 0.006f);
		if (amount > twentyMillion) {
			rtn += roundedProduct(amount - twentyMillion, 0.005f);
			return formatAmount(50 + rtn) + "元";
		}
		return "";
	}
	
	/**
	 * 根据参数试算费用文本
	 * @param params
	 * @return
	 */
	public static String getInterestText(LawsuitCharge params) {
		int clsType = params.getCaseType();
		int opCode = params.getInvolvedType();
		float amount = params.getFee();

		// An unknown involved type returns null. Involved types 3 to 5 with a case type other than
		// 1 or 2 break out of the switch and get the fixed text at the end.
		switch (opCode) {
		case 1:
			switch(clsType){
				case 1:
					return tieredFeeText(amount);
			
			}
			return "50元至500元";
		case 2:
			return "50元至500元";
		case 3:
			switch(clsType){
				case 1:
					return tieredFeeText(amount);
				case 2:
					return "50元至500元";
			}
			break;
		case 4:
			switch(clsType){
				case 1:
					return tieredFeeText(amount);
				case 2:
					return "50元至500元";
			}
			break;
		case 5:
			switch(clsType){
				case 1:
					return tieredFeeText(amount);
				case 2:
					return "50元至500元";
			}
			
			break;
		case 6:
			return "50元至500元";
		case 7:
			return "50元至500元";
		case 8:
			return "50元至500元";
		case 9:
			return "50元至500元";
		default:
			return null;
		}
		return "50元至500元";
	}
	
	/**
	 * Same banding as tieredInterestText with fewer bands, e.g. 600,000 gives 490,000 * 0.015 =
	 * 7350 plus 100,000 * 0.01 = 1000, so 50 + 8350 = "8400.00元".
	 */
	private static String tieredFeeText(float amount){
		float rtn = 0;
		if (amount <= tenThousand) {
			return "50元";
		} else if (amount > tenThousand && amount <= fiveHundredThousand) {
			rtn += roundedProduct(amount - tenThousand, 0.015f);
		} else {
			rtn += roundedProduct(fiveHundredThousand - tenThousand, 0.015f);
			if (amount > fiveHundredThousand && amount <= fiveMillion) {
				rtn += roundedProduct(amount - fiveHundredThousand, 0.01f);
			} else {
				rtn += roundedProduct(fiveMillion - fiveHundredThousand, 0.01f);
				if (amount > fiveMillion && amount <= tenMillion) {
					rtn += roundedProduct(amount - fiveMillion, 0.005f);
				} else {
					rtn += roundedProduct(tenMillion - fiveMillion, 0.005f);
					if (amount > tenMillion) {
						rtn += roundedProduct(amount - tenMillion, 0.001f);
					}else{
						return "";
					}
				}
			}
		}

		return formatAmount(50+rtn) + "元";
	}

	/**
	 * 根据参数试算费用文本
	 * @param params
	 * @return
	 */
	public static String getFeeText(LawsuitCharge params) {
		int clsType = params.getCaseType();
		int opCode = params.getInvolvedType();
		float amount = params.getFee();

		// Same shape as getInterestText: null for an unknown involved type, and "30元" for types 3
		// to 5 with an unmatched case type.
		switch (opCode) {
		case 1:
			switch(clsType){
				case 1:
					return tieredServiceText(amount);
		
			}
			return "30元";
		case 2:
			return "30元";
			
		case 3:
			switch(clsType){
				case 1:
					return tieredServiceText(amount);
				case 2:
					return "30元";
		     }
			break;
		case 4:
			switch(clsType){
				case 1:
					return tieredServiceText(amount);
				case 2:
					return "30元";
		     }
			break;
		case 5:
			switch(clsType){
				case 1:
					return tieredServiceText(amount);
				case 2:
					return "30元";
		     }
			
			break;
		case 6:
			return "30元";
			
		case 7:
			return "30元";
		case 8:
			return "30元";
		case 9:
			return "30元";
		default:
			return null;
		}

		return "30元";
	}
	
	/**
	 * Unlike the other tiered methods, the base 30 goes into rtn itself. The float is concatenated
	 * directly, so the text uses Float.toString, e.g. 5,000 gives 30 + 40 = "70.0元".
	 */
	private static String tieredServiceText(float amount){
		float rtn = 0;
		if (amount <= thousand) {
			return "30元";
		} else if (amount > thousand && amount <= hundredThousand) {
			rtn += 30 + roundedProduct(amount - thousand, 0.01f);
			return rtn + "元";
		} else { // amount>10W
			rtn += 30 + roundedProduct(hundredThousand - thousand, 0.01f);
			if (amount > hundredThousand) {
				rtn += roundedProduct(amount - hundredThousand, 0.005f);
			}
		}

		// Caps the text at 5000, e.g. 2,000,000 gives 30 + 990 + 9500 = 10520, so "5000元".
		if (rtn > 5000) {
			return "5000元";
		} else {
			return rtn + "元";
		}
	}
}
