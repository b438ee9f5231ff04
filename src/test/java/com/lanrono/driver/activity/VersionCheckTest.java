/*
 * Opens VersionCheck from its PersonalCenter row and expects the version held in the server state
 * after the label prefix.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void showsTheLatestVersionTheServerNames() throws Exception {
		server.loginAs("13800000001");
		PersonalCenter pc = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		pc.findViewById(R.id.personal_center_version).performClick();
		VersionCheck check = Robolectric.buildActivity(VersionCheck.class, shadowOf(pc).getNextStartedActivity()).setup().get();
		// The version comes from the server asynchronously, so the test waits until the text is
		// non-empty.
		ServerRule.await(() -> check.versionView.getText().length() > 0);
		assertEquals("最新版本：" + server.server.state.version, check.versionView.getText().toString());
	}
}
