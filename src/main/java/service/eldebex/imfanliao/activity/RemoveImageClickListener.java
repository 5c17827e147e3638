package service.eldebex.imfanliao.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;

import com.eldebex.imfanliao.PhotoActivity;

final class RemoveImageClickListener implements OnClickListener {

	final AddTrendsActivity activity;
	private int position;
	
	public RemoveImageClickListener(AddTrendsActivity activity, int position)
    {
		this.activity = activity;
        this.position = position;
    }
	
	/**
	 * Both bitmap lists and the picture paths have to stay index-aligned, so the same position is
	 * removed from each (the bitmaps recycled first) before the grid is rebuilt.
	 */
	public final void onClick(View v)
    {
        ((Bitmap) activity.bitmaps.get(position)).recycle();
        activity.bitmaps.remove(position);
        
        PhotoActivity.bitmaps.get(position).recycle();
        PhotoActivity.bitmaps.remove(position);
        AddTrendsActivity.imagePaths.remove(position);
        
        activity.initGrid();
    }
}
