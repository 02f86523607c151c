// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.update;

/**
 * What an update check found. No check here ever finds an update, so none is made.
 */
public class UpdateResponse {
}
