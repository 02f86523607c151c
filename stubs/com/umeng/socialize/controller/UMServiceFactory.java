// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * One share service per descriptor, kept for the life of the process.
 */
public class UMServiceFactory {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService(descriptor);
			services.put(descriptor, service);
		}
		return service;
	}
}
