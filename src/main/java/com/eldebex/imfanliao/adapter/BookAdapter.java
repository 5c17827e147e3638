/*
 * Lists dishes (BooK items) for ordering. Each row shows a cover image, name, price and discount,
 * plus a quantity field and two buttons bound to that row's index. The adapter holds the dish
 * list, a selected-dish list, a selected count and a summary TextView, and the row's click
 * listeners get all of them through the adapter reference. mergeBook copies a dish's stock onto
 * the entry with the same id in another list.
 */
package com.eldebex.imfanliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.util.ImageLoader;

import java.util.List;

/**
 * 菜肴适配器
 * 
 */

public final class BookAdapter extends BaseAdapter {
	private Activity activity;

	private ImageLoader imageLoader;

	/**
	 * Every element is cast to BooK, so this list must hold only BooK objects.
	 */
	List dishes;

	List selectedDishes;

	int selectedCount;

	TextView summaryView;

	public BookAdapter(Activity paramActivity, List dishList,
			List selectedDishes, TextView paramTextView, int selectedCount) {
		this.activity = paramActivity;
		this.dishes = dishList;
		this.selectedDishes = selectedDishes;
		this.summaryView = paramTextView;
		this.selectedCount = selectedCount;
		this.imageLoader = new ImageLoader(paramActivity);
	}

	/**
	 * Scans the list in order and compares ids. On the first match it copies the stock and returns
	 * true. With no match it returns false and leaves the list unchanged. If ids repeat, only the
	 * first match is updated.
	 */
	public static boolean mergeBook(BooK paramDish, List paramList) {
		for (int i = 0; i < paramList.size(); i++) {
			if (paramDish.getId() == ((BooK) paramList.get(i)).getId()) {
				((BooK) paramList.get(i)).setStock(paramDish.getStock());
				return true;
			}
		}
		return false;
	}

	@Override
	public final int getCount() {
		return this.dishes.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.dishes.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// The position is used as the id.
		return paramInt;
	}

	@Override
	public final View getView(int index, View paramView,
			ViewGroup paramViewGroup) {
		// A new row is inflated on every call and paramView is ignored, so no text or image
		// carries over from a recycled row.
		final View view = LayoutInflater.from(this.activity).inflate(
				R.layout.menu_item, null);
		view.setBackgroundResource(R.drawable.around_item_back_0);
		final ImageView imageView = (ImageView) view.findViewById(R.id.imenu);
		final TextView dishNameView = (TextView) view
				.findViewById(R.id.menu_item_dishname);
		final TextView dishPriceView = (TextView) view
				.findViewById(R.id.menu_item_dishprice);
		final TextView dishDiscountView = (TextView) view
				.findViewById(R.id.menu_item_dishdiscount);
		final EditText quantityView = (EditText) view
				.findViewById(R.id.dishnum);
		final Button increaseBtn = (Button) view.findViewById(R.id.OneDish);
		final Button decreseBtn = (Button) view.findViewById(R.id.MoreDish);
		final String name = ((BooK) this.dishes.get(index)).getTitle();
		final double price = ((BooK) this.dishes.get(index)).getPrice();
		final double discount = ((BooK) this.dishes.get(index)).getDiscount();
		// A null or empty cover URL shows the fallback drawable instead of starting a load.
		if ((((BooK) this.dishes.get(index)).getCoverUrl() != null)
				&& (!((BooK) this.dishes.get(index)).getCoverUrl().equals("")))
			this.imageLoader.displayImage(((BooK) this.dishes.get(index)).getCoverUrl(),
					imageView);
		else
			imageView.setBackgroundResource(R.drawable.jucanbao);
		imageView.setOnClickListener(new EmptyClickListener(this));
		// A stock of 0 leaves the quantity field as inflated. A stock of 3 shows "3".
		if (((BooK) this.dishes.get(index)).getStock() != 0)
			quantityView.setText(((BooK) this.dishes.get(index)).getStock()
					+ "");
		dishNameView.setText(name);
		dishPriceView.setText(Double.toString(price));
		dishDiscountView.setText(Double.toString(discount));
		// Each button listener gets this row's quantity field and index, so it acts on this one
		// dish.
		increaseBtn.setOnClickListener(new IncreaseClickListener(this,
				quantityView, index));
		decreseBtn.setOnClickListener(new DecreaseClickListener(this,
				quantityView, index));
		return view;
	}
}
