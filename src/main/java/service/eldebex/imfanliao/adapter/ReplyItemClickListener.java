package service.eldebex.imfanliao.adapter;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.v2.model.TrendsComment;

import service.eldebex.imfanliao.activity.TrendsActivity;

/**
 * Opens a reply dialog at the bottom of the screen when a comment row is tapped. The constructor's
 * trendPosition is the trend's index in the owning adapter, not the tapped comment's index.
 */
final class ReplyItemClickListener implements AdapterView.OnItemClickListener
{
		final TrendsAdapter owner;
		
		private int trendPosition;
		
		public ReplyItemClickListener(TrendsAdapter trendsAdapter, int trendPosition)
		{
			this.owner = trendsAdapter;
			
			this.trendPosition =  trendPosition;
		}

		/**
		 * The position parameter picks the tapped comment; trendPosition is the trend index passed
		 * on to ReplySubmitListener.
		 */
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// Only comments written by other users can be replied to
			if (!((TrendsComment) parent.getItemAtPosition(position)).getCommentUserId().equals(owner.userId))
			{
				// Each tap replaces owner.replyDialog with a new dialog built on the parent of
				// TrendsActivity.instance when it has one, else on the adapter context.
				this.owner.replyDialog = new Dialog(TrendsActivity.instance.getParent() != null ? TrendsActivity.instance.getParent() : this.owner.context, R.style.MyDialog1);

				this.owner.replyDialog.setContentView(R.layout.dialog_submit);
			
				Window window = this.owner.replyDialog.getWindow();
			
				WindowManager.LayoutParams lp = window.getAttributes();
			
				window.setGravity(Gravity.BOTTOM);
				
				DisplayMetrics metrics = new DisplayMetrics();
				
				TrendsActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
				// Stretches the dialog to the full display width, measured from the TrendsActivity
				// window.
				lp.width = metrics.widthPixels;
			
				window.setAttributes(lp);
			
				Button dialogSubmitButton = (Button)this.owner.replyDialog.findViewById(R.id.dialog_submit_button);
			
				EditText dialogSubmitEdit = (EditText)this.owner.replyDialog.findViewById(R.id.dialog_submit_edit);
				
				dialogSubmitEdit.requestFocus();
				
				dialogSubmitEdit.setHint("回复 "+((TrendsComment) parent.getItemAtPosition(position)).getNickName()+" :");
			
				dialogSubmitButton.setOnClickListener(new ReplySubmitListener(this.owner, dialogSubmitEdit, this.trendPosition, ((TrendsComment) parent.getItemAtPosition(position)).getCommentId(), ((TrendsComment) parent.getItemAtPosition(position)).getNickName()));

		        this.owner.replyDialog.show();
			}
		}
}
