/*
 * Handler that applies background-load results for the hot restaurants screen on the UI thread,
 * choosing by message code. Codes 0 and 1 fill the choice and text lists; 2, 3 and 4 handle the
 * restaurant list after a location load, a next-page load and a first-page reload.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.eldebex.imfanliao.adapter.ChoiceAdapter;
import com.eldebex.imfanliao.adapter.TextListAdapter;
import com.eldebex.imfanliao.listview.AroundAdapter;

final class HotResHandler extends Handler
{
    final HotResActivity hotResActivity;

    HotResHandler( final HotResActivity activity )
    {
        hotResActivity = activity;
    }

    public final void handleMessage( final Message msg )
    {
        if ( msg.what == 0 )
        {
            for ( int i = 0; i < hotResActivity.memos.size(); ++i )
            {
                // Each memo text is logged under the tag name before the adapter is built.
                Log.v( "name", hotResActivity.memos.get( i ).getMemo() );
            }

            hotResActivity.choiceAdapter = new ChoiceAdapter( hotResActivity, hotResActivity.memos );
            hotResActivity.choiceListView.setAdapter( hotResActivity.choiceAdapter );
        }

        // These checks are separate ifs, but a message has one code, so at most one branch runs
        // per message.
        if ( msg.what == 1 )
        {
            hotResActivity.textAdapter = new TextListAdapter( hotResActivity, hotResActivity.textItems );
            hotResActivity.textListView.setAdapter( hotResActivity.textAdapter );
        }

        if ( msg.what == 2 )
        {
            hotResActivity.loadingDialog.dismiss();

            // Both branches build the same adapter, so an empty result still replaces the old
            // list; only the empty case adds a toast.
            if ( hotResActivity.restList.size() == 0 )
            {
                Toast.makeText( hotResActivity, "没有找到餐厅", 1 ).show();
                hotResActivity.aroundAdapter = new AroundAdapter( hotResActivity.self, hotResActivity.restList );
                hotResActivity.listView.setAdapter( hotResActivity.aroundAdapter );
            }
            else
            {
                hotResActivity.aroundAdapter = new AroundAdapter( hotResActivity.self, hotResActivity.restList );
                hotResActivity.listView.setAdapter( hotResActivity.aroundAdapter );
            }
        }
        else if ( msg.what == 3 )
        {
            // Code 3 keeps the existing adapter, since the next-page loader does not replace
            // restList, and only notifies it of the change.
            hotResActivity.aroundAdapter.notifyDataSetChanged();

            HotResActivity.refreshListState( hotResActivity );
        }
        else if ( msg.what == 4 )
        {
            hotResActivity.aroundAdapter = new AroundAdapter( hotResActivity.self, hotResActivity.restList );
            hotResActivity.listView.setAdapter( hotResActivity.aroundAdapter );

            hotResActivity.aroundAdapter.notifyDataSetChanged();

            HotResActivity.refreshListState( hotResActivity );
        }
    }
}
