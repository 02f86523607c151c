/*
 * Three constants; their ordinals follow declaration order, so place is 0 and charge is 2.
 */
package com.quadano.constants;

public enum SharedPreferencesConstant {
	place, caseType, charge;
}
