/*
 * Runs when deletion is confirmed. It drops each listed trend whose id equals the owner's trend id
 * and refreshes the list. It then starts a SimpleResultLoader delete request that reports to the
 * adapter's handler with code 19998, and closes the dialog.
 */
package service.eldebex.imfanliao.adapter;

import android.content.DialogInterface;

import com.eldebex.imfanliao.v2.model.Trends;
import com.eldebex.imfanliao.v2.net.SimpleResultLoader;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
		final DeleteClickListener owner;
		
		DeleteConfirmListener(DeleteClickListener deleteClickListener) {
			owner = deleteClickListener;
		}
		
		public final void onClick(DialogInterface dialog, int which) {
			for (int j = 0; j < owner.adapter.items.size(); j ++) {
				if (((Trends) owner.adapter.items.get(j)).getId().equals(owner.trendId)) {
					owner.adapter.items.remove(j);
				}
			}
			owner.adapter.notifyDataSetChanged();
			new SimpleResultLoader(owner.adapter.handler, 19998, "Action=canUserShare&test=eldebex" + "&cmd=delete" + "&id=" + owner.trendId + "&copyRightId=2").start();
			dialog.dismiss();
		}
	}
