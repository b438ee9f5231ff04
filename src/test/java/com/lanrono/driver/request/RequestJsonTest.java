/*
 * Tests the request bodies RequestJson builds: the login body takes phone and password from its
 * arguments and the forcingupdate flag from the app's preferences, and the location body keeps
 * user, latitude and longitude in separate fields.
 */
package com.lanrono.driver.request;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrono.driver.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestJsonTest {

	@Test
	public void loginBodyCarriesPhonePasswordAndTheForcedUpdateFlag() {
		// The flag is stored before the body is built, since buildLoginJson reads it from the
		// preferences of the context it is given.
		PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), "forcingupdate", 1);
		JSONObject body = JSON.parseObject(RequestJson.buildLoginJson("13800000001", "pass123", RuntimeEnvironment.getApplication()));
		assertEquals("13800000001", body.getString("mobile"));
		assertEquals("pass123", body.getString("password"));
		assertEquals(1, body.getIntValue("forcingupdate"));
	}

	@Test
	public void locationBodyKeepsLatitudeAndLongitudeApart() {
		// Arguments are key, user, latitude, longitude; the user comes out as an integer while
		// both coordinates stay strings.
		JSONObject body = JSON.parseObject(RequestJson.buildLocationUserJson("k", 7, "39.9", "116.4"));
		assertEquals(7, body.getIntValue("user"));
		assertEquals("39.9", body.getString("lat"));
		assertEquals("116.4", body.getString("lng"));
	}
}
