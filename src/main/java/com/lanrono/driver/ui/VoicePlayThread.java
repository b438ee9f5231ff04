/*
 * Plays the downloaded clip at voice_path plus the adapter's voiceFileName through a new
 * MediaPlayer held by the adapter. It starts VoiceProgressThread just before playback, so the icon
 * animates while loading stays true. Completion is routed to VoiceCompletionListener.
 */
package com.lanrono.driver.ui;

import android.media.MediaPlayer;

import com.example.aapinche_driver.R;

import java.io.IOException;

class VoicePlayThread extends Thread {

	final OrderAdapter owner;

	VoicePlayThread(OrderAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public void run() {
      String path = this.owner.context.getResources().getString(
      		R.string.voice_path) + "/" + this.owner.voiceFileName;
      System.out.println("路径" + path);
      try {
         this.owner.mediaPlayer = new MediaPlayer();
         this.owner.mediaPlayer.setDataSource(path);
         this.owner.mediaPlayer.prepare();
         // It starts only after prepare succeeds, so a clip that fails to prepare starts no
         // animation loop.
         new VoiceProgressThread(this).start();
         this.owner.mediaPlayer.start();
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
      } catch (SecurityException e) {
         e.printStackTrace();
      } catch (IllegalStateException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
         // An unreadable clip ends as a finished one does, so the voice button works again.
         this.owner.voiceListener.onStart();
      }
      // This also runs after a caught failure, attaching the listener to the new player, which was
      // never started.
      this.owner.mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
   }
	
}
