/*
 * Main-thread message handler for the second registration screen, which drives a chain of
 * background requests by message code. A register reply (9529) with flag 0 saves the user id and
 * starts an upload of picPath with code 9530. A URL string arriving as 9531 starts the
 * profile-change request (code 9527) and a user-info load. A 9528 reply with flag 0 saves the
 * account and opens TabMainActivity. Codes 9534, 9533 and 9532 handle the SMS verification flow
 * and its result dialog.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.eldebex.imfanliao.api.AppContext;
import com.eldebex.imfanliao.v2.net.ImageUploadThread;
import com.eldebex.imfanliao.v2.net.SimpleResultLoader;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class RegisterHandler extends Handler
{
    /**
     * The activity whose fields (userId, picPath, avatarUrl, account, progressDialog, dialog,
     * isResetMode, codeCountDown) this handler reads and writes. All of this happens on the thread
     * the handler is bound to.
     */
    final RegisterActivityTwo activity;

    RegisterHandler(final RegisterActivityTwo activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default: {
                break;
            }
            case 5: {
                Toast.makeText(this.activity.self, "用户名", Toast.LENGTH_LONG).show();
                break;
            }
            case 9529: {
                // A null obj goes to the else branch, which closes the progress dialog and shows a
                // generic failure toast.
                if (message.obj != null) {
                    final HashMap<String, String> registerReply = (HashMap<String, String>) message.obj;
                    // The map must hold result_flag. Its values are: 0 for success, 2 for a phone
                    // number already registered, 4 for a wrong SMS code, and anything else for a
                    // generic failure.
                    if (registerReply.get("result_flag").equals("0")) {
                        // The progress dialog stays open because registration continues with the
                        // upload. userId is stored now because the 9528 branch later saves it to
                        // preferences and AppContext.
                        this.activity.userId = registerReply.get("user_id");
                        final List<String> list = new ArrayList<String>();
                        list.add(this.activity.picPath);
                        // Uploads the single chosen avatar path. The thread is given the
                        // activity's handler and code 9530 for its result. The return skips the
                        // failure toast below.
                        new ImageUploadThread(this.activity.handler, 9530, list).start();
                        return;
                    }
                    if (registerReply.get("result_flag").equals("2")) {
                        DialogHelper.dismissDialog(this.activity.progressDialog);
                        Toast.makeText(this.activity, "手机号码已注册", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (registerReply.get("result_flag").equals("4")) {
                        DialogHelper.dismissDialog(this.activity.progressDialog);
                        Toast.makeText(this.activity, "手机验证码错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DialogHelper.dismissDialog(this.activity.progressDialog);
                    Toast.makeText(this.activity, "注册失败，请重试！请确认使用正确的验证 码。", Toast.LENGTH_SHORT).show();
                }
                else {
                    DialogHelper.dismissDialog(this.activity.progressDialog);
                    Toast.makeText(this.activity, "注册失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // A non-null String is kept as avatarUrl; null ends registration with a failure toast.
            case 9531: {
                final String s = (String)message.obj;
                if (s != null) {
                    this.activity.avatarUrl = s;
                    // avatarUrl is set first so that buildChangeInfoUrl, which takes the activity,
                    // sees the new value. The profile-change request and the user-info load then
                    // run at the same time, with no fixed order.
                    new SimpleResultLoader(this.activity.handler, 9527, RegisterActivityTwo.buildChangeInfoUrl(this.activity)).start();
                    new UserInfoFetchThread(this).start();
                    return;
                }
                DialogHelper.dismissDialog(this.activity.progressDialog);
                Toast.makeText(this.activity, "注册失败", Toast.LENGTH_SHORT).show();
                break;
            }
            case 9528: {
                // This reply uses the key flag rather than result_flag. A value of 0 completes
                // registration; 2 and 4 show the same messages as the register step.
                final HashMap<String, String> changeInfoReply = (HashMap<String, String>) message.obj;
                if (changeInfoReply != null) {
                    if (changeInfoReply.get("flag").equals("0")) {
                        DialogHelper.dismissDialog(this.activity.progressDialog);
                        Toast.makeText(this.activity, "注册成功", Toast.LENGTH_SHORT).show();
                        // Account and user id are written to the private "user" preferences with
                        // commit, which saves them synchronously before navigation. They are also
                        // set on AppContext.
                        final SharedPreferences.Editor edit = this.activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                        edit.putString("username", this.activity.account);
                        edit.putString("userid", this.activity.userId);
                        edit.commit();
                        AppContext.setUserId(this.activity.userId);
                        AppContext.setUserName(this.activity.account);
                        final Intent intent = new Intent();
                        intent.setClass(this.activity, TabMainActivity.class);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                        // Both registration screens are closed: this one, and the first through
                        // its static instance. Back from the main tabs then does not return to the
                        // forms.
                        RegisterActivityOne.instance.finish();
                    }
                    else if (changeInfoReply.get("flag").equals("2")) {
                        DialogHelper.dismissDialog(this.activity.progressDialog);
                        Toast.makeText(this.activity, "手机号码已注册", Toast.LENGTH_SHORT).show();
                    }
                    else if (changeInfoReply.get("flag").equals("4")) {
                        DialogHelper.dismissDialog(this.activity.progressDialog);
                        Toast.makeText(this.activity, "手机验证码错误", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    DialogHelper.dismissDialog(this.activity.progressDialog);
                    Toast.makeText(this.activity, "注册失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 9532: {
                // Assumes activity.dialog was already set, as the 9534 branch does before starting
                // SendSmsCodeThread.
                this.activity.dialog.dismiss();
                final String string = message.getData().getString("message");
                final int resultFlag = message.getData().getInt("result_flag");
                Log.v(this.activity.logTag, "result_flag=" + resultFlag);
                Log.v(this.activity.logTag, "loginMessage = " + string);
                // The flag goes to PasswordChangeDialogListener, which opens LoginActivity on OK
                // only when the flag is 0.
                new AlertDialog.Builder(this.activity.self).setTitle("信息").setMessage(string).setPositiveButton("确定", new PasswordChangeDialogListener(this, resultFlag)).show();
                break;
            }
            case 9533: {
                // Closes the progress dialog that the 9534 branch opened before starting
                // SendSmsCodeThread.
                this.activity.dialog.dismiss();
                message.getData().getString("message");
                // Only result_flag 0 starts codeCountDown.
                if (message.getData().getInt("result_flag") == 0) {
                    Toast.makeText(this.activity.getApplicationContext(), "请查收验证码", Toast.LENGTH_LONG).show();
                    this.activity.codeCountDown.start();
                }
                break;
            }
            case 9534: {
                // In reset mode a flag of 0 or 1 lets the code be sent; in registration mode only
                // 2 does. For example, flag 2 with isResetMode false sends a code, while flag 2
                // with isResetMode true shows the "user name does not exist" toast.
                final int resultFlag = message.getData().getInt("result_flag");
                if ((resultFlag < 2 && this.activity.isResetMode) || (resultFlag == 2 && !this.activity.isResetMode)) {
                    // The non-cancelable progress dialog is stored in activity.dialog so that the
                    // 9533 branch can dismiss it when the thread reports back.
                    this.activity.dialog = ProgressDialog.show(this.activity.self, "发送验证码中", "正在发送验证码，请稍候...", true, false);
                    new SendSmsCodeThread(this).start();
                    return;
                }
                if (this.activity.isResetMode) {
                    Toast.makeText(this.activity.self, "用户名不存在或有误，请确认！", Toast.LENGTH_LONG).show();
                }
                else if (!this.activity.isResetMode) {
                    Toast.makeText(this.activity.self, "用户名已存在，请确认！", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
