package com.eldebex.imfanliao.activity;

import android.app.Activity;

/**
 * Parent of standard app activities.
 */
public abstract class MyStandardActivity extends Activity {

}
