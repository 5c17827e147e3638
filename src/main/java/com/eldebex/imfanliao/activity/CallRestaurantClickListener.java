/*
 * On a click, sends a customer-call request for the order's user, table and restaurant from a new
 * thread. A toast is shown back on the UI thread only when the reply reports success.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.api.ApiClient;

import org.json.JSONObject;

final class CallRestaurantClickListener
  implements View.OnClickListener, Runnable
{
  final OrderConfirm confirm;

  CallRestaurantClickListener(OrderConfirm paramOrderConfirm)
  {
    this.confirm = paramOrderConfirm;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The request runs off the UI thread, and the toast is posted back to it.
    new Thread(this).start();
  }

  @Override
  public final void run()
  {
    ApiClient.getInstance();
    try
    {
      String str = ApiClient.requestCustomerCall(this.confirm.userId, this.confirm.tableNum, this.confirm.resId);
      // Success means the reply parses as JSON whose Response object has result_flag 0. A null
      // reply or any other flag shows nothing, and a malformed reply only prints a stack trace.
      if ((str != null) && (new JSONObject(str).getJSONObject("Response").getInt("result_flag") == 0))
        this.confirm.runOnUiThread(new Runnable()
        {
          @Override
          public final void run()
          {
            Toast.makeText(confirm, "呼叫成功,请等待...", Toast.LENGTH_LONG).show();
          }
        });
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
