package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Toast;

/**
 * Checks name, then address. The first empty field shows a toast and ends the click.
 */
final class AddResSubmitListener implements View.OnClickListener {
    final AddResActivity activity;
    
    AddResSubmitListener(AddResActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(View v) {
		if (activity.nameEdit.getText().toString().equals("")){
			Toast.makeText(activity, "请输入名称", 0).show();
			return;
		}
		
		if (activity.addressEdit.getText().toString().equals("")){
			Toast.makeText(activity, "请输入地址", 0).show();
			return;
		}
	}
	
}
