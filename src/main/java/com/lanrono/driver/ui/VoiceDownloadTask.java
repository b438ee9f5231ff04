/*
 * Downloads a voice URL into the folder named by the voice_path string resource, always under
 * "last.amr", so each download overwrites the previous clip. On success it calls
 * voiceListener.onFinish, which leads to playback. On failure, including an IOException, it only
 * re-enables clicks.
 */
package com.lanrono.driver.ui;

import com.lanrono.driver.util.FileDownloader;
import com.example.aapinche_driver.R;

import java.io.IOException;

class VoiceDownloadTask implements Runnable {

	final OrderAdapter owner;
	private final String url;

	VoiceDownloadTask(OrderAdapter owner, String voiceUrl) {
		this.owner = owner;
		url = voiceUrl;
	}

	@Override
	public void run() {
		this.owner.voiceListener.onIdle();
		String path = this.owner.context.getResources().getString(R.string.voice_path);
		// Storing the name on the adapter lets VoicePlayThread build the same path.
		this.owner.voiceFileName = "last.amr";
		System.out.println("======" + this.owner.voiceFileName);
		FileDownloader downloader = new FileDownloader();
		boolean success = false;
		try {
			success = downloader.download(url, path,
					this.owner.voiceFileName);
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		if(!success) {
			this.owner.enabled = true;
			System.out.println("下载失败");
		} else {
			System.out.println("下载完成");
			this.owner.voiceListener.onFinish();
		}
	}

}
