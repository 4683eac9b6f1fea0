/*
 * Runs tests under Robolectric but tells its instrumenting class loader not to take the
 * org.apache.http package, so those classes come from the parent loader and the test class path
 * instead of being instrumented from the Android jar.
 */
package com.evsarex.androidkcma;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with Apache HttpClient 4.x loaded whole from its own jar: android-all holds a few
 * older org.apache.http classes (SSLSocketFactory among them) that don't fit the rest.
 */
public class KcmaTestRunner extends RobolectricTestRunner {

	public KcmaTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http").build();
	}
}
