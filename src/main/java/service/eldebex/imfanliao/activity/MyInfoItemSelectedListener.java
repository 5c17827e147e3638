/*
 * Records the key of the selected KeyValueItem in the activity's cityId; a selection made while
 * userInfo is null leaves cityId unchanged.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.v2.model.KeyValueItem;

final class MyInfoItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final MyInfoActivity activity;

    MyInfoItemSelectedListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        if (activity.userInfo != null)
            activity.cityId = ((KeyValueItem) parent
                    .getSelectedItem()).getKey();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
