// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.socialize.bean;

/**
 * The share service a result came from, named by its descriptor.
 */
public class SocializeEntity {
	private final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}

	@Override
	public String toString() {
		return "SocializeEntity[" + descriptor + "]";
	}
}
