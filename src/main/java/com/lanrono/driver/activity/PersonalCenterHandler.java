/*
 * For a message with what 1, shows the Bitmap carried in obj as PersonalCenter's avatar, on the
 * handler's thread. Any other message code is ignored.
 */
package com.lanrono.driver.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class PersonalCenterHandler extends Handler {
	PersonalCenterHandler(final PersonalCenter pc){
		personalCenter=pc;
	}
    final PersonalCenter personalCenter;
	@Override
	public void handleMessage(Message msg) {
		 switch (msg.what) {
         case 1:
        	 personalCenter.avatarImage.setImageBitmap((Bitmap) msg.obj);   
             break;
        	 
         default:
             break;
     }
    
 }
	}
