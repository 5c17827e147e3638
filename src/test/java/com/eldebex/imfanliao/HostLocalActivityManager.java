package com.eldebex.imfanliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the host's part for an ActivityGroup's LocalActivityManager, which Robolectric's activity
 * thread cannot launch into: each child is built from its intent as the group's child (as a tab's
 * content is), kept under its id and resumed when started again. Used with
 * {@code @Config(shadows = HostLocalActivityManager.class)}.
 */
@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {
	@RealObject
	private LocalActivityManager real;
	private final Map<String, Activity> children = new HashMap<String, Activity>();
	private String currentId;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		Activity child = children.get(id);
		if (child == null) {
			ActivityController<? extends Activity> controller;
			try {
				controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(controller.get()).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
			child = controller.create().start().postCreate(null).resume().get();
			children.put(id, child);
		}
		currentId = id;
		return child.getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return currentId == null ? null : children.get(currentId);
	}
}
