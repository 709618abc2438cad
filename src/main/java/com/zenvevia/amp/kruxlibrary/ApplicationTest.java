package com.zenvevia.amp.kruxlibrary;

import android.app.Application;
import android.test.ApplicationTestCase;

/**
 * Instrumentation test harness that boots the plain Application class for tests.
 */
public class ApplicationTest extends ApplicationTestCase<Application> {
	public ApplicationTest() {
		super(Application.class);
	}
}
