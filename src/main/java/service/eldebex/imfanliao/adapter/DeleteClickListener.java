/*
 * Click handler for a trend's delete control, bound by TrendsAdapter with the trend's id. It
 * builds a confirmation dialog whose two buttons carry DeleteCancelListener and
 * DeleteConfirmListener, each given this listener so it can reach the adapter and the trend id.
 */
package service.eldebex.imfanliao.adapter;

import android.app.AlertDialog;
import android.view.View;

import service.eldebex.imfanliao.activity.TrendsActivity;

final class DeleteClickListener implements View.OnClickListener {
		
		final TrendsAdapter adapter;
		String trendId;	
		
		public DeleteClickListener(TrendsAdapter adapter, String trendId) {
			this.adapter = adapter;
			this.trendId = trendId;
		}
		
		public final void onClick(View v) {				
			AlertDialog.Builder alertDialog = null;
			// The dialog is built on the parent of the shared TrendsActivity instance when there
			// is one, and otherwise on the adapter's context.
			if (TrendsActivity.instance.getParent() != null) {
				alertDialog = new AlertDialog.Builder(TrendsActivity.instance.getParent());
			} else {
				alertDialog = new AlertDialog.Builder(adapter.context);
			} 
			alertDialog.setTitle("确定要删除吗？");
			alertDialog.setPositiveButton("取消", new DeleteCancelListener(DeleteClickListener.this));
			alertDialog.setNegativeButton("确定", new DeleteConfirmListener(DeleteClickListener.this));
			alertDialog.show();	
		}
	}
