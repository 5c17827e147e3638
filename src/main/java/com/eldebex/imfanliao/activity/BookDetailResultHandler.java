/*
 * Handles the two result messages the submit threads post after their server calls. Message 0
 * follows an order without dishes and message 1 an order with dishes. Both dismiss the progress
 * dialog and toast success or failure, where resultCode 0 means success.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

final class BookDetailResultHandler extends Handler {
    final BookDetail detail;

    BookDetailResultHandler(BookDetail paramBookDetail) {
        detail = paramBookDetail;
    }

    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 0) {
            detail.progressDialog.dismiss();
            if (detail.resultCode == 0) {
                Toast.makeText(detail, "订单成功", Toast.LENGTH_LONG).show();
                // On success, the order id is added to BookDetail's shared intent, and BookDetail
                // is replaced by OrderConfirm.
                detail.intent.putExtra("order_id", detail.orderId);
                detail.intent.setClass(detail, OrderConfirm.class);
                detail.startActivity(detail.intent);
                detail.finish();
            } else {
                Toast.makeText(detail, "订单失败", Toast.LENGTH_LONG).show();
            }
        }
        if (paramMessage.what == 1) {
            detail.progressDialog.dismiss();
            if (detail.resultCode == 0) {
                Toast.makeText(detail, "订单成功", Toast.LENGTH_LONG).show();
                // Deletes the restaurant's XML file, named after restId in the app files
                // directory, then opens JuCanBaoActivity with action 2. This branch does not
                // finish BookDetail.
                File localFile = new File("/data/data/" + detail.getPackageName() + "/files/" + detail.restId + ".xml");
                if (localFile.exists()) {
                    localFile.delete();
                }
                detail.intent.putExtra("order_id", detail.orderId);
                detail.intent.putExtra("rest_id", detail.restId);
                detail.intent.putExtra("action", 2);
                detail.intent.setClass(detail, JuCanBaoActivity.class);
                detail.startActivity(detail.intent);
                return;
            }
            Toast.makeText(detail, "订单失败", Toast.LENGTH_LONG).show();
        }
    }
}
