/*
 * Holder built once per rec_item row: the constructor looks up the face image and four text views,
 * and the getters hand them back so a recycled row can be refilled without calling findViewById
 * again.
 */
package cn.zenvanix.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvanix.R;

/**
 * 推荐列表一行（rec_item）中的控件，随行缓存，省去重复查找。
 */
public class RecItem {
	private final ImageView face;
	private final TextView title, tid, addtime, content;

	public RecItem(View row) {
		face = (ImageView) row.findViewById(R.id.face);
		title = (TextView) row.findViewById(R.id.title);
		tid = (TextView) row.findViewById(R.id.tid);
		addtime = (TextView) row.findViewById(R.id.addtime);
		content = (TextView) row.findViewById(R.id.content);
	}

	public ImageView getFace() {
		return face;
	}

	public TextView getTitle() {
		return title;
	}

	public TextView getTid() {
		return tid;
	}

	public TextView getAddtime() {
		return addtime;
	}

	public TextView getContent() {
		return content;
	}
}
