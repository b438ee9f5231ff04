/*
 * Bound service whose every bind returns a new OpenUdidBinder over this service's preferences.
 */
package com.lanrono.driver.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenUdidService extends Service {
    @Override
    public IBinder onBind(Intent intent)
    {
        return new OpenUdidBinder(this);
    }
}
