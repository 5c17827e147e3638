/*
 * Turns the fields that loadOrderDetail stored on OrderConfirm into text, and uses orderType to
 * choose which listener each of the two action buttons gets. Each listener keeps this handler and
 * reads OrderConfirm's fields through it only when tapped, so a later reload is seen without
 * rebinding. A what 0 or what 1 message dismisses the loading dialog, and any other what value
 * does nothing.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Fills the order screen after loadOrderDetail has finished (what 0), or tells of a failed load
 * (what 1). It runs on the thread that owns this handler.
 */
final class OrderConfirmHandler extends Handler
{
  final OrderConfirm confirm;

  OrderConfirmHandler(OrderConfirm paramOrderConfirm)
  {
    this.confirm = paramOrderConfirm;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 0)
    {
      this.confirm.restNameView.setText(this.confirm.resName);
      this.confirm.orderIdView.setText(this.confirm.orderId);
      // orderTime is shown cut to its first 19 characters, so a non-null value needs at least that
      // many. A null value leaves the date view unchanged.
      if (this.confirm.orderTime != null)
        this.confirm.dateView.setText(this.confirm.orderTime.substring(0, 19));
      this.confirm.numView.setText(this.confirm.personNum);
      // Concatenating with an empty string turns tableNum and queueNum into a CharSequence,
      // whatever type these fields have.
      this.confirm.tableNumberView.setText("" + this.confirm.tableNum);
      this.confirm.queueNumView.setText("" + this.confirm.queueNum);
      // takeoutType 0 gets the booking label, and every other value, not only 1, gets the takeout
      // label.
      if (this.confirm.takeoutType == 0)
        this.confirm.takeoutView.setText("预订单");
      else
        this.confirm.takeoutView.setText("外卖单");
      // Commas are stripped from the contact name before display, and a null contact leaves the
      // name view as it was.
      if (this.confirm.contact != null)
        this.confirm.nameView.setText(this.confirm.contact.replace(",", ""));
      this.confirm.phoneView.setText(this.confirm.telephone);
      this.confirm.remarkView.setText(this.confirm.remark);
      // The two call rows are only ever made visible here, never hidden: this happens for
      // checkType 1 with orderType 0, 1 or 2. Otherwise they keep their earlier visibility.
      if ((this.confirm.checkType == 1) && (this.confirm.orderType < 3))
      {
        this.confirm.callServerLayout.setVisibility(View.VISIBLE);
        this.confirm.callDishLayout.setVisibility(View.VISIBLE);
        this.confirm.checkTypeView.setText("已到店");
      }
      else
      {
        this.confirm.checkTypeView.setText("未到店");
      }
      // Buttons depend on the order status
      if (this.confirm.orderType == 0)
      {
        // Each orderType from 0 to 4 gives both buttons a new label and listener. Any other value
        // leaves the previous labels and listeners in place.
        this.confirm.orderTypeView.setText("未点餐");
        this.confirm.fixButton.setText("修改订单");
        this.confirm.fixButton.setOnClickListener(new EditOrderClickListener(this));
        this.confirm.borderButton.setText("开始点餐");
        this.confirm.borderButton.setOnClickListener(new StartOrderClickListener(this));
      }
      else if (this.confirm.orderType == 1)
      {
        this.confirm.orderTypeView.setText("已点餐");
        this.confirm.fixButton.setText("修改订单");
        this.confirm.fixButton.setOnClickListener(new EditOrderTypeOneClickListener(this));
        this.confirm.borderButton.setText("修改菜单");
        this.confirm.borderButton.setOnClickListener(new EditMenuClickListener(this));
      }
      else if (this.confirm.orderType == 2)
      {
        this.confirm.orderTypeView.setText("已确认");
        this.confirm.fixButton.setText("重新预订");
        this.confirm.fixButton.setOnClickListener(new ConfirmedReorderClickListener(this));
        this.confirm.borderButton.setText("查看菜单");
        this.confirm.borderButton.setOnClickListener(new ViewMenuClickListener(this));
      }
      else if (this.confirm.orderType == 3)
      {
        this.confirm.orderTypeView.setText("已入厨");
        this.confirm.fixButton.setText("重新预订");
        this.confirm.fixButton.setOnClickListener(new RestaurantInfoClickListener(this));
        this.confirm.borderButton.setText("查看菜单");
        this.confirm.borderButton.setOnClickListener(new DishesInfoClickListener(this));
      }
      else if (this.confirm.orderType == 4)
      {
        this.confirm.orderTypeView.setText("已完成");
        this.confirm.fixButton.setText("重新预订");
        this.confirm.fixButton.setOnClickListener(new ReorderRestInfoClickListener(this));
        this.confirm.borderButton.setText("查看菜单");
        this.confirm.borderButton.setOnClickListener(new ViewDishesClickListener(this));
        // Only orderType 4 shows the comment view and links it to MyRestCom. No branch hides it,
        // so it stays visible once it has been shown.
        this.confirm.commentView.setVisibility(View.VISIBLE);
        this.confirm.commentView.setOnClickListener(new RestaurantDetailClickListener(this));
      }
      this.confirm.loadingDialog.dismiss();
    }
    else if (paramMessage.what == 1)
    {
      // A failed load keeps the views as they were and says so.
      this.confirm.loadingDialog.dismiss();
      Toast.makeText(this.confirm, "网络连接异常", Toast.LENGTH_LONG).show();
    }
  }
}
