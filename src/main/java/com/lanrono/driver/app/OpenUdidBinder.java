/*
 * Binder that answers every transaction, whatever its code, by writing back the int token the
 * caller sent and then the saved "openudid" preference string, or null when none is stored.
 */
package com.lanrono.driver.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Parcel;

class OpenUdidBinder extends Binder {
    final OpenUdidService service;

    OpenUdidBinder(OpenUdidService service) {
        this.service = service;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    {
        final SharedPreferences prefs = service.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);

        int sentToken = data.readInt();

        // Token first, then the id string; callers must read the reply in this order.
        reply.writeInt(sentToken);
        reply.writeString(prefs.getString("openudid", null));

        return true;
    }
}
