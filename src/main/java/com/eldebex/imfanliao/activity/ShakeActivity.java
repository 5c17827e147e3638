/*
 * Shake-to-order screen. An accelerometer reading above 14 on any axis vibrates the device and
 * starts a ShakeLoadThread, with readings checked at most once every 200 ms. loadDishOrder calls
 * the shake API with the restaurant id, an action and the price and person filters, then parses
 * the returned dish string into BooK items. onCreate loads a cached dish list from <resId>.xml in
 * the app's files directory when that file exists. The sensor listener is registered in onResume
 * and removed in onPause and onStop.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.ShakeDishAdapter;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.common.ActivityHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class ShakeActivity extends Activity
		implements SensorEventListener{
	private SensorManager sensorManager = null;  //加速传感器管理器
    /**
     * Becomes true at the end of onCreate, after initTask has been posted.
     */
    public boolean ready = false;
    public Activity hostActivity = this;
    private Button selectButton;
    private Button showButton;
    LinearLayout showLayout;
    private Button searchButton;
    private Button backButton;
    private Button barcodeButton;
    
    private Vibrator vibrator = null;   //振动
    /**
     * Used in onCreate to read the cached <resId>.xml dish list.
     */
    LocalXmlStore xmlParser = new LocalXmlStore(hostActivity);
    
    //过滤控件
    private RadioGroup priceGroup;
    private ToggleButton typeToggle;
    
    
    //价位控件
    RadioButton priceRadio0;
    RadioButton priceRadio1;
    RadioButton priceRadio2;
    RadioButton priceRadio3;
    RadioButton priceRadio4;
    TextView priceText;
    
    //数量控件
    SeekBar numberSeekBar;
    TextView numText;
    /**
     * The seek bar runs from 0 to maxProgress and starts at progress.
     */
    private int maxProgress = 20;
    private int progress = 0;
    boolean shakeEnabled = true;

    //图片和菜单列表相关变量
    List dishList;
    /**
     * parseDishes appends to this list, so it must be assigned before loadDishOrder parses a
     * reply.
     */
    ArrayList bookList;
    ShakeDishAdapter dishAdapter;
    ListView dishListView;
    
	String resId;
	
	private String dishes;
	/**
	 * Starts at 0, so the first sensor reading always passes the 200 ms check.
	 */
	private long lastShakeTime;
	
	SharedPreferences userPrefs;
	String username;
    String userId;
    
    String dishOrderMethod;
	
    String lowPrice;
    String highPrice;
    /**
     * Each iteration overwrites dishes, so only the last can_dishesorder_list entry is parsed. An
     * empty list skips parsing, and any exception is logged and swallowed.
     */
    protected final void loadDishOrder(String res_id, String action, String low_avg_price, String high_avg_price, String person_num) {
        ApiClient.getInstance();
 	    try {
 		    String apiReturn = ApiClient.shake(res_id, action,low_avg_price,high_avg_price,person_num);
 		    Log.v("ret", apiReturn);
                     
            if (apiReturn != null) {
                JSONObject retJson = new JSONObject(apiReturn);
                JSONObject resJson = retJson.getJSONObject("Response");
                JSONArray dishOrderArray = resJson.getJSONArray("can_dishesorder_list");	    
                           
                for (int i = 0; i < dishOrderArray.length(); i++)
                {   	            		
                	JSONObject obj = dishOrderArray.getJSONObject(i);
                	dishes = obj.getString("dishes");
                } 
                if (dishOrderArray.length() != 0)
                {         		                       	
                	parseDishes(dishes);
                }
            }
 	    } catch (Exception e) {
        	e.printStackTrace();
        }
 	   
 	      	
    }
    /**
     * Items are separated by ';' and each item has at least six ','-separated fields: int id, int
     * stock, title, double price, double discount and int pages. For example
     * "3,10,Rice,12.5,0.9,1" gives id 3, stock 10, price 12.5, discount 0.9 and pages 1.
     */
    private void parseDishes(String dishes)
    {
		String[] array = dishes.split(";");
		for (int i = 0; i < array.length; i++) {
			
			String[] itemArray = array[i].split(",");
			BooK item = new BooK();
			for (int j = 0; j < itemArray.length; j++) {
				 
				// An item with fewer than six fields throws ArrayIndexOutOfBoundsException, which
				// loadDishOrder catches; items added before it stay in bookList.
				item.setId(Integer.parseInt(itemArray[0]));
				item.setStock(Integer.parseInt(itemArray[1]));
				item.setTitle(itemArray[2]);
				item.setPrice(Double.parseDouble(itemArray[3]));
				item.setDiscount(Double.parseDouble(itemArray[4]));
				item.setPages(Integer.parseInt(itemArray[5]));
			
			}
			
			bookList.add(item);
		
		}

    	
    }
    
    /**
     * initTask is posted in onCreate, so it runs on the main thread only after onCreate returns
     * and the views are bound.
     */
    Handler handler = new ShakeMenuHandler(this);
    Runnable initTask = new ShakeDelayRunnable(this);
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.shake);
	    ActivityHelper.getInstance();
	    ActivityHelper.addActivity(this);
	    
	    userPrefs = this.getSharedPreferences("user",Context.MODE_PRIVATE);
	    username = userPrefs.getString("username",null);
	    userId = userPrefs.getString("userid",null);
	    
	    resId = getIntent().getStringExtra("res_id");
	    
        // Fixed per-restaurant cache path, e.g. resId "12" gives
        // /data/data/<package>/files/12.xml.
        File xmlFile = new File("/data/data/" + hostActivity.getPackageName() + "/files/"+ resId + ".xml");


	    if (xmlFile.exists()){
	    	try {
				// If loading throws, the catch blocks below leave dishList null rather than empty.
				dishList = xmlParser.loadDishes(resId);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
	    else
	    {
	    	// With no cache file the dish list starts empty.
	    	dishList = new ArrayList();
	    	
	    }
	    

	    
	    //摇动和点菜的选择按钮
	    selectButton = (Button) findViewById(R.id.shake_select);
	    showButton = (Button) findViewById(R.id.shake_show);
	    showLayout = (LinearLayout) findViewById(R.id.shake_layout_show);
	    //返回按钮


	    backButton = (Button) findViewById(R.id.btn_back);
        barcodeButton = (Button) findViewById(R.id.btn_barcode);
        searchButton = (Button) findViewById(R.id.btn_search);
	    //过滤控件
	    priceGroup = (RadioGroup) findViewById(R.id.price_radiogroup);
	    priceRadio0 = (RadioButton) findViewById(R.id.radio0);
	    priceRadio1 = (RadioButton) findViewById(R.id.radio1);
	    priceRadio2 = (RadioButton) findViewById(R.id.radio2);
	    priceRadio3 = (RadioButton) findViewById(R.id.radio3);
	    priceRadio4 = (RadioButton) findViewById(R.id.radio4);
	    priceText = (TextView) findViewById(R.id.shake_price_text);
	    
	    numberSeekBar = (SeekBar) findViewById(R.id.shake_seekbar);
	    numberSeekBar.setMax(maxProgress);
	    numberSeekBar.setProgress(progress);
	    numText = (TextView) findViewById(R.id.shake_num_text);
	    
	    //类型开关
	    typeToggle = (ToggleButton) findViewById(R.id.shake_type);
	    dishOrderMethod = "candishesorder";
	    // Empty strings mean no lower or upper price bound.
	    lowPrice = "";
	    highPrice = "";
	    
	    //在此设置各个的监听器
	    showButton.setOnClickListener(new ShakeOrderListener(this));
	    typeToggle.setOnCheckedChangeListener(new ShakeCheckedListener(this));
	    priceGroup.setOnCheckedChangeListener(new ShakePriceGroupListener(this));
	    numberSeekBar.setOnSeekBarChangeListener(new ShakeSeekBarListener(this));
	    backButton.setOnClickListener(new ShakeBackListener(this));
        barcodeButton.setOnClickListener(new ShakeCaptureListener(this));
        searchButton.setOnClickListener(new ShakeSearchListener(this));
	    selectButton.setOnClickListener(new ShakeToggleListener(this));
	    
	    handler.post(initTask);
	    ready = true;
	    // sensorManager is assigned here, and onResume, which Android calls after onCreate, needs
	    // it to register the listener.
	    sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);  
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE); 
    }
//运动传感器事务处理（加速）

    //停止摇动事件监听
	@Override
	protected void onPause()
	{    
	    // Unregistering while paused stops shakes from starting loads in the background.
	    sensorManager.unregisterListener(this); 
	    super.onPause();      
	}

	//开始摇动事件监听
	@Override
	protected void onResume()
	{     		
	    super.onResume();
	    int sensorType = Sensor.TYPE_ACCELEROMETER;
	    sensorManager.registerListener(this, sensorManager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_NORMAL);    
	}

	//摇动时的响应
	@Override
	public void onSensorChanged(SensorEvent event)
	{
	    int sensorType = event.sensor.getType();
	    float[] values = event.values;
	    long currentUpdateTime = System.currentTimeMillis();
	    Log.v("currentUpdateTime", currentUpdateTime + "");
	    
	    long timeInterval = currentUpdateTime - lastShakeTime;
	    Log.v("timeInterval", timeInterval + "");
	    // A reading within 200 ms of the last accepted one is dropped without updating
	    // lastShakeTime. For example, with an accepted reading at 1000, a reading at 1150 is
	    // ignored and one at 1250 is accepted. Accepted readings below the threshold still reset
	    // the timer.
	    if (timeInterval <200) { //摇动的时间间隔为0.2秒
	    	return;
	    	} else
	    	lastShakeTime =  currentUpdateTime;//记录本次摇动时间
	   
	    if(sensorType == Sensor.TYPE_ACCELEROMETER)
	    {
	        // Gravity alone gives about 9.8 on one axis, so a device at rest stays under 14. Each
	        // qualifying reading vibrates for 100 ms and starts a new load thread, so readings are
	        // checked about five times a second at most.
	        if((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math.abs(values[2]) > 14)
	        		)
	        {
	        	vibrator.vibrate(100);
	        	new ShakeLoadThread(this).start();
	        }
	    }
	    
	}
	@Override
	protected void onStop() {
		
		sensorManager.unregisterListener(this);
		super.onStop();

	}
	/**
	 * Required by SensorEventListener; changes in accuracy are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy){
		
	}
}
