/*
 * Finds image folders for PhotoListActivity. run walks the tree from root depth-first on this
 * thread, then swaps the whole list into the activity and notifies the handler. listImages is also
 * called by the activity to list the images of one folder.
 */
package com.lanrono.driver.activity;

import android.os.Handler;

import com.lanrono.driver.bean.PhotoAibum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks a storage root for folders holding images and adds one album per folder to the screen;
 * the handler is told when the walk is done.
 */
class PhotoScanThread extends Thread {
	final PhotoListActivity activity;
	private final File root;
	private final Handler handler;

	PhotoScanThread(PhotoListActivity activity, File root, Handler handler) {
		this.activity = activity;
		this.root = root;
		this.handler = handler;
	}

	/**
	 * Matches .jpg, .jpeg and .png in any letter case, only among the folder's own files. A null
	 * or unreadable folder gives an empty list.
	 */
	static List<String> listImages(File dir) {
		List<String> images = new ArrayList<String>();
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				String name = f.getName().toLowerCase();
				if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
					images.add(f.getAbsolutePath());
				}
			}
		}
		return images;
	}

	/**
	 * An album's count covers only the folder's own images. Folders whose names start with "." are
	 * never entered, and neither is anything below them.
	 */
	private void walk(File dir, List<PhotoAibum> albums) {
		List<String> images = listImages(dir);
		if (images.size() > 0) {
			PhotoAibum album = new PhotoAibum();
			album.setName(dir.getName());
			album.setPath(images.get(0));
			album.setCount(images.size());
			albums.add(album);
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory() && !f.getName().startsWith(".")) {
					walk(f, albums);
				}
			}
		}
	}

	@Override
	public void run() {
		List<PhotoAibum> albums = new ArrayList<PhotoAibum>();
		if (root != null && root.exists()) {
			walk(root, albums);
		}
		// Assigned even when root is null or missing, so the activity then gets an empty list.
		activity.imageDirs = albums;
		handler.sendEmptyMessage(0);
	}
}
