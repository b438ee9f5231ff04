/*
 * Robolectric tests of the push path: a payload in the form {cmd:code#x:..#a:title#b:text#o:..} is
 * broadcast as the push action, and the screens that are up react to its code. HomePageOne asks
 * for the state and shows a ConfirmDialog, SetRoute shows a result dialog, CarPoolingLoading
 * leaves the home page's code alone, and malformed payloads never reach OrderNavigator's result
 * callbacks. Each test first clears the static callback list and logs in through the stub server.
 */
package com.lanrono.driver.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.example.aapinche_driver.R;
import com.igexin.sdk.PushManager;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.activity.CarPoolingLoading;
import com.lanrono.driver.activity.HomePageOne;
import com.lanrono.driver.activity.SetRoute;
import com.lanrono.driver.activity.WaitingPay;
import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.ui.ConfirmDialog;
import com.lanrono.driver.ui.OrderNavigator;
import com.lanrono.driver.ui.ResultCallback;
import com.lanrono.driver.util.PreferenceUtil;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PushDemoReceiverTest {
	@Rule
	public final ServerRule server = new ServerRule();
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void login() throws Exception {
		// The callback list is static, so a callback added by one test would otherwise keep
		// collecting the pushes of the next.
		OrderNavigator.resultCallbacks.clear();
		server.loginAs("13800000001");
		PreferenceUtil.putBoolean(app, AppConfig.penaltyKey, true);
	}

	private void push(String code) {
		// Fields are split on '#'; as the last test shows, a and b reach the callbacks as title
		// and text, and cmd as the code.
		send("{cmd:" + code + "#x:0#a:乘客已付款#b:请查看#o:7001|1}");
	}

	private void send(String payload) {
		Intent intent = new Intent("com.igexin.sdk.action.PUSH");
		intent.putExtra("action", 10001);
		// The payload goes as UTF-8 bytes because it holds Chinese text; idling the looper after
		// the broadcast lets the receiver and whatever it posts run.
		intent.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
	}

	/** Sends the push's state requests on a pool of the test's own and waits until each reply is handled. */
	private void pushAndWaitForTheReplies(String code) throws Exception {
		Field field = NetManager.class.getDeclaredField("client");
		field.setAccessible(true);
		AsyncHttpClient client = (AsyncHttpClient) field.get(NetManager.getInstance());
		ExecutorService usual = client.getThreadPool(), own = Executors.newCachedThreadPool();
		// The client's pool is swapped for a fresh one only while the push sends its requests, so
		// shutting it down and awaiting termination waits for exactly those requests.
		client.setThreadPool(own);
		push(code);
		// The usual pool is put back before the shutdown, so requests made later do not land in a
		// pool that no longer takes tasks.
		client.setThreadPool(usual);
		own.shutdown();
		assertTrue(own.awaitTermination(30, TimeUnit.SECONDS));
		// The HTTP replies are handed to the main looper, so it is idled after the pool ends to
		// run their callbacks.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theHomePageChecksTheStateAndItsDialogOpensTheScreenOfTheCode() throws Exception {
		HomePageOne home = Robolectric.buildActivity(HomePageOne.class).setup().get();
		ShadowLooper.idleMainLooper();
		// Setting up the home page binds the logged-in driver's push alias, here 1001.
		assertEquals("1001", PushManager.getBoundAlias());
		push("10001");
		ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		// The indices follow ConfirmDialog's layout: child 2 of its root is the button row, and
		// that row's child 1 is the button that opens the code's screen.
		ViewGroup layout = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) layout.getChildAt(2)).getChildAt(1).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(CarPoolingLoading.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aScreenShowsTheResultDialogWhoseOkOpensTheScreenOfTheCode() throws Exception {
		SetRoute page = Robolectric.buildActivity(SetRoute.class).setup().get();
		// status is a static of AppContext, set to 0 so a value left by another test cannot change
		// how SetRoute handles the push.
		AppContext.status = 0;
		push("10015");
		// Only the result dialog has a positiveButton, which tells it apart from the
		// ConfirmDialog.
		ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertEquals(WaitingPay.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theWaitingPageIgnoresTheCodeTheHomePageShows() throws Exception {
		Robolectric.buildActivity(HomePageOne.class).setup();
		Robolectric.buildActivity(CarPoolingLoading.class).setup();
		// Waiting for every state request to finish means any dialog CarPoolingLoading would show
		// is already up when the check below runs.
		pushAndWaitForTheReplies("10001");
		ServerRule.awaitReply(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		// The home page's ConfirmDialog is expected, but no shown dialog may have a
		// positiveButton, the mark of the result dialog.
		assertTrue(ShadowDialog.getShownDialogs().stream().allMatch(d -> d.findViewById(R.id.positiveButton) == null));
	}

	@Test
	public void emptyValuesStillReachTheScreensAndAShortPayloadIsIgnored() {
		List<String> got = new ArrayList<>();
		OrderNavigator.resultCallbacks.add((ResultCallback) (title, text, code) -> got.add(title + "|" + text + "|" + code));
		// Only this payload reaches the callback, showing that empty a and b still pass; the next
		// lacks every field but cmd, and the last has an x with no value and an o with no '|', and
		// both are dropped, leaving the single entry "||10001".
		send("{cmd:10001#x:0#a:#b:#o:7001|}");
		send("{cmd:10001}");
		send("{cmd:10001#x#a:1#b:2#o:7001}");
		assertEquals(Arrays.asList("||10001"), got);
	}
}
