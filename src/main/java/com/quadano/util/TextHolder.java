package com.quadano.util;

/**
 * The lawyer cooperation agreement of InformationActivity (infoType 4), shown to a lawyer who
 * applies to take bookings.
 */
public class TextHolder {
	public String text =
		"Lawyer Cooperation Agreement\n\n" +
		"1. Parties\n" +
		"This agreement is made between the platform and the lawyer who applies to take bookings " +
		"through it.\n\n" +
		"2. Qualification\n" +
		"The lawyer holds a valid practising certificate and gives true information about name, " +
		"office, address and certificate. The platform may check this information and may refuse " +
		"or end the cooperation when it is false.\n\n" +
		"3. Services\n" +
		"3.1 The platform passes on to the lawyer the phone consultations, contract reviews and " +
		"litigation commissions that clients order.\n" +
		"3.2 The lawyer answers within the periods set out in the service rules, gives advice that " +
		"follows the law and the facts, and keeps what clients tell in confidence.\n\n" +
		"4. Fees\n" +
		"The fees that clients pay are settled to the lawyer's account after the order is completed, " +
		"less the service charge of the platform. The lawyer may withdraw the balance.\n\n" +
		"5. Termination\n" +
		"Either party may end the cooperation with notice. Orders already accepted are completed " +
		"under this agreement.";
}
