/*
 * Maps the seven case process types to the integer codes 1 to 7 and looks up a type by its code.
 */
package com.quadano.constants.enums;

/**
 * 流程类型：1:仲裁、2:一审、3：二审、4：再审、5：保全、6：执行、7：非诉
 * 
 */
public enum JudgeTypeConstant {

	Arbitrate(1),FirstTrial(2),SecondTrial(3),ThirdTrial(4),Preserve(5),Execute(6),NonLawsuit(7);
	
	private int value;

	private JudgeTypeConstant(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static JudgeTypeConstant getTypeById(int id) {
		JudgeTypeConstant[] arrays = JudgeTypeConstant.values();
		// Stays null when no constant has the given id, for example 0 or 8.
		JudgeTypeConstant type = null;
		for(JudgeTypeConstant t:arrays){
			if(t.getValue() == id){
				type = t;
				break;
			}
		}
		return type;
	}

}
