package cn.zenvanix.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvanix.R;

/**
 * 推荐列表一行（rec_item）中的控件，随行缓存，省去重复查找。
 */
public class RecItem {
	private View baseView;
	private ImageView face;
	private TextView title, tid, addtime, content;

	public RecItem(View row) {
		baseView = row;
	}

	public ImageView getFace() {
		if (face == null) {
			face = (ImageView) baseView.findViewById(R.id.face);
		}
		return face;
	}

	public TextView getTitle() {
		if (title == null) {
			title = (TextView) baseView.findViewById(R.id.title);
		}
		return title;
	}

	public TextView getTid() {
		if (tid == null) {
			tid = (TextView) baseView.findViewById(R.id.tid);
		}
		return tid;
	}

	public TextView getAddtime() {
		if (addtime == null) {
			addtime = (TextView) baseView.findViewById(R.id.addtime);
		}
		return addtime;
	}

	public TextView getContent() {
		if (content == null) {
			content = (TextView) baseView.findViewById(R.id.content);
		}
		return content;
	}
}
