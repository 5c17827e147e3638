/*
 * Binds Visited records to visitor rows showing avatar, nickname, age, a relative visit time and
 * sex icons, reusing each row's views through a ContactViewHolder kept in the view's tag. The
 * visit time comes from formatVisitTime, which compares the record's create time with
 * System.currentTimeMillis at bind time, so the same row can read differently after a rebind.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 访客列表的数据源适配器
 */
public final class VisitedAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**上下文。用于初始化图片下载器*/
	Context context;
	/**联系人列表*/
	List visitedList;
	/** 图片异步加载类 */
	private ImageLoader2 imageLoader;
	
	/**
	 * VisitedAdapter初始化
	 * @param visitedList - 联系人列表
	 * @param context - 上下文
	 */
	public VisitedAdapter(List visitedList, Context context){
		this.visitedList = visitedList;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader2(context, 2);
	}
	
	/**
	 * 重计时间格式
	 * 
	 * @param originTime
	 *            源数据时间
	 * @param currentTime
	 *            当前时间
	 * @return 重计的时间字符串
	 */
	private static String formatVisitTime(String originTime, long currentTime) {
		// Drops the last two characters before parsing, so what remains must match "yyyy-MM-dd
		// HH:mm:ss" exactly.
		String createTime = originTime.substring(0,
				originTime.length() - 2);
		// The text is parsed in the device's default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置日期格式
		long oldTime = 0;
		try {
			oldTime = df.parse(createTime).getTime();
		} catch (ParseException e) {
			// On a parse failure oldTime stays 0, so the difference is the whole current epoch
			// time and the result is "30天前".
			e.printStackTrace();
		}
		long diffInMs = currentTime - oldTime;
		// Integer division truncates each unit: 90 minutes is 5,400,000 ms, 90 is not under 60,
		// and 5,400,000 / 3,600,000 = 1 gives "1小时前".
		if (diffInMs / 60000 < 60) {
			return diffInMs / 60000 + "分钟前";
		} else if (diffInMs / 3600000 < 24) {
			return diffInMs / 3600000 + "小时前";
		} else if (diffInMs / 86400000 <= 7) {
			// Whole days 1 to 7 all read "1天前" and days 8 to 30 read "7天前", so these are coarse
			// buckets, not day counts.
			return "1天前";
		} else if (diffInMs / 86400000 <= 30) {
			return "7天前";
		} else {
			return "30天前";
		}
	}
	
	/**取得联系人总数*/
	public final int getCount() {
		return visitedList.size();
	}
	
	/**取得联系人信息*/
	public final Object getItem(int position) {
		return visitedList.get(position);
	}
	
	/**取得联系人ID*/
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * 取得缓冲视图对象项
	 * @param position 列表位置
	 * @param convertView - 
	 * @param parent - 父视图
	 * @return convertView - 列表项对应的视图对象实体
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (convertView == null) {
			holder = new ContactViewHolder(this);
			convertView = inflater.inflate(R.layout.list_visited_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.visited_list_name);
			holder.ageView = (TextView) convertView.findViewById(R.id.visited_list_age);
			holder.timeView = (TextView) convertView.findViewById(R.id.visited_list_time);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.visited_list_avatar);
			holder.sexView = (ImageView) convertView.findViewById(R.id.visited_list_sex);
			holder.sexBgView = (ImageView) convertView.findViewById(R.id.visited_list_sex_bg);
			
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		
		// A null or empty avatar path shows the bundled head drawable, replacing whatever a
		// recycled row last showed.
		if (((service.eldebex.imfanliao.model.Visited) visitedList.get(position)).getUserAvatar() != null && !((service.eldebex.imfanliao.model.Visited) visitedList.get(position)).getUserAvatar().equals("")) {
			imageLoader.displayImage(ApiClient.downloadUrl+((service.eldebex.imfanliao.model.Visited) visitedList.get(position)).getUserAvatar(), holder.avatarView);	
		} else {
			holder.avatarView.setImageResource(R.drawable.head);
		}
		
		// A fresh listener on each bind keeps the position in step with the recycled row.
		holder.avatarView.setOnClickListener(new FriendInfoClickListener(this, position));
		holder.nameView.setText(((service.eldebex.imfanliao.model.Visited) visitedList.get(position)).getUserNickName());
		holder.ageView.setText(((service.eldebex.imfanliao.model.Visited) visitedList.get(position)).getUserAge()+"岁");
		holder.timeView.setText(formatVisitTime(((service.eldebex.imfanliao.model.Visited) visitedList.get(position)).getCreateTime(),System.currentTimeMillis()));
		// Sex "0" selects the female icon and background; any other value, including "", gets the
		// male ones.
		if (((service.eldebex.imfanliao.model.Visited) visitedList.get(position)).getUserSex().equals("0")) {
			holder.sexView.setImageResource(R.drawable.female);
			holder.sexBgView.setImageResource(R.drawable.female_bg);//女生
		} else {
			holder.sexView.setImageResource(R.drawable.male);
			holder.sexBgView.setImageResource(R.drawable.male_bg);
		}
		
		return convertView;
	}
	
}
