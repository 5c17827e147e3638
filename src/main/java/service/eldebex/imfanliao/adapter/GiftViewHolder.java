package service.eldebex.imfanliao.adapter;

import android.widget.ImageView;

/**
 * Caches the gift ImageView of one cell, so recycled views skip findViewById.
 */
final class GiftViewHolder{
		ImageView image;
		final GiftAdapter adapter;
		GiftViewHolder(GiftAdapter ga) {
			this.adapter = ga;
		}
		
	}
