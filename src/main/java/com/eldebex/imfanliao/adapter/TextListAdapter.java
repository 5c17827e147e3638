/*
 * Shows a list of Label objects as single lines of black text. Rows are reused through a holder
 * kept in each view's tag, so findViewById runs only when a row is first inflated.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Label;

import java.util.List;

public final class TextListAdapter extends BaseAdapter {
	Context context;
	List items;
	LayoutInflater inflater;

	public TextListAdapter(Context paramContext, List itemList) {
		this.context = paramContext;
		this.items = itemList;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		this.inflater = ((LayoutInflater) paramContext
				.getSystemService("layout_inflater"));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		TextHolder textHolder;
		// A new row stores its holder in the tag, and a reused row reads it back. This works only
		// because every row this adapter returns was built here.
		if (paramView == null) {
			paramView = this.inflater.inflate(R.layout.listitem1, null);
			textHolder = new TextHolder();
			textHolder.text = ((TextView) paramView
					.findViewById(R.id.textview1));
			paramView.setTag(textHolder);
		} else {
			textHolder = (TextHolder) paramView.getTag();
		}
		textHolder.text.setText(((Label) items.get(paramInt)).getLabel());
		// The color is set on every bind, so reused rows always end up black.
		textHolder.text.setTextColor(Color.BLACK);
		return paramView;
	}
}
