/*
 * Copies the selected spinner position into userInfo's education as a string, so position 2 stores
 * "2"; selections made before userInfo is loaded are ignored.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class MyInfoIndexSelectedListener implements AdapterView.OnItemSelectedListener {

    final MyInfoActivity activity;

    MyInfoIndexSelectedListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        if (activity.userInfo != null) {
            activity.userInfo.setEducation(String.valueOf(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
