/*
 * Handles a tap on one result row. For resType "0" it returns the chosen restaurant to the caller
 * at once; for any other value it first registers the result through PoiItemAddThread.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldebex.imfanliao.bean.Record;

final class PoiItemClickListener implements View.OnClickListener {
	final PoiListAdapter adapter;
	private final int position;
	
	PoiItemClickListener(PoiListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
	
	@Override
	public final void onClick(View view) {
		// PoiResultListener sets resType to "1" after it fills the list from a map search, so
		// those rows take the else branch.
		if(adapter.activity.resType.equals("0")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			
			bundle.putString("res_name", ((Record) adapter.items.get(this.position)).getTitle());
			bundle.putString("res_type", adapter.activity.resType);
			bundle.putString("res_id", ((Record) adapter.items.get(this.position)).getCode());
			
			intent.putExtras(bundle);
			
			// Result code 1 with res_name, res_type and res_id is the same shape
			// SearchResultHandler sends after a restaurant is added, so the caller reads a single
			// format.
			adapter.activity.setResult( 1, intent );
			adapter.activity.finish();
		} else {
			// POI results are not on the server yet, register the restaurant first
			PoiItemAddThread poiItemAdd = new PoiItemAddThread(this, position);
			poiItemAdd.start();
		}
	}
}
