package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start: runs the app under Robolectric, its host here, from the manifest's launcher, on the
 * stand-in backend, until it rests; prints the resting screen and writes target/start-screen.png.
 * The app's preferences are kept in target/start-data between runs, as a device keeps them.
 * -Dstart.tap=id,id... taps those views of the resting screen in turn (a pager is swiped on to
 * the page that holds the view). Not a test: run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		File saved = new File("target/start-data/shared_prefs");
		File prefs = new File(app.getDataDir(), "shared_prefs");
		copy(saved, prefs);
		AppHost host = new AppHost();
		host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
		Activity screen = host.rest(3000);
		for (String name : System.getProperty("start.tap", "").split(",")) {
			if (name.length() > 0) {
				tap(screen, app.getResources().getIdentifier(name, "id", app.getPackageName()));
				screen = host.rest(3000);
			}
		}
		System.out.println("== resting screen: " + screen.getClass().getName()
				+ (screen.getParent() != null ? " (tab of " + screen.getParent().getClass().getName() + ")" : ""));
		for (String text : AppHost.texts(AppHost.root(screen))) {
			System.out.println("   " + text);
		}
		View root = AppHost.root(screen);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: target/start-screen.png");
		copy(prefs, saved);
	}

	private static void tap(Activity screen, int id) {
		View root = AppHost.root(screen);
		ViewPager pager = find(root, ViewPager.class);
		while (root.findViewById(id) == null && pager != null
				&& pager.getCurrentItem() + 1 < pager.getAdapter().getCount()) {
			pager.setCurrentItem(pager.getCurrentItem() + 1, false);
			root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
			root.layout(0, 0, root.getWidth(), root.getHeight());
		}
		root.findViewById(id).performClick();
	}

	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void copy(File from, File to) throws IOException {
		File[] files = from.listFiles();
		if (files == null) {
			return;
		}
		to.mkdirs();
		for (File file : files) {
			Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
