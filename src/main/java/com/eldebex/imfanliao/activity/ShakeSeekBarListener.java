/*
 * Keeps the people-count label in step with the seek bar, and the label is updated only when the
 * user lets go of the bar.
 */
package com.eldebex.imfanliao.activity;

import android.widget.SeekBar;

final class ShakeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ShakeActivity shakeActivity;

	ShakeSeekBarListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar paramSeekBar,
			int paramInt, boolean paramBoolean) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar paramSeekBar) {
		shakeActivity.numberSeekBar.getProgress();
	}

	@Override
	public final void onStopTrackingTouch(SeekBar paramSeekBar) {
		// Progress 0 shows "不限人数", which ShakeLoadThread sends as an empty people filter; any
		// other value shows as a number, so 4 gives "4".
		int i = shakeActivity.numberSeekBar.getProgress();
		if (i == 0) {
			shakeActivity.numText.setText("不限人数");
			return;
		} else {
			shakeActivity.numText.setText(i + "");
		}
	}
}
