/*
 * Positive-button listener for the login verification alert. Its click body is empty, so the
 * button only closes the dialog, as AlertDialog does by default.
 */
package com.eldebex.imfanliao;

import android.content.DialogInterface;

final class LoginDialogOkListener implements DialogInterface.OnClickListener {
 final LoginResultHandler resultHandler;

 LoginDialogOkListener(LoginResultHandler handler) {
     resultHandler = handler;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which) {
 	
 }
}
