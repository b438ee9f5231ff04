package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingMoreActivityTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private SettingMoreActivity open() {
		PersonalCenter pc = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		pc.findViewById(R.id.personal_center_more).performClick();
		return Robolectric.buildActivity(SettingMoreActivity.class, shadowOf(pc).getNextStartedActivity()).setup().get();
	}

	@Test
	public void theVersionCheckAnswersThroughTheUpdateAgentAndClosesTheLoading() throws Exception {
		server.loginAs("13800000001");
		SettingMoreActivity more = open();
		assertEquals("1.0", ((TextView) more.findViewById(R.id.version_ps)).getText().toString());
		more.findViewById(R.id.version_check).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("你当前安装的是最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(more.loadingDialog.isShowing());
	}

	@Test
	public void exitAsksAndLogsOut() throws Exception {
		server.loginAs("13800000001");
		SettingMoreActivity more = open();
		more.findViewById(R.id.exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("取消", cancel.getText().toString());
		cancel.performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());

		more.findViewById(R.id.exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("", PreferenceUtil.getString(more, "mUserKey", null));
		assertEquals(MainPageActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}
}
