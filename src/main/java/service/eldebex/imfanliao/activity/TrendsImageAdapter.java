/*
 * Supplies the new-trend image grid from activity.bitmaps and adds one trailing add-picture cell
 * while fewer than 8 bitmaps exist. getView reuses cells through ImageGridHolder tags. It shows
 * each bitmap with a remove button bound to a RemoveImageClickListener for its position, and draws
 * the add icon with the button hidden for the trailing cell.
 */
package service.eldebex.imfanliao.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

final class TrendsImageAdapter extends BaseAdapter {

	final AddTrendsActivity activity;
	
    private LayoutInflater inflater;

    public TrendsImageAdapter(AddTrendsActivity activity, Context context)
    {
        super();
        this.activity = activity;
        
        inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        // For example 3 bitmaps give 4 cells and 8 bitmaps give 8, so the grid never shows more
        // than 8 image cells.
        if(activity.bitmaps.size()<8)
        {
            return activity.bitmaps.size() + 1;
        }
        else
        {
            return activity.bitmaps.size();
        }
    }

    public final Object getItem(int item)
    {
        // No item objects are exposed; callers work from positions and activity.bitmaps.
        return null;
    }

    public final long getItemId(int id)
    {
        return id;
    }

    public final View getView(final int position, View v, ViewGroup parent)
    {
    	ImageGridHolder holder = null;
		if (v == null) {
			holder = new ImageGridHolder(this);
			
            v = inflater.inflate(R.layout.grid_add, null);
            holder.image=(ImageView)v.findViewById(R.id.grid_baseracall_image);
            holder.button=(Button)v.findViewById(R.id.grid_baseracall_button);
            holder.label=(TextView)v.findViewById(R.id.grid_baseracall_textview);
            v.setTag(holder);
        } else {
            holder = (ImageGridHolder) v.getTag();
        }

        // A reused cell may have shown either kind of item before, so both branches set the
        // button's visibility explicitly.
        if(position == activity.bitmaps.size())
        {
        	holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.icon_addpic_unfocused));
            
        	holder.button.setVisibility(View.GONE);
            if(position ==8)
            {
            	holder.image.setVisibility(View.GONE);
            }
        }
        else
        {
        	holder.image.setImageBitmap((Bitmap) activity.bitmaps.get(position));
            
        	holder.button.setVisibility(View.VISIBLE);
        	// A new listener is bound on each call, so a reused cell removes the position it shows
        	// now, not the one it showed before.
        	holder.button.setOnClickListener(new RemoveImageClickListener(activity, position));
        }

        return v;
    }
}
