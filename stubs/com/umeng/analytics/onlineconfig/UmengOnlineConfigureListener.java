/*
 * Stand-in for the Umeng analytics SDK, which no registry serves: the listener of the online
 * parameters.
 */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {

	void onDataReceived(JSONObject data);
}
