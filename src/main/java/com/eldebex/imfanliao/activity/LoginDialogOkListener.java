/*
 * Positive-button listener for the login error dialog; its onClick body is empty, so pressing the
 * button just closes the dialog.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class LoginDialogOkListener implements DialogInterface.OnClickListener
{
    final LoginHandler loginHandler;

    LoginDialogOkListener( final LoginHandler handler )
    {
        loginHandler = handler;
    }

    public final void onClick( final DialogInterface dialog, final int which )
    {
    }
}
