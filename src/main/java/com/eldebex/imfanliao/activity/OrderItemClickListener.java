/*
 * Opens OrderConfirm for a tapped order, with extras chosen by the order's status. The status is
 * parsed from the order's getDate value, the order id comes from getTitle and the restaurant id
 * comes from getAuthor.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderActivity activity;

    OrderItemClickListener(OrderActivity activity) { this.activity=activity;}

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1,
                                  int arg2, long arg3) {
        // The list position is shifted down by one, so position 1 is orders.get(0). For example,
        // tapping position 3 opens orders.get(2).
        int index = arg2 - 1;
        // Integer.valueOf throws NumberFormatException if the value is not a decimal integer.
        int status = Integer.valueOf(activity.orders.get(index).getDate());
        Intent intent = new Intent();
        // A status outside 0 to 4 matches no case, and nothing is opened.
        switch (status) {
            case 0:// 未点餐
                // Statuses 0 and 1 pass both order_id and rest_id, while statuses 2 to 4 pass only
                // order_id.
                intent.putExtra("order_id",
                        activity.orders.get(index).getTitle());
                intent.putExtra("rest_id",
                        activity.orders.get(index).getAuthor());
                intent.setClass(activity, OrderConfirm.class);
                activity.startActivity(intent);
                break;
            case 1:
                intent.putExtra("rest_id",
                        activity.orders.get(index).getAuthor());
                intent.putExtra("order_id",
                        activity.orders.get(index).getTitle());
                intent.setClass(activity.self, OrderConfirm.class);
                activity.startActivity(intent);
                break;
            case 2:// 已确认
                intent.putExtra("order_id",
                        activity.orders.get(index).getTitle());
                intent.setClass(activity, OrderConfirm.class);
                activity.startActivity(intent);
                break;
            case 3:
                intent.putExtra("order_id",
                        activity.orders.get(index).getTitle());
                intent.setClass(activity, OrderConfirm.class);
                activity.startActivity(intent);
                break;
            case 4:
                intent.putExtra("order_id",
                        activity.orders.get(index).getTitle());
                intent.setClass(activity, OrderConfirm.class);
                activity.startActivity(intent);
                break;
        }
    }
}
