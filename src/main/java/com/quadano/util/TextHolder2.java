package com.quadano.util;

/**
 * The user agreement of InformationActivity (infoType 5), linked from registration and the More
 * tab.
 */
public class TextHolder2 {
	public String text =
		"User Agreement\n\n" +
		"1. Account\n" +
		"Your account is your mobile number. Keep your password to yourself; what is done with your " +
		"account is your responsibility.\n\n" +
		"2. Use\n" +
		"The app helps you organise your legal work. You decide what you enter, and you make sure " +
		"that you may keep and process the data of your clients.\n\n" +
		"3. Data\n" +
		"Notes and cases are stored on your phone. They are sent to the server only when you sync " +
		"them, and you can delete the cloud copies at any time.\n\n" +
		"4. Calculators\n" +
		"The results of the calculators are for reference; check them against the rules in force " +
		"before you rely on them.\n\n" +
		"5. Changes\n" +
		"This agreement may change with new versions of the app; the version shown in the app " +
		"applies.";
}
