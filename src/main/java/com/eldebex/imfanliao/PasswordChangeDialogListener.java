/*
 * Positive-button handler for the result dialog that RegisterHandler shows for message 9532. It
 * keeps the result flag from that message. A flag of 0 shows a success toast and opens
 * LoginActivity; any other value just lets the dialog close.
 */
package com.eldebex.imfanliao;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

final class PasswordChangeDialogListener implements DialogInterface.OnClickListener
{
    final RegisterHandler owner;
    private final int resultCode;

    PasswordChangeDialogListener(final RegisterHandler owner, final int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (this.resultCode == 0) {
            Toast.makeText(this.owner.activity.self, "修改成功", Toast.LENGTH_LONG).show();
            final Intent intent = new Intent(this.owner.activity, LoginActivity.class);
            this.owner.activity.startActivity(intent);
        }
    }
}
