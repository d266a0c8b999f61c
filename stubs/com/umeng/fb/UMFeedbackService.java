/*
 * Stand-in for the Umeng feedback SDK, the maker's feedback service, which no registry serves.
 * It is not here: each call only logs that.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {

	private static final String TAG = "UMFeedbackService";

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		Log.i(TAG, "feedback service not available: no reply notification");
	}

	public static void openUmengFeedbackSDK(Context context) {
		Log.i(TAG, "feedback service not available: feedback screen not opened");
	}
}
