/*
 * Tests the two picture viewers. With ID 1, PhotoActivity pages through its static bitmaps list
 * and opens on the second page. With ID 0, it pages through the names in imagelist, which the test
 * first uploads through FileUploader. ShowBigImageActivity loads the single named picture. The tap
 * rules differ: picked pictures and the big picture close on one tap, while server pages close
 * only on two quick taps. bitmaps is static, so it is cleared around its use.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.eldebex.imfanliao.v2.util.FileUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** The two picture viewers: PhotoActivity (pages) and ShowBigImageActivity (one picture). */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
	private final AppHost h = new AppHost();

	private static Object findPage(ViewPager pager, int i) {
		// Returns what the adapter makes for page i. The tests cast it to ImageView, so each page
		// is a single image view.
		return pager.getAdapter().instantiateItem(pager, i);
	}

	@Test
	public void pagesThroughJustPickedPicturesAndClosesOnATap() {
		PhotoActivity.bitmaps.clear();
		PhotoActivity.bitmaps.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		PhotoActivity.bitmaps.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// As the share form's thumbnail opens it.
		PhotoActivity p = (PhotoActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("ID", 1), null);
		ViewPager pager = (ViewPager) p.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// With ID 1, the pager starts on the second of its two pages.
		assertEquals(1, pager.getCurrentItem());
		ImageView second = (ImageView) findPage(pager, 1);
		// An identity check: the page shows the very bitmap held in the static list.
		assertTrue(((BitmapDrawable) second.getDrawable()).getBitmap() == PhotoActivity.bitmaps.get(1));
		second.performClick();
		assertTrue(p.isFinishing());
		PhotoActivity.bitmaps.clear();
	}

	@Test
	public void pagesThroughServerPicturesAndClosesOnADoubleTap() throws Exception {
		PhotoActivity.bitmaps.clear();
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		ArrayList<String> album = new ArrayList<String>();
		album.add(FileUploader.uploadFile(AppHost.photo(new File(dir, "a1.jpg"), 24, 16), "a1.jpg"));
		album.add(FileUploader.uploadFile(AppHost.photo(new File(dir, "a2.jpg"), 24, 16), "a2.jpg"));
		// As a profile's album opens it.
		PhotoActivity p = (PhotoActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("ID", 0)
				.putStringArrayListExtra("imagelist", album), null);
		ViewPager pager = (ViewPager) p.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		ImageView first = (ImageView) findPage(pager, 0);
		// Server pictures arrive later, so the test waits until the page's drawable becomes a
		// BitmapDrawable before tapping.
		assertTrue(h.waitFor(() -> first.getDrawable() instanceof BitmapDrawable));
		// Taps 350 ms apart count as separate taps, so the first two leave the screen open. The
		// third tap comes right after the second, falls inside the shorter double-tap window, and
		// closes it.
		Thread.sleep(350);
		first.performClick();
		Thread.sleep(350);
		first.performClick();
		assertFalse(p.isFinishing());
		first.performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void showsABigPictureAndClosesOnATap() throws Exception {
		String name = FileUploader.uploadFile(AppHost.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg"), 24, 16), "big.jpg");
		// As a picture in the chat or a share's detail opens it.
		ShowBigImageActivity b = (ShowBigImageActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class)
				.putExtra("imageStr", name), null);
		ImageView image = (ImageView) b.findViewById(R.id.image);
		assertTrue(h.waitFor(() -> image.getDrawable() instanceof BitmapDrawable));
		// A width of 24 matches the uploaded 24x16 picture, so it was shown at full size and not
		// scaled down.
		assertEquals(24, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		image.performClick();
		assertTrue(b.isFinishing());
	}
}
