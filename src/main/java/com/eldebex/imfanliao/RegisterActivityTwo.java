/*
 * Handles the phone, password and verification-code step that finishes registration or, when the
 * launching Intent's "from" extra equals "reset", resets a password instead. Each request method
 * reads the input fields into account, password and verifyCode, calls ApiClient and parses the
 * reply's "Response" object, whose "result_flag" separates success from failure. The static
 * builders turn those fields, plus nickname, birthday, sex, userId and avatarUrl, into query
 * strings, and loadUserInfo passes its raw reply to resultHandler as message 3. Button clicks and
 * the code countdown are delegated to helper classes built with this activity.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldebex.imfanliao.util2.SignUtil;
import com.eldebex.imfanliao.v2.api.ApiClient;

import java.net.URLEncoder;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class RegisterActivityTwo extends Activity {


    private Button backButton;
    private Button nextButton;// 下一步

    EditText phoneInput;
    EditText passwordInput;//手机号码输入框、密码输入框

    final private int requestCode = 9529;

    String account;
    String password;
    String verifyCode;
    EditText verifyCodeInput;
    String logTag;
    Button getCodeButton;
    ProgressDialog progressDialog;
    Dialog dialog;
    /**
     * Set to this at the end of onCreate.
     */
    RegisterActivityTwo self;
    CodeCountDownTimer codeCountDown;

    String nickName;// 前面页面传来的用户昵称
    String birthday;// 前面页面传来的生日
    String sex; //前面页面传来的性别
    String picPath; //前面页面传来的头像路径
    String userId;  //用户id
    /**
     * A single worker thread, so tasks given to this executor run one after another.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    String avatarUrl;//头像URL

    Handler handler = new RegisterHandler(this);
    private Handler resultHandler = new UserInfoHandler(this);
    /**
     * True only when launched with "from" equal to "reset"; then the nickname, birthday, sex and
     * picPath extras are never read and stay null.
     */
    boolean isResetMode = false;

    /**
     * A zero and a non-zero result_flag both return the Response object, so callers must inspect
     * result_flag themselves; null comes back only when ApiClient returns null or something
     * throws.
     */
    final JSONObject sendVerifyCode() {
        ApiClient apiClient = ApiClient.getInstance();
        account = phoneInput.getText().toString().trim();
        password = passwordInput.getText().toString();
        // From here on the field holds the signed password, not the typed text.
        password = SignUtil.sign(password);
        String url = "Action=user&test=eldebex&username=" + URLEncoder.encode(account) + "&cmd=gen_link_verify_code&copyRightId=6";
        String ret = null;
        try {
            ret = apiClient.requestApi(url);
            if (ret != null) {
                JSONObject jsonObj = new JSONObject(ret);
                JSONObject response = jsonObj.getJSONObject("Response");
                int result_flag = response.getInt("result_flag");
                if (result_flag == 0) {
                    Log.e(logTag, "发送成功：result_flag=" + result_flag
                            + "\n" + "message=" + response.getString("message"));
                    return response;
                } else {
                    Log.e(logTag, "发送失败：result_flag=" + result_flag
                            + "\n" + "message=" + response.getString("message"));
                    return response;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * CheckUserName接口
     */
    final int checkUserName(String userName) {
        // Returns the server's result_flag, 4 when isUserExist returns null, and 5 when a call or
        // the JSON parse throws; a reply without "Response", for example, yields 5.
        ApiClient apiClient = ApiClient.getInstance();
        String ret;
        int result = 5;
        Log.v(logTag, "CheckUserName");
        try {
            ret = apiClient.isUserExist(userName);
            Log.v(logTag, "ret = " + ret);
            if (ret != null) {
                JSONObject jsonObj = new JSONObject(ret);
                JSONObject response = jsonObj.getJSONObject("Response");
                result = response.getInt("result_flag");
            } else {
                result = 4;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 根据输入重置密码
     */

    final JSONObject submitReset() {
        // Like sendVerifyCode, returns the Response object for any result_flag and null on a null
        // reply or an exception; the verification code is sent as typed, without trimming.
        ApiClient apiClient = ApiClient.getInstance();
        account = phoneInput.getText().toString().trim();
        password = passwordInput.getText().toString();
        verifyCode = verifyCodeInput.getText().toString();
        password = SignUtil.sign(password);
        String ret = null;
        Log.v(logTag, "doRegiste");
        try {
            ret = apiClient.modifyPassword(account, password, verifyCode);
            Log.v(logTag, "ret = " + ret);
            if (ret != null) {
                JSONObject jsonObj = new JSONObject(ret);
                JSONObject response = jsonObj.getJSONObject("Response");
                int result_flag = response.getInt("result_flag");
                if (result_flag == 0) {
                    Log.e(logTag, "重置成功：result_flag=" + result_flag
                            + "\n" + "message=" + response.getString("message"));
                    return response;
                } else {
                    Log.e(logTag, "重置失败：result_flag=" + result_flag
                            + "\n" + "message=" + response.getString("message"));
                    return response;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 构建修改用户基本信息接口的参数
    static String buildChangeInfoUrl(RegisterActivityTwo two) {
        // Only the nickname and birthday pass through URLEncoder; userId, avatarUrl and sex are
        // appended exactly as stored, so they must already be URL-safe.
        return "Action=user&cmd=change_info&test=eldebex&copyRightId=2&user_id=" + two.userId + "&nick_name="
                + URLEncoder.encode(two.nickName) + "&avatar=" + two.avatarUrl + "&birthday="
                + URLEncoder.encode(two.birthday) + "&sex=" + two.sex;
    }

    // 构建注册接口的参数
    static String buildRegisterUrl(RegisterActivityTwo two) {
        // Account and verify code are URL-encoded, and the password goes through SignUtil.sign as
        // it is built into the string.
        return "Action=user&test=eldebex&username=" + URLEncoder.encode(two.account) + "&password=" + SignUtil.sign(two.password)
                + "&verify_code=" + URLEncoder.encode(two.verifyCode) + "&cmd=reg&copyRightId=2";
    }

    protected final void loadUserInfo(String userId) {
        // The reply is posted to resultHandler with what = 3 under the "ret" key; a null reply or
        // an exception sends no message at all.
        String ret = "error";
        ApiClient apiClient = ApiClient.getInstance();
        try {
            ret = apiClient.getUserInfo(userId);
            Log.v("ret", "userinfo");
            if (ret != null) {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("ret", ret);
                msg.setData(b);
                msg.what = 3;
                resultHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);

        // Reset mode needs the "from" extra to be present, non-empty and equal to "reset"; any
        // other value falls into registration mode.
        if (getIntent().getStringExtra("from") != null
                && !getIntent().getStringExtra("from").isEmpty()
                && getIntent().getStringExtra("from").equals("reset")) {
            isResetMode = true;
        } else {
            nickName = this.getIntent().getStringExtra("nick_name");
            birthday = this.getIntent().getStringExtra("birthday");
            sex = this.getIntent().getStringExtra("sex");
            picPath = this.getIntent().getStringExtra("picPath");
            isResetMode = false;
        }
        backButton = (Button) findViewById(R.id.button_back);
        nextButton = (Button) findViewById(R.id.button_next);
        phoneInput = (EditText) findViewById(R.id.edit_phone_number);
        passwordInput = (EditText) findViewById(R.id.edit_password);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code);
        getCodeButton = (Button) findViewById(R.id.reset_getcode);

        // Reset mode only renames the title; both modes use the same fields and listeners.
        if (isResetMode) {
            TextView title = (TextView) findViewById(R.id.title_login);
            title.setText("重置密码");
        }

        backButton.setOnClickListener(new FinishClickListener2(this));
        nextButton.setOnClickListener(new SubmitClickListener(this));
        getCodeButton.setOnClickListener(new RegisterClickListener(this));
        // self and codeCountDown are set after the listeners, but both are ready before any click
        // is delivered, because clicks arrive only after onCreate returns.
        self = this;
        codeCountDown = new CodeCountDownTimer(this);
    }

}
