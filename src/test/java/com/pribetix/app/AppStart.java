package com.pribetix.app;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the launcher `main` against the stand-ins, as a phone would, and shows where the app settles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Phone phone = new Phone();
		// The user taps "同意" on the storage-permission sheet, then the system asks and the user allows.
		phone.startTo(index.class);
		// The wait can be set with -Dsettle (milliseconds); it is 5000 by default.
		phone.settle(Long.getLong("settle", 5000));
		System.out.println("== on screen: " + phone.top().getClass().getSimpleName() + " ==");
		System.out.println(phone.texts());
		File png = new File("target/app-start.png");
		// Native graphics mode makes the screenshot show the real drawing.
		phone.screenshot(png);
		System.out.println("== screenshot: " + png + " ==");
	}
}
