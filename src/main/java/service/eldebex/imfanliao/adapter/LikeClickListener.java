/*
 * Opens the like or unlike popup for one trend, anchored to the row's operate button. The trend is
 * read from the adapter when the button is clicked, using the stored position, so it reflects the
 * item's current like state.
 */
package service.eldebex.imfanliao.adapter;

import android.view.View;
import android.widget.Button;

import com.eldebex.imfanliao.v2.model.Trends;
import com.eldebex.popup.TrendsOperatePopup;

final class LikeClickListener implements View.OnClickListener {
	
		final TrendsAdapter adapter;
		private Button button;
		private int position;
		
		public LikeClickListener(TrendsAdapter adapter, Button button, int position) {
			this.adapter = adapter;
			this.button = button;
			this.position = position;
		}
		
		public final void onClick(View v) {
			// An isLike of "0" opens the popup with mode 1, and "1" opens it with mode 0. Any
			// other value opens nothing.
			if (((Trends) adapter.items.get(position)).getIsLike().equals("0")) {
				TrendsOperatePopup operatePopup = new TrendsOperatePopup(adapter.context, ((Trends) adapter.items.get(position)).getId(), 1, adapter, position, adapter.useParentWindow);
				operatePopup.toggle(button);
			}
			
			if (((Trends) adapter.items.get(position)).getIsLike().equals("1")) {
				TrendsOperatePopup operatePopup = new TrendsOperatePopup(adapter.context, ((Trends) adapter.items.get(position)).getId(), 0, adapter, position, adapter.useParentWindow);
				operatePopup.toggle(button);
			}
		}
	}
