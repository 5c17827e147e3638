/*
 * Screen with a grid of items to buy. onCreate clears items, shows a progress dialog that the user
 * can't cancel, and starts ListLoadThread with handler and the argument "2". Messages sent to
 * handler go to a VirtualMessageHandler holding this activity. showBuyDialog builds the purchase
 * confirmation from buyWhat and moneyNeed, and clearDialog drops the dialog reference.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.eldebex.imfanliao.network.ListLoadThread;
import com.eldebex.imfanliao.v2.application.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class VirtualActivity extends Activity {

	ProgressDialog progressDialog;

	MyGridView gridView;
	/**
	 * Created during field initialization, so it exists before onCreate passes it to
	 * ListLoadThread.
	 */
	Handler handler = new VirtualMessageHandler(this);

	List items = new ArrayList();
	List selectedItems = new ArrayList();

	String buyWhat;
	String moneyNeed;
	String description;

	TextView buyWhatTextView;
	TextView moneyNeedTextView;

	AlertDialog dialog;
	AlertDialog.Builder dialogBuilder;

	// 显示购买确认对话框
	static void showBuyDialog(VirtualActivity activity) {
		// Each call replaces any earlier builder and dialog with new ones.
		activity.dialogBuilder = new AlertDialog.Builder(activity);
		activity.dialog = activity.dialogBuilder.create();
		activity.dialog.setOnDismissListener(new VirtualDismissListener(activity));
		activity.dialog.show();
		// The custom layout is set on the window after show(), because showing an AlertDialog
		// installs its own content and would replace a layout set earlier. The view lookups below
		// depend on this layout.
		Window window = activity.dialog.getWindow();
		window.setContentView(R.layout.virtualdialog_item);
		TextView okButton = (TextView) window.findViewById(R.id.button_ok);
		activity.buyWhatTextView = (TextView) window.findViewById(R.id.buy_what);
		activity.moneyNeedTextView = (TextView) window.findViewById(R.id.money_need);
		// buyWhat and moneyNeed must be set before this call, since they are copied into the
		// dialog text only here.
		activity.buyWhatTextView.setText(activity.buyWhat);
		activity.moneyNeedTextView.setText(activity.moneyNeed);
		okButton.setOnClickListener(new VirtualPayClickListener(activity));
		((TextView) window.findViewById(R.id.button_cancel))
				.setOnClickListener(new VirtualCloseClickListener(activity));
	}

	static void clearDialog(VirtualActivity activity) {
		activity.dialog = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vitural);
		items.clear();
		// The dialog is indeterminate, and the final false keeps the user from cancelling it.
		progressDialog = ProgressDialog.show(this, null, "更新列表...", true, false);

		new ListLoadThread(handler, "2").start();
		gridView = (MyGridView) findViewById(R.id.gridview);

	}

	
}
