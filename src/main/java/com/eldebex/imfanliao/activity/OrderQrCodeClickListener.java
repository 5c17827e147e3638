/*
 * Builds a jucanbao link from the order's restaurant id, user id, order id and check-in state. It
 * encodes the link as a QR code bitmap and shows it in a dialog whose single button only closes
 * it.
 */
package com.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.eldebex.imfanliao.zxing.encoding.QrCodeEncoder;

final class OrderQrCodeClickListener
  implements View.OnClickListener
{
  final OrderConfirm confirm;

  OrderQrCodeClickListener(OrderConfirm paramOrderConfirm)
  {
    this.confirm = paramOrderConfirm;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Order link: restaurant / user / order / check-in state
    String orderLink = "jucanbao://2/" + this.confirm.resId + "/" + this.confirm.userId + "/" + this.confirm.orderId + "/" + this.confirm.checkType;
    // The fields follow the "2" segment and are joined by "/". For example, resId 5, userId 8,
    // orderId 13 and checkType 1 give the ending "/2/5/8/13/1".
    if (!orderLink.equals(""))
    {
      try
      {
        // If encoding fails with a WriterException, only a stack trace is printed, and neither a
        // dialog nor a toast appears.
        Bitmap localBitmap = QrCodeEncoder.encode(orderLink);
        ImageView localImageView = new ImageView(this.confirm);
        localImageView.setImageBitmap(localBitmap);
        new AlertDialog.Builder(this.confirm).setTitle("订单二维码").setView(localImageView).setPositiveButton("确定", null).show();
      }
      catch (WriterException localWriterException)
      {
        localWriterException.printStackTrace();
      }
    }
    else
    {
      Toast.makeText(this.confirm, "生成二维码失败", Toast.LENGTH_SHORT).show();
    }
  }
}
