/*
 * Handles the result of an authorization flow for LoginActivity. The success callback reads the
 * token and its lifetime from the result bundle, wraps them in a new a_2 and stores it in the
 * static LoginActivity.accessToken, which the activity shares. It then shows a success toast. The
 * three other callbacks do nothing.
 */
package com.eldebex.imfanliao.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.c.a.a.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;

final class AuthListener
  implements com.c.a.a.g
{
  final LoginActivity activity;
  
  AuthListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
  
  @Override
  public final void a()
  {
  }
  
  @Override
  public final void a(Bundle paramBundle)
  {
    String str1 = paramBundle.getString("access_token");
    String str2 = paramBundle.getString("expires_in");
    LoginActivity.accessToken = new a_2(str1, str2);
    if (LoginActivity.accessToken.a()) {
      Toast.makeText(this.activity.self, "accessToken ok", Toast.LENGTH_SHORT);
    }
    // The value from d() is handed to Date(long), so it is used as milliseconds since the epoch
    // and printed in local time.
    String str3 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(LoginActivity.accessToken.d()));
    Toast.makeText(this.activity.self, "认证成功: \r\n access_token: " + str1 + "\r\n" + "expires_in: " + str2 + "\r\n" + "有效期：" + str3, Toast.LENGTH_SHORT);
    Toast.makeText(this.activity.self, "认证成功", Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public final void a(com.c.a.a.k paramk)
  {
  }
  
  @Override
  public final void a(com.c.a.a.l paraml)
  {
  }
}
