package com.quadano.util;

/**
 * The "about us" page of InformationActivity (infoType 1).
 */
public class AboutUsText {
	public String text =
		"Quadano is a work assistant for lawyers.\n\n" +
		"It keeps your notes and to-dos, your cases with their clients, stages, court sessions, " +
		"charges and work logs, and it reminds you of hearings and deadlines before they come.\n\n" +
		"The calculators work out lawyer fees, court fees, loan interest, overdue penalties, " +
		"date periods, traffic-accident claims and work-injury pay.\n\n" +
		"With an account you can back up your cases to the cloud and restore them on another " +
		"phone, share your QR business card, and take consultations and commissions from clients " +
		"through the booking service.\n\n" +
		"Questions and suggestions are welcome through the feedback page of the More tab.";
}
