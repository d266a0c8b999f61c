/*
 * Stand-in for the Umeng update SDK, which no registry serves: the answer of an update check.
 * There is no update server here, so it holds nothing.
 */
package com.umeng.update;

public class UpdateResponse {
}
