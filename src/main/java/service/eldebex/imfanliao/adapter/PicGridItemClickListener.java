/*
 * Opens PhotoActivity when a picture in a trend's grid is tapped, passing the tapped index as "ID"
 * and the URL list as "imagelist". The list is taken from the grid's tag, which TrendsAdapter's
 * buildPicItem sets to that trend's comma-split picture list.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

final class PicGridItemClickListener implements AdapterView.OnItemClickListener {
	
		final TrendsAdapter adapter;
		private List picList;
		private int picCount;
		
		public PicGridItemClickListener(TrendsAdapter adapter, int picCount, List picList) {
			this.adapter = adapter;
			this.picCount = picCount;
			this.picList = picList;
		}
		
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(adapter.context, PhotoActivity.class);
			intent.putExtra("ID", position);
			intent.putStringArrayListExtra("imagelist", (ArrayList) parent.getTag());
			adapter.context.startActivity(intent);
		}
	}
