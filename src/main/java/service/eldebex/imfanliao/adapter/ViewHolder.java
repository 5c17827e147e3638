/*
 * Caches one grid cell's gift image view for GiftAdapter's view reuse.
 */
package service.eldebex.imfanliao.adapter;

import android.widget.ImageView;

final class ViewHolder{
		ImageView image;
		final GiftAdapter adapter;
		ViewHolder(GiftAdapter ga) {
			this.adapter = ga;
		}
		
	}
