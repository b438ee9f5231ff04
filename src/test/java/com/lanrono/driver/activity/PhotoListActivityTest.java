/*
 * Browses the photo picker over images written to external storage: two in DCIM and one in
 * Pictures. It opens with type 2. The test checks the first folder and the camera tile, the
 * dimming while the folder popup is open, the switch to Pictures, the preview screen and the path
 * passed back to the caller.
 */
package com.lanrono.driver.activity;

import static com.lanrono.driver.activity.Nav.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.*;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.bean.PhotoAibum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest {
	@Test
	public void cameraAlbumsAndPreviewedImageGivePath() throws Exception {
		// Storage must report mounted, or no images are found.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		image("DCIM", "a.png");
		image("DCIM", "b.png");
		image("Pictures", "c.png");
		PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class, new Intent().putExtra("type", 2)).setup().get();
		ServerRule.await(() -> list.dirPopupWindow != null);
		GridView grid = (GridView) list.findViewById(R.id.id_gridView);
		// DCIM is chosen first. Its grid holds its two images plus the camera tile at position 0,
		// for a count of 3.
		assertEquals("DCIM 3", text(list, R.id.id_choose_dir) + " " + grid.getCount());
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_item_image_camera_ly).performClick();
		Intent camera = shadowOf(list).getNextStartedActivity();
		// The camera intent's output uri points into /pinche/image/time_camera_.
		assertTrue(((Uri) camera.getParcelableExtra("output")).getPath().contains("/pinche/image/time_camera_"));
		// Cancelling the camera must leave the picker open.
		shadowOf(list).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertFalse(list.isFinishing());

		click(list, R.id.id_bottom_ly);
		// Opening the folder popup dims the window to 0.3, and picking a folder restores it to 1.
		assertEquals(0.3f, list.getWindow().getAttributes().alpha, 0.001);
		ListView dirs = (ListView) list.dirPopupWindow.getContentView().findViewById(R.id.id_list_dir);
		// The folder order is not fixed, so Pictures is found by name.
		int pictures = "Pictures".equals(((PhotoAibum) dirs.getItemAtPosition(0)).getName()) ? 0 : 1;
		dirs.performItemClick(null, pictures, pictures);
		assertEquals(1f, list.getWindow().getAttributes().alpha, 0.001);
		// Pictures holds one image, so the grid count is 2 with the camera tile.
		assertEquals("1张 2", text(list, R.id.id_total_count) + " " + grid.getCount());

		// Position 1 is the first image after the camera tile, here c.png.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_item_image).performClick();
		MyImageView preview = next(list, MyImageView.class);
		String path = preview.getIntent().getStringExtra("image_path");
		assertTrue(path, path.endsWith("/Pictures/c.png") && preview.getIntent().getIntExtra("type", 0) == 2);
		// Confirming the preview sets its result. answer passes it to the picker, which must
		// return the same path as its own result.
		click(preview, R.id.titlebar_rigth_tv);
		answer(list, preview);
		assertEquals(path, shadowOf(list).getResultIntent().getStringExtra("path"));
	}
}
