package com.ci123.babytools.fetalweight.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host setting: Robolectric's own shadows of the tab classes start no child activity. These plain
 * ones, named in robolectric.properties, let the real TabActivity run its tabs; a tab's activity
 * sees the real parent that the tab host gave it and the real focus of its window.
 */
public class PlainShadows {

	@Implements(Activity.class)
	public static class PlainActivity extends ShadowActivity {
		@RealObject
		Activity realActivity;

		@Implementation
		@Override
		protected Activity getParent() {
			return ReflectionHelpers.getField(realActivity, "mParent");
		}

		@Implementation
		@Override
		protected View getCurrentFocus() {
			return realActivity.getWindow().getDecorView().findFocus();
		}
	}

	@Implements(TabHost.class)
	public static class PlainTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class PlainTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class PlainActivityGroup extends PlainActivity {
	}

	@Implements(TabActivity.class)
	public static class PlainTabActivity extends PlainActivity {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class PlainSdkSandboxActivityAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
