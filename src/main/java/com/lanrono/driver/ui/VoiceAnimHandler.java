/*
 * Each message from VoiceProgressThread advances the selected row's voice icon through three
 * frames while that row is on screen.
 */
package com.lanrono.driver.ui;

import android.os.Handler;
import android.os.Message;

class VoiceAnimHandler	extends Handler {

	final OrderAdapter owner;

	VoiceAnimHandler(OrderAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	 public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int firstVisiblePosition = this.owner.listView.getFirstVisiblePosition();
      int lastVisiblePosition = this.owner.listView.getLastVisiblePosition();
      // animate the icon only while the playing row is on screen
      if (this.owner.playingPosition + 1 - firstVisiblePosition < 0 || this.owner.playingPosition - lastVisiblePosition > 0) {
         this.owner.selectedHolder.voiceIcon.setBackgroundResource(this.owner.voiceIcons[2]);
      } else {
         // playProgress modulo 3 picks frames 0, 1 and 2 in turn.
         this.owner.selectedHolder.voiceIcon.setBackgroundResource(this.owner.voiceIcons[(this.owner.playProgress % 3)]);
         ++this.owner.playProgress;
      }
      // Once playing is set, the final frame is restored and voice clicks are allowed again.
      if (this.owner.playing) {
         this.owner.selectedHolder.voiceIcon.setBackgroundResource(this.owner.voiceIcons[2]);
         this.owner.enabled = true;
      }
   }
}
