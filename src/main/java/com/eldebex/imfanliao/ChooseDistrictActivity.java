package com.eldebex.imfanliao;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldebex.imfanliao.activity.MyStandardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域选择列表
 * 
 * Shows the entries of the "data" extra (KeyValueItem rows, shown by their value) and returns the
 * picked row through DistrictItemClickListener.
 */
public class ChooseDistrictActivity extends MyStandardActivity {
	List districts = new ArrayList();// 区域名称列表

	ListView districtListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_district);
		List data = (List) getIntent().getSerializableExtra("data");
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				districts.add(data.get(i).toString());
			}
		}
		districtListView = (ListView) findViewById(R.id.district_list);
		districtListView.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, districts));
		districtListView.setOnItemClickListener(new DistrictItemClickListener(this));
	}
}
