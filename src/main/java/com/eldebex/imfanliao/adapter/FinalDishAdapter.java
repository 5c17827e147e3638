/*
 * Backs the final order list: each row shows a dish's name, price, count and subtotal, with add
 * and minus buttons whose listeners change the count and call reload. reload rewrites the order's
 * saved XML file and sums the list into a full total and a discounted total. It then installs a
 * fresh adapter on the ListView and shows both totals and the saving, rounded to one decimal.
 * orderId names the file under the app's files directory that reload and DishMinusListener work
 * on.
 */
package com.eldebex.imfanliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.activity.LocalXmlStore;
import com.eldebex.imfanliao.bean.BooK;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class FinalDishAdapter extends BaseAdapter {
	/**
	 * Points at the quantity view of the row most recently built by getView; DishAddListener
	 * writes through it.
	 */
	TextView quantityView;
	Activity activity;
	List dishes;
	String restId;
	String orderId;
	/**
	 * total and discountedTotal start at 0 here and accumulate over the dishes in reload.
	 */
	private double total;
	private double discountedTotal;
	private TextView totalView;
	private TextView discountView;
	private ListView listView;
	private TextView savingView;
	private boolean isMember;
	/**
	 * discountType picks the non-member discount rule in reload, and discountParam carries its
	 * percentage.
	 */
	private int discountType;
	private String discountParam;
	LocalXmlStore saver;

	public FinalDishAdapter(Activity activity, List dishes, TextView totalView,
			TextView discountView, TextView r_totalView, ListView order_list,
			String restId, String orderId, boolean isMember, int dState,
			String mparam) {
		total = 0;
		discountedTotal = 0;
		this.orderId = null;
		this.activity = activity;
		this.dishes = dishes;
		this.totalView = totalView;
		this.discountView = discountView;
		listView = order_list;
		saver = new LocalXmlStore(activity);

		this.restId = restId;
		this.orderId = orderId;
		this.isMember = isMember;
		savingView = r_totalView;
		discountType = dState;
		discountParam = mparam;
	}

	/**
	 * Re-saves only when a file for orderId already exists. It deletes that file, asks
	 * saver.saveDishes to write the dishes again, and checks that the returned name exists under
	 * files/.
	 */
	final void reload() {
		File f = new File((new StringBuilder("/data/data/")).append(
				activity.getPackageName()).append("/files/").append(orderId)
				.append(".xml").toString());

		if (f.exists()) {
			f.delete();

			try {
				String tem = saver.saveDishes(orderId, dishes);

				File dictionary = new File((new StringBuilder("/data/data/"))
						.append(activity.getPackageName()).append("/files/")
						.toString()
						+ tem);
				if (dictionary.exists()) {
					Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			}

		}

		for (int i = 0; i < dishes.size(); i++) {
			double price = ((BooK) dishes.get(i)).getPrice();
			double discount = ((BooK) dishes.get(i)).getDiscount();
			int count = ((BooK) dishes.get(i)).getStock();
			double temp = price * count;
			double temp2 = discount * count;
			// Members pay the per-dish discount price: discountedTotal sums discount times count,
			// so two dishes at a discount of 8.0 add 16.0.
			if (isMember) {
				total = temp + total;
				discountedTotal = temp2 + discountedTotal;
			} else {
				// Type 1: discountParam is a whole percentage, e.g. "85" on a total of 40 gives
				// 34.0. Null means no discount.
				if (discountType == 1) {
					total = temp + total;

					if (discountParam != null) {
						discountedTotal = total
								* Integer.valueOf(discountParam).intValue()
								/ 100D;
					} else {
						discountedTotal = total;
					}
				} else if (discountType == 3) {
					total = temp + total;

					if (discountParam != null) {
						String[] strArray = discountParam.split(";");
						discountedTotal = total
								* Integer.valueOf(strArray[0]).intValue()
								/ 100D;
					} else {
						discountedTotal = total;
					}
				} else {
					total = temp + total;
					discountedTotal = total;
				}
			}
		}
		// A new adapter with the same list and views replaces this one, so every row is rebuilt
		// from the updated counts.
		FinalDishAdapter adapter = new FinalDishAdapter(activity, dishes,
				totalView, discountView, savingView, listView, restId, orderId,
				isMember, discountType, discountParam);
		listView.setAdapter(adapter);

		// Rounds to one decimal by scaling by 10: 34.56 becomes 345.6, rounds to 346, then gives
		// 34.6.
		totalView.setText((new StringBuilder()).append(Math.round(total * 10D) / 10D).toString());
		discountView.setText((new StringBuilder()).append(Math.round(discountedTotal * 10D) / 10D).toString());
		// The saving is total minus discountedTotal, rounded the same way.
		savingView.setText(Double.toString(Math.round((total - discountedTotal) * 10D) / 10D));
	}

	@Override
	public int getCount() {
		return dishes.size();
	}

	@Override
	public Object getItem(int index) {
		return dishes.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup group) {
		View view;
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Each call inflates a new row, and even and odd indexes alternate two background colours.
		view = inflater.inflate(R.layout.menu_finaldish, null);
		if (index % 2 == 0)
			view.setBackgroundResource(R.color.back_color_0);
		else
			view.setBackgroundResource(R.color.back_color_1);
		TextView nameView = (TextView) view.findViewById(R.id.finaldish_name);
		TextView priceView = (TextView) view.findViewById(R.id.finaldish_price);
		quantityView = (TextView) view.findViewById(R.id.finaldish_num);
		TextView subtotalView = (TextView) view.findViewById(R.id.finaldish_littlesum);
		Button add = (Button) view.findViewById(R.id.finaldish_dish_add);
		Button minus = (Button) view.findViewById(R.id.finaldish_dish_minus);
		// Both listeners keep this adapter and index, so a click changes the dish at that index in
		// dishes.
		add.setOnClickListener(new DishAddListener(this, index, subtotalView));
		minus.setOnClickListener(new DishMinusListener(this, index, subtotalView));
		nameView.setText(((BooK) dishes.get(index)).getTitle());
		priceView.setText((new StringBuilder()).append(((BooK) dishes.get(index)).getPrice()).toString());
		quantityView.setText(Integer.toString(((BooK) dishes.get(index)).getStock()));
		subtotalView.setText((new StringBuilder()).append(((BooK) dishes.get(index)).getPrice() * ((BooK) dishes.get(index)).getStock()).toString());
		return view;
	}
}
