/*
 * Stand-in for the Umeng update SDK, which no registry serves: the listener of an update check.
 * Status 0 has an update, 1 has none, 2 no Wi-Fi, 3 time-out.
 */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
