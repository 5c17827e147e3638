/*
 * Shows the search screen's restaurant records in a list, one row per Record with its title and a
 * shortened address line. Each row gets a click listener bound to its position, and that listener
 * sends the choice back through the activity. items is the same list object the caller passed in,
 * so changes to that list appear on the next redraw.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldebex.imfanliao.bean.Record;
import com.eldebex.imfanliao.listview.PoiViewHolder;

import java.util.List;

final class PoiListAdapter extends BaseAdapter {
	final ShareSearchActivity activity;
	private Context context;
	List items;

	public PoiListAdapter(ShareSearchActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused, so each row gets a
		// fresh holder and a listener for its own position.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_sharesearch, null);
		PoiViewHolder poiHolder = new PoiViewHolder();
		poiHolder.nameText = (TextView) convertView.findViewById(R.id.text_name);
		poiHolder.introduceText = (TextView) convertView.findViewById(R.id.text_introduce);
		convertView.setOnClickListener(new PoiItemClickListener(this, position));
		
		String title = ((Record) items.get(position)).getTitle();
		
		poiHolder.nameText.setText(title);
		
		String url = ((Record) items.get(position)).getUrl();
		// Addresses longer than 25 characters are cut: a 30-character url shows its first 25
		// characters plus "..", 27 in all. A null url shows empty text.
		if(url != null && url.length() > 25) {
			url = url.substring(0, 25) + "..";
		}
		
		if (url != null) {
			poiHolder.introduceText.setText(url);
		} else {
			poiHolder.introduceText.setText("");
		}
		
		return convertView;
	}
}
