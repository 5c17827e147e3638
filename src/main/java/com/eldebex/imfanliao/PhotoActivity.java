/*
 * Full-screen pager for viewing images, opened at the page given by the "ID" extra. onCreate
 * builds one black-backed, full-size ImageView per image. The static bitmaps list, which
 * MainActivity appends to, takes priority. Only when that list is null or empty are the paths from
 * the "imagelist" extra loaded asynchronously from ApiClient.downloadUrl plus each path. Local and
 * remote pages get different click listeners.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldebex.imfanliao.image.ImageLoader;
import com.eldebex.imfanliao.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 *  图片查看类
 */
public class PhotoActivity extends Activity {
	/**
	 * While this list is non-empty, the path list is ignored.
	 */
	public static List<Bitmap> bitmaps  = new ArrayList<Bitmap>();
	/**
	 * Replaced on every onCreate by the "imagelist" extra. It becomes null when that extra is
	 * absent.
	 */
	public static List imagePaths = new ArrayList();
	// Photo file names of a profile album; FriendInfoActivity empties it on each refresh. Unlike
	// imagePaths it is never replaced, so it is never null.
	public static List photoUrls = new ArrayList();
	  private ViewPager viewPager;//页卡内容
	  private PhotoPagerAdapter pagerAdapter;
	  private ImageLoader imageLoader;
	  /**
	   * Stays null if neither source has images, and is passed to the adapter as it is.
	   */
	  private ArrayList views = null;
  
  public void onCreate(Bundle savedInstanceState)
  {
	super.onCreate(savedInstanceState);
    imageLoader=new ImageLoader(this);
    setContentView(R.layout.activity_photo);
    viewPager = (ViewPager)findViewById(R.id.viewpager);
    Intent intent = getIntent();
    // Index of the page to show first; it defaults to 0.
    int id= intent.getIntExtra("ID", 0);
    imagePaths=intent.getStringArrayListExtra("imagelist");
    if(bitmaps!=null&&bitmaps.size()>0)
        for (int j = 0; j < bitmaps.size(); j++) {
    	    Bitmap bitmap =bitmaps.get(j);
		    if (this.views == null) this.views = new ArrayList();
		    ImageView imageView = new ImageView(this);
		    imageView.setBackgroundColor(Color.BLACK);
		    imageView.setImageBitmap(bitmap);
		    imageView.setLayoutParams(new ViewGroup.LayoutParams(
			            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		    // Local bitmap pages get PhotoBackClickListener, while remote pages below get
		    // PhotoDoubleTapListener.
		    imageView.setOnClickListener(new PhotoBackClickListener(this));
		    this.views.add(imageView);
		}
    else if(imagePaths!=null&&imagePaths.size()>0)
    	for (int i = 0; i < imagePaths.size(); i++) {
    		String picpath=(String)imagePaths.get(i);
    		if (this.views == null) this.views = new ArrayList();
		    ImageView imageOrigin = new ImageView(this);
		    imageOrigin.setBackgroundColor(Color.BLACK);
		    // 异步加载
		    this.imageLoader.displayImage(ApiClient.downloadUrl + picpath, imageOrigin);
		    imageOrigin.setLayoutParams(new ViewGroup.LayoutParams(
		            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		    imageOrigin.setOnClickListener(new PhotoDoubleTapListener(this));
		    this.views.add(imageOrigin);
    	}
    pagerAdapter=new PhotoPagerAdapter(this,views);
    this.viewPager.setAdapter(this.pagerAdapter);
    viewPager.setCurrentItem(id);
  }

  public void onDestroy()
  {
    // Drops the references to the loader and the pager before the superclass teardown.
    this.imageLoader = null;
    this.viewPager = null;
    super.onDestroy();
  }

}
