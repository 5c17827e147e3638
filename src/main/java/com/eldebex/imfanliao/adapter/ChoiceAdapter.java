/*
 * Shows a list of Memo items, one text row each, and highlights the row whose index equals
 * selected. Rows are recycled through a ChoiceItemHolder stored as the view's tag, so the view
 * lookups run once per inflated row.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Memo;

import java.util.List;

public final class ChoiceAdapter extends BaseAdapter {
	Context context;
	private List items;
	LayoutInflater inflater;
	/**
	 * -1 matches no index, so no row is highlighted until setSelected is called.
	 */
	private int selected = -1;

	public ChoiceAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only records the index. Rows already drawn keep their colours until the list asks getView
	 * for them again.
	 */
	public final void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup group) {
		View view;
		ChoiceItemHolder choiceItemHolder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.listitem, null);
			choiceItemHolder = new ChoiceItemHolder();
			choiceItemHolder.text = (TextView) view
					.findViewById(R.id.textview);
			choiceItemHolder.background = (LinearLayout) view
					.findViewById(R.id.colorlayout);
			// The holder rides on the tag, so a recycled convertView gives back its child views
			// without findViewById.
			view.setTag(choiceItemHolder);
		} else {
			view = convertView;
			choiceItemHolder = (ChoiceItemHolder) view.getTag();
		}
		if (selected == index) {
			choiceItemHolder.text.setTextColor(Color.BLUE);
			choiceItemHolder.background.setBackgroundColor(Color.LTGRAY);
		} else {
			choiceItemHolder.text.setTextColor(Color.WHITE);
			choiceItemHolder.background.setBackgroundColor(Color.TRANSPARENT);
		}
		// items must hold Memo objects, or this cast throws ClassCastException.
		choiceItemHolder.text
				.setText(((Memo) items.get(index)).getMemo());
		// This last call decides the text colour: blue for the selected row, black for the rest.
		// The background stays light grey or transparent as set above.
		choiceItemHolder.text.setTextColor(selected == index ? Color.BLUE : Color.BLACK);
		return view;
	}
}
