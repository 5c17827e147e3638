/*
 * Login callback for LoginActivity that reports each outcome in a long toast. Errors show their
 * three fields, completion shows the whole JSON response, and cancellation shows a short notice.
 * After the completion toast it calls notifyComplete, an empty hook that a subclass can override.
 */
package com.eldebex.imfanliao.activity;

import android.widget.Toast;

import org.json.JSONObject;

class QQLoginListener
  implements com.tencent.tauth.c
{
  final LoginActivity activity;
  
  private QQLoginListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
  
  QQLoginListener(LoginActivity paramLoginActivity, byte paramByte)
  {
    this(paramLoginActivity);
  }
  
  @Override
  public final void a(com.tencent.tauth.e parame)
  {
    Toast.makeText(this.activity.self, "onError:  code:" + parame.a + ", msg:" + parame.b + ", detail:" + parame.c, Toast.LENGTH_LONG).show();
  }
  
  @Override
  public final void a(JSONObject paramJSONObject)
  {
    Toast.makeText(this.activity.self, "onComplete:" + paramJSONObject.toString(), Toast.LENGTH_LONG).show();
    notifyComplete();
  }
  
  protected void notifyComplete() {}
  
  @Override
  public final void b()
  {
    Toast.makeText(this.activity.self, "onCancel", Toast.LENGTH_LONG).show();
  }
}
