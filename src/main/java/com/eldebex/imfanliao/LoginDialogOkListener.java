package com.eldebex.imfanliao;

import android.content.DialogInterface;

final class LoginDialogOkListener implements DialogInterface.OnClickListener {
 final LoginResultHandler activity;

 LoginDialogOkListener(LoginResultHandler loginActivity) {
     activity = loginActivity;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which) {
 	
 }
}
