/*
 * Dialog preset to the MyDialog style, used by CustomDialogBuilder as the shell for its layout.
 */
package com.eldebex.imfanliao.common;

import android.app.Dialog;
import android.content.Context;

import com.eldebex.imfanliao.R;

public final class StyledDialog extends Dialog {

	public StyledDialog(Context context) {
		super(context, R.style.MyDialog);
	}
}
