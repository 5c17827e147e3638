/*
 * Clears the app cache through CacheCleaner when tapped in settings, then shows a completion
 * toast. The toast follows the clear call on the same thread.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.cache.CacheCleaner;

final class ClearCacheClickListener implements View.OnClickListener{

	final SetActivity activity;
	
	ClearCacheClickListener(SetActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		new CacheCleaner(activity).clear();
		Toast.makeText(activity, "清除完成！", Toast.LENGTH_SHORT)
				.show();
	}
	
}
