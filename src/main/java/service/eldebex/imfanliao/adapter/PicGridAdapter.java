/*
 * Supplies one image cell per picture path for a trend's picture grid; each cell loads
 * ApiClient.downloadUrl plus the path through ImageLoader2.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader2;

import java.util.List;

/**
 * 说说项的图片网格的数据源
 * 
 */
public final class PicGridAdapter extends BaseAdapter {

	/** 布局填充器 */
	private LayoutInflater inflater;

	/** 图片URL列表 */
	private List picUrls;

	/** 异步图片下载器 */
	private ImageLoader2 imageLoader;

	/**
	 * 布局填充器初始化
	 * 
	 * @param context
	 *            -上下文
	 * @param picUrls
	 *            -图片URL列表
	 */
	public PicGridAdapter(Context context, List picUrls) {
		this.inflater = LayoutInflater.from(context);
		// Kept by reference; every element must be a String, since getView casts it.
		this.picUrls = picUrls;
		this.imageLoader = new ImageLoader2(context);
	}

	/**
	 * 该网格中共有多少张图片
	 */
	public final int getCount() {
		return picUrls.size();
	}

	/**
	 * 取出某一张图片的Url地址
	 */
	public final Object getItem(int position) {
		return picUrls.get(position);
	}

	/**
	 * Id取的位置
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 取得某个图片的视图对象
	 * 
	 * @param position
	 *            -位置
	 * @param convertView
	 *            -被转换的视图对象
	 * @param parent
	 *            -父视图对象
	 * @return 视图整体
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is never reused, so each bind calls
		// displayImage on a fresh ImageView.
		convertView = inflater.inflate(R.layout.grid_trends, null);
		ImageView iv = (ImageView) convertView
				.findViewById(R.id.grid_trends_image);
		// A path "a.jpg" is loaded from ApiClient.downloadUrl followed directly by "a.jpg", with
		// no separator added between them.
		imageLoader.displayImage(ApiClient.downloadUrl + ((String) picUrls.get(position)),
				iv);
		return convertView;
	}
}
