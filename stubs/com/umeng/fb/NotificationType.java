/*
 * Stand-in for the Umeng feedback SDK, the maker's feedback service, which no registry serves:
 * how a reply to a feedback would be announced.
 */
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}
