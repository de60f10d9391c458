package com.pribetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void launcherOpensWithItsLayout() {
		main m = (main) new Phone().launch();
		assertNotNull(m.findViewById(R.id.tx1));
		assertEquals("Pribetix", ((TextView) m.findViewById(R.id.wb1)).getText().toString());
	}
}
