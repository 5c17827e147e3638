/*
 * Runnable that rebuilds the comment list adapter from the activity's comments and then ends the
 * refresh and load-more indicators.
 */
package com.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.adapter.CommentAdapter;

final class DishDetailsAdapterUpdater implements Runnable
{
    final DishDetails dishDetails;

    DishDetailsAdapterUpdater( final DishDetails activity )
    {
        dishDetails = activity;
    }

    public final void run()
    {
        ++dishDetails.refreshCount;
        // pageOffset is set to the incremented refreshCount, so after the first run both are 1.
        dishDetails.pageOffset = dishDetails.refreshCount;

        dishDetails.commentAdapter = new CommentAdapter( dishDetails.context, dishDetails.comments );
        dishDetails.commentListView.setAdapter( dishDetails.commentAdapter );

        dishDetails.stopRefreshAndLoad();
    }
}
