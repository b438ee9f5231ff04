/*
 * Checks that OpenUdidService's binder, for transaction code 1, writes back the int the caller
 * sent followed by the id stored under "openudid" in the "openudid_prefs" preferences, which the
 * test seeds with commit() before the service is created.
 */
package com.lanrono.driver.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenUdidServiceTest {

	@Test
	public void theBinderAnswersTheCallersTokenAndTheStoredId() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE).edit()
				.putString("openudid", "a1b2c3d4e5f60718").commit();
		IBinder binder = Robolectric.buildService(OpenUdidService.class).create().get().onBind(new Intent());
		Parcel data = Parcel.obtain(), reply = Parcel.obtain();
		data.writeInt(42);
		// After writeInt the position sits past the token, so it is rewound to let the binder read
		// from the start; the reply is rewound the same way before it is read.
		data.setDataPosition(0);
		binder.transact(1, data, reply, 0);
		reply.setDataPosition(0);
		assertEquals(42, reply.readInt());
		assertEquals("a1b2c3d4e5f60718", reply.readString());
	}
}
