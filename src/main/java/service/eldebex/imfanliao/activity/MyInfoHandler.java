/*
 * Applies profile-screen results on the UI thread, chosen by message.what. 10001 stores the first
 * UserDetail of a non-empty list and binds it to the views, and 10003 fills the province and city
 * spinners from userInfo. 20005 with a non-null result, and 20011 when a loadingDialog exists,
 * start a new user-info load reported as 10000. 20009 adds an uploaded album photo and starts a
 * request reported as 20010. Every case except 20009 dismisses loadingDialog when it exists.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.v2.c.CityDao;
import com.eldebex.imfanliao.v2.model.KeyValueItem;
import com.eldebex.imfanliao.v2.model.UserDetail;
import com.eldebex.imfanliao.v2.net.SimpleResultLoader;
import com.eldebex.imfanliao.v2.net.UserListThread;

import java.util.HashMap;
import java.util.List;

final class MyInfoHandler extends Handler {

    final MyInfoActivity activity;

    MyInfoHandler(MyInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 10001:
            // An empty list keeps the previous userInfo and bindings, but the dialog is still
            // dismissed.
            if (((List) message.obj).size() != 0) {
                activity.userInfo = ((UserDetail) ((List) message.obj).get(0));
                MyInfoActivity.bindUserInfo(activity);
            }
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            break;
        case 10003:
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            // With no user info or an empty province, province index 0 is selected and the cities
            // are loaded for province key "1".
            if ((activity.userInfo == null)
                    || (activity.userInfo.getProvince().equals(""))) {
                activity.provinceSpinner.setSelection(0);
                ArrayAdapter<KeyValueItem> adapter = new ArrayAdapter(
                        activity, R.layout.spinnerlistitem_xml,
                        CityDao.queryCitiesByProvince(activity, "1"));
                adapter
                        .setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
                activity.citySpinner.setAdapter(adapter);
            } else {
                // Province keys are treated as 1-based positions, so province "3" selects spinner
                // index 2. getProvince must hold a number here, or parseInt throws.
                activity.provinceSpinner.setSelection(-1
                        + Integer.parseInt(activity.userInfo.getProvince()));
                ArrayAdapter<KeyValueItem> adapter = new ArrayAdapter(
                        activity, R.layout.spinnerlistitem_xml,
                        CityDao.queryCitiesByProvince(activity, String
                                .valueOf(activity.userInfo.getProvince())));
                adapter
                        .setDropDownViewResource(R.layout.havebackgroundspinnerlistitem_xml);
                activity.citySpinner.setAdapter(adapter);
                if (activity.userInfo.getCity().equals(""))
                    activity.citySpinner.setSelection(0);
                else {
                    // Searches the new city adapter for the item whose key equals userInfo's city
                    // and selects it. If no key matches, the method returns and the adapter's
                    // default selection stays in place.
                    for (int i = 0;; i++) {
                        if (i >= adapter.getCount())
                            return;
                        if (adapter.getItem(i)
                                .getKey().equals(activity.userInfo.getCity())) {
                            activity.citySpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }

            break;
        case 20005:
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            // Only a non-null result map shows its "message" entry and reloads the profile; a null
            // result just closes the dialog.
            HashMap result = (HashMap) message.obj;
            if (result != null) {
                Toast.makeText(activity,
                        (CharSequence) result.get("message"),
                        Toast.LENGTH_SHORT).show();
                new UserListThread(activity.handler, 10000,
                        activity.buildUserInfoUrl()).start();
            }

            break;
        case 20009:
            if (((String) message.obj != null)
                    && (!((String) message.obj).equals(""))) {
                MyInfoActivity.albumPaths.clear();
                // Before albumIds grows, the view at 7 - albumIds.length gets pick and delete
                // listeners for index albumIds.length; for example, with 3 ids, view 4 is wired
                // for index 3.
                activity.albumViews[7 - activity.albumIds.length]
                        .setOnClickListener(new PhotoPickClickListener(activity,
                                activity.albumIds.length));
                activity.albumViews[7 - activity.albumIds.length]
                        .setOnLongClickListener(new DeletePhotoLongClickListener(
                                activity, activity.albumIds.length));
                // albumIds becomes albumString joined by a comma to the new id from message.obj,
                // then split on commas.
                activity.albumIds = new StringBuilder(String.valueOf(activity.albumString))
                        .append(",").append(message.obj).toString()
                        .split(",");
                new SimpleResultLoader(activity.handler, 20010,
                        MyInfoActivity.buildAlbumAddParams(activity,
                                (String) message.obj)).start();
            }
            break;
        case 20011:
            // The profile reload runs only when loadingDialog is non-null.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                new UserListThread(activity.handler, 10000,
                        activity.buildUserInfoUrl()).start();
            }
            break;
        }
    }
}
