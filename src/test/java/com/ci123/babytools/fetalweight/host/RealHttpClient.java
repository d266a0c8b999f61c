package com.ci123.babytools.fetalweight.host;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Host setting: android-all holds stripped copies of some org.apache.http classes; this lets the
 * real Apache HttpClient load instead.
 */
public class RealHttpClient extends AndroidConfigurer {

	public RealHttpClient(ShadowProviders shadowProviders) {
		super(shadowProviders);
	}

	@Override
	public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
		super.configure(builder, interceptors);
		builder.doNotAcquirePackage("org.apache.http.");
	}
}
