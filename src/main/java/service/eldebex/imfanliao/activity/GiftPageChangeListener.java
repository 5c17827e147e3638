/*
 * Moves the gift panel's dot indicator to the selected page. For pages 1 to 3 it also fills the
 * matching moreGrid with a new GiftAdapter and that page's click listener. A grid is filled only
 * when giftList is longer than its page's threshold of 3, 12 or 20, and each visit replaces the
 * old adapter with a new one. ChatActivity owns the list, the grids and the dots. The
 * GiftPageNItemClickListener classes read giftList at offsets 4, 12 and 20.
 */
package service.eldebex.imfanliao.activity;

import android.support.v4.view.ViewPager;

import com.eldebex.imfanliao.R;
import service.eldebex.imfanliao.adapter.GiftAdapter;

final class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatActivity activity;

    GiftPageChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
        System.out.println("" + arg0);
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        System.out.println("" + arg0);
    }

    @Override
    public final void onPageSelected(int arg0) {
        GiftAdapter giftAdapter;
        // Page 0 only swaps dots 1 and 2; dots 3 and 4 keep whatever image they had.
        switch (arg0) {
            case 0:
                this.activity.giftDot1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidediantrue));
                this.activity.giftDot2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                return;
            case 1:
                this.activity.giftDot2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidediantrue));
                this.activity.giftDot1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.giftDot3.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.giftDot4.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                // If giftList has 3 or fewer entries, grid 2 gets no new adapter or listener and
                // stays as it was; only the dots change.
                if (this.activity.giftList.size() > 3) {
                    // The third argument names the page as a string, "2" for page index 1. The
                    // adapter is given the whole giftList.
                    giftAdapter = new GiftAdapter(this.activity, this.activity.giftList, "2");
                    this.activity.moreGrid2.setAdapter(giftAdapter);
                    giftAdapter.notifyDataSetChanged();
                    this.activity.moreGrid2.setOnItemClickListener(new GiftPage2ItemClickListener(this));
                    return;
                }
                return;
            case 2:
                this.activity.giftDot3.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidediantrue));
                this.activity.giftDot2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.giftDot1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.giftDot4.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                // Page index 2 needs more than 12 gifts. With 10 gifts, for example, grid 3 is
                // left untouched.
                if (this.activity.giftList.size() > 12) {
                    giftAdapter = new GiftAdapter(this.activity, this.activity.giftList, "3");
                    this.activity.moreGrid3.setAdapter(giftAdapter);
                    giftAdapter.notifyDataSetChanged();
                    this.activity.moreGrid3.setOnItemClickListener(new GiftPage3ItemClickListener(this));
                    return;
                }
                return;
            case 3:
                this.activity.giftDot4.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidediantrue));
                this.activity.giftDot2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.giftDot1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                this.activity.giftDot3.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guidedianfasle));
                // Page index 3 needs more than 20 gifts before grid 4 is filled.
                if (this.activity.giftList.size() > 20) {
                    giftAdapter = new GiftAdapter(this.activity, this.activity.giftList, "4");
                    this.activity.moreGrid4.setAdapter(giftAdapter);
                    giftAdapter.notifyDataSetChanged();
                    this.activity.moreGrid4.setOnItemClickListener(new GiftPage4ItemClickListener(this));
                    return;
                }
                return;
            // Indices outside 0 to 3 change nothing.
            default:
                return;
        }
    }
}
