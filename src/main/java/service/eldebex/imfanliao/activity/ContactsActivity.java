/*
 * Shows five contact-category rows and gives each a click listener. Four rows get a
 * ContactsTypeClickListener with a type code, and the second row gets a
 * ContactsGroupClickListener. Back inside a tab host returns to tab 0.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;

public class ContactsActivity extends Activity {
	private LinearLayout[] layouts;

	public ContactsActivity() {
		// Fixed at five slots, filled from layout_1 through layout_5 in onCreate.
		layouts = new LinearLayout[5];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_contacts);

		layouts[0] = (LinearLayout) findViewById(R.id.layout_1);

		layouts[1] = (LinearLayout) findViewById(R.id.layout_2);
		layouts[2] = (LinearLayout) findViewById(R.id.layout_3);
		layouts[3] = (LinearLayout) findViewById(R.id.layout_4);
		layouts[4] = (LinearLayout) findViewById(R.id.layout_5);

		// Row index and type code differ for the last row: rows 0, 2, 3 and 4 pass "0", "2", "3"
		// and "1", so row 4 carries code "1".
		for (int i = 0; i < layouts.length; i++) {
			if (i == 0) {
				layouts[i].setOnClickListener(new ContactsTypeClickListener(
						this, String.valueOf("0")));
			} else if (i == 1) {
				layouts[i].setOnClickListener(new ContactsGroupClickListener(
						this));
			} else if (i == 2) {
				layouts[i].setOnClickListener(new ContactsTypeClickListener(
						this, String.valueOf("2")));
			} else if (i == 3) {
				layouts[i].setOnClickListener(new ContactsTypeClickListener(
						this, String.valueOf("3")));
			} else if (i == 4) {
				layouts[i].setOnClickListener(new ContactsTypeClickListener(
						this, String.valueOf("1")));
			}
		}
	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Goes two parents up to TabMainActivity, switches it to its first tab and consumes the
		// key; without that ancestor the default handling runs.
		if (KeyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
			TabMainActivity extendedParent = (TabMainActivity) getParent()
					.getParent();
			if (extendedParent != null) {
				extendedParent.getTabHost().setCurrentTab(0);
				return true;
			}
		}

		return super.onKeyDown(KeyCode, event);
	}
}
