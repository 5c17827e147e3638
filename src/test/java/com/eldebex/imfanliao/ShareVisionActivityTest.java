/*
 * Checks ShareVisionActivity, a two-choice visibility picker. The "vision" extra preselects the
 * matching box, and checking one box unchecks the other. Save returns the chosen label under
 * "result" with result code 1, while back finishes without setting any result intent.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareVisionActivityTest {
	private final AppHost h = new AppHost();

	/** As AddTrendsActivity's visibility row opens it, with the label it shows. */
	private ShareVisionActivity open(String vision) {
		// The label passed in is the one the caller currently shows; it decides which box starts
		// checked.
		return (ShareVisionActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), ShareVisionActivity.class)
				.putExtra("vision", vision), null);
	}

	@Test
	public void choosesSecretAndSavesIt() {
		ShareVisionActivity v = open("公开");
		assertTrue(v.publicCheckBox.isChecked());
		// Clicking the other box is enough to clear the first, so the two boxes behave as one
		// exclusive choice.
		v.privateCheckBox.performClick();
		assertFalse(v.publicCheckBox.isChecked());
		v.findViewById(R.id.save_btn).performClick();
		assertTrue(v.isFinishing());
		assertEquals(1, shadowOf(v).getResultCode());
		assertEquals("秘密", shadowOf(v).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void choosesPublicAgainOrLeavesWithoutAChoice() {
		ShareVisionActivity v = open("秘密");
		assertTrue(v.privateCheckBox.isChecked());
		v.publicCheckBox.performClick();
		assertFalse(v.privateCheckBox.isChecked());
		v.findViewById(R.id.save_btn).performClick();
		assertEquals("公开", shadowOf(v).getResultIntent().getStringExtra("result"));
		// A fresh screen is opened so the back check starts with no result already set by the save
		// above.
		ShareVisionActivity back = open("公开");
		back.findViewById(R.id.back_btn).performClick();
		assertTrue(back.isFinishing());
		assertEquals(null, shadowOf(back).getResultIntent());
	}
}
