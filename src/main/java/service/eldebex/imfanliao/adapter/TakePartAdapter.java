/*
 * Lists the participants of an activity. Each row shows a ShareBrief's picture, content, id,
 * shortened time and gender icon, plus a status button. Rows of type "5" show a fixed agreed
 * state. Other rows get an AgreeClickListener that starts the agree request. currentUserId and
 * activityName must be set before any tap, because AgreeThread reads them for its message.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader;
import com.eldebex.imfanliao.v2.model.ShareBrief;

import java.util.List;

public final class TakePartAdapter extends BaseAdapter {
	Context context;
	List items;
	private LayoutInflater inflater;
	public String currentUserId;
	public String activityName;
	/**
	 * The status button's default label and background, as inflated from the layout, kept so that
	 * recycled rows can be restored.
	 */
	private CharSequence statusText;
	private Drawable.ConstantState statusBackground;

	public TakePartAdapter(Context context, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		TakePartViewHolder holder;
		if (convertView == null) {
			// A new row is inflated once and its views are stored in the holder tag. Recycled rows
			// reuse both.
			holder = new TakePartViewHolder(this);
			convertView = inflater.inflate(R.layout.takepartindetal, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.titleView = (TextView) convertView.findViewById(R.id.chatdetail_title);
			holder.genderView = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.whereView = (ImageView) convertView.findViewById(R.id.imageView3);
			holder.nameView = (TextView) convertView.findViewById(R.id.textView2);
			holder.distanceView = (TextView) convertView.findViewById(R.id.textView3);
			holder.agreeButton = (Button) convertView.findViewById(R.id.button1);
			holder.statusButton = (Button) convertView.findViewById(R.id.button2);
			// Captured only from the first freshly inflated row, before any binding changes the
			// button, so it holds the layout default.
			if (statusText == null) {
				statusText = holder.statusButton.getText();
				Drawable background = holder.statusButton.getBackground();
				statusBackground = background == null ? null : background.getConstantState();
			}
			holder.dateView = (TextView) convertView.findViewById(R.id.textView4);
			convertView.setTag(holder);
		} else {
			holder = (TakePartViewHolder) convertView.getTag();
		}

		ImageLoader imageLoader = new ImageLoader(context);

		// An avatar path that is null or empty falls back to the built-in head image.
		if (((ShareBrief) this.items.get(position)).getNickName() != null
				&& !((ShareBrief) this.items.get(position)).getNickName().equals("")) {
			imageLoader
					.display(ApiClient.downloadUrl + ((ShareBrief) this.items.get(position)).getNickName(),
							holder.avatarView);
		} else {

			holder.avatarView.setBackgroundResource(R.drawable.head);
			holder.avatarView.setImageResource(R.drawable.head);
			holder.avatarView.setImageDrawable(
					holder.avatarView.getResources().getDrawable(R.drawable.head));
		}

		holder.titleView.setText(((ShareBrief) this.items.get(position))
				.getContent());
		holder.nameView.setText(((ShareBrief) this.items.get(position)).getId());
		// Drops the time's last two characters, so a 10-character time shows its first 8.
		holder.dateView.setText(
				((ShareBrief) this.items.get(position)).getTime().substring(0,
						((ShareBrief) this.items.get(position)).getTime().length() - 2));

		// "0" picks the female icon and any other value picks the male one.
		if (((ShareBrief) this.items.get(position)).getPics().equals("0")) {
			holder.genderView.setImageResource(R.drawable.icon_female);
		} else {
			holder.genderView.setImageResource(R.drawable.icon_male);
		}

		holder.whereView.setImageResource(R.drawable.where);
		// Both branches set text, background and listener, because a recycled row may still carry
		// the other state from its previous item.
		if (((ShareBrief) this.items.get(position)).getType().equals("5")) {
			holder.statusButton.setText("已同意");
			holder.statusButton.setBackgroundResource(R.drawable.alreadytakepartin);
			holder.statusButton.setOnClickListener(null);
		} else {
			holder.statusButton.setText(statusText);
			// newDrawable gives each row its own drawable built from the cached state.
			holder.statusButton.setBackgroundDrawable(
					statusBackground == null ? null : statusBackground.newDrawable(context.getResources()));
			// The listener holds this position, so it is replaced on every bind.
			holder.statusButton.setOnClickListener(new AgreeClickListener(this, position));
		}
	    return convertView;
    }
}
