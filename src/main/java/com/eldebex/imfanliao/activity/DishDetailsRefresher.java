/*
 * Runnable that loads the next page of comments into the existing adapter rather than building a
 * new one.
 */
package com.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.util2.ListViewUtil;

final class DishDetailsRefresher implements Runnable
{
    final DishDetails dishDetails;

    DishDetailsRefresher( final DishDetails activity )
    {
        dishDetails = activity;
    }

    public final void run()
    {
        ++dishDetails.pageNumber;

        // pageNumber is raised first, so a run after page 1 requests page 2.
        dishDetails.parseComments(dishDetails.dishId, dishDetails.pageNumber );

        dishDetails.commentAdapter.notifyDataSetChanged();
        ListViewUtil.setListViewHeightBasedOnChildren( dishDetails.commentListView );

        dishDetails.stopRefreshAndLoad();
    }
}
