/*
 * Keeps the expression pager's four dot indicators in step with the selected page and fills the
 * grid for pages 1 to 3 only when that page is selected. ChatActivity owns every view and array
 * used here. This listener reads the icon arrays and writes adapters and click listeners into the
 * activity's grids. Each selection of page 1, 2 or 3 builds a new SimpleAdapter, so revisiting a
 * page rebuilds its grid and replaces its listener. The scroll callbacks only print their first
 * argument.
 */
package service.eldebex.imfanliao.activity;

import android.support.v4.view.ViewPager;
import android.widget.SimpleAdapter;

import com.eldebex.imfanliao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ExpressionPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatActivity activity;

    ExpressionPageChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Only logs the scroll state.
     */
    @Override
    public final void onPageScrollStateChanged(int arg0) {
        System.out.println("" + arg0);
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        // Logs the index of the page being scrolled; the offsets are ignored.
        System.out.println("" + arg0);
    }

    @Override
    public final void onPageSelected(int arg0) {
        // The page index decides which dot gets the selected image. Page 0 marks dot 1 selected
        // and dot 2 unselected and changes no grid, so dots 3 and 4 keep the image they had.
        switch (arg0) {
            case 0:
                this.activity.expressionDot1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidediantrue));
                this.activity.expressionDot2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                return;
            case 1:
                this.activity.expressionDot2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidediantrue));
                this.activity.expressionDot1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.expressionDot3.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.expressionDot4.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                // Each grid cell is a map with the single key "image" that holds a drawable
                // resource id. SimpleAdapter binds it to R.id.image in the singleexpression
                // layout.
                List<Map<String, Object>> mListExpression1 = new ArrayList();
                // Pages 1 and 2 show 24 expressions each. expressionIcons1 and expressionIcons2
                // must hold at least 24 entries.
                for (int i = 0; i < 24; i++) {
                    Map<String, Object> map_temp = new HashMap();
                    map_temp.put("image", this.activity.expressionIcons1[i]);
                    mListExpression1.add(map_temp);
                }
                // Page 1 fills expressionGrid2 from expressionIcons1, so grid numbers run one
                // ahead of icon array numbers.
                this.activity.expressionGrid2.setAdapter(new SimpleAdapter(this.activity, mListExpression1, R.layout.singleexpression, new String[]{"image"}, new int[]{R.id.image}));
                // The click listener is attached together with the adapter, so grid 2 responds to
                // taps only after page 1 has been selected once.
                this.activity.expressionGrid2.setOnItemClickListener(new ExpressionPage1ItemClickListener(this));
                return;
            case 2:
                this.activity.expressionDot3.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidediantrue));
                this.activity.expressionDot2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.expressionDot1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.expressionDot4.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                // Page 2 repeats the page 1 steps with expressionIcons2, expressionGrid3 and
                // ExpressionPage2ItemClickListener.
                List<Map<String, Object>> mListExpression2 = new ArrayList();
                for (int j = 0; j < 24; j++) {
                    Map<String, Object> map_temp = new HashMap();
                    map_temp.put("image", this.activity.expressionIcons2[j]);
                    mListExpression2.add(map_temp);
                }
                this.activity.expressionGrid3.setAdapter(new SimpleAdapter(this.activity, mListExpression2, R.layout.singleexpression, new String[]{"image"}, new int[]{R.id.image}));
                this.activity.expressionGrid3.setOnItemClickListener(new ExpressionPage2ItemClickListener(this));
                return;
            case 3:
                this.activity.expressionDot4.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidediantrue));
                this.activity.expressionDot2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.expressionDot1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.expressionDot3.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                // Page 3 fills expressionGrid4 from expressionIcons3 and wires
                // ExpressionPage3ItemClickListener.
                List<Map<String, Object>> mListExpression3 = new ArrayList();
                // Page 3 shows 18 expressions, so expressionIcons3 needs at least 18 entries.
                for (int k = 0; k < 18; k++) {
                    Map<String, Object> map_temp = new HashMap();
                    map_temp.put("image", this.activity.expressionIcons3[k]);
                    mListExpression3.add(map_temp);
                }
                this.activity.expressionGrid4.setAdapter(new SimpleAdapter(this.activity, mListExpression3, R.layout.singleexpression, new String[]{"image"}, new int[]{R.id.image}));
                this.activity.expressionGrid4.setOnItemClickListener(new ExpressionPage3ItemClickListener(this));
                return;
            // Any other page index changes nothing.
            default:
                return;
        }
    }
}
