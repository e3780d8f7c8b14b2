/*
 * Tool menu: a grid of nine entries, each showing an icon and a name. The adapter takes these from
 * two parallel arrays by position, and the click handler maps the same position to a tool screen.
 * The order of imgs, names and the switch cases must stay aligned, or a tile will open a different
 * tool from the one it shows.
 */
package cn.zenvanix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class MyTools extends MainHealth {

	public static MyTools instance = null;
	
	GridView mGrid = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_tools);
		HealthApplication.getInstance().addActivity(this);
		mGrid = (GridView) findViewById(R.id.GridView1);
		mGrid.setAdapter(new MyAdapter(this));
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View v,
					int position, long id) {
				Intent it = null;
				// Cases 0 to 8 follow the same order as imgs and names, one case per tile.
				switch (position) {
				
				case 0:// 三围自测
					it = new Intent(MyTools.this, ToolsSanwei.class);
					break;
				case 1:// 体脂肪率
					it = new Intent(MyTools.this, ToolsFat.class);
					break;
				case 2:// 减肥食谱
					it = new Intent(MyTools.this, ToolsFood.class);
					break;
				case 3:// 标准摄入
					it = new Intent(MyTools.this, ToolsBiaozhun.class);
					break;
				case 4:// 增值服务
					it = new Intent(MyTools.this, ToolsZengzhi.class);
					break;
				case 5:// 每日热量
					it = new Intent(MyTools.this, Tool.class);
					break;
				case 6:// 减肥测试
					it = new Intent(MyTools.this, FatTestGuid.class);
					break;
				case 7:// 减肥提醒
					it = new Intent(MyTools.this, ToolsAlarm.class);
					break;
				case 8:// 体重指数
					it = new Intent(MyTools.this, ToolsBmi.class);
					break;	
				}
				startActivity(it);
			}

		});
	}

	/**
	 * Serves the grid's tiles from the outer class's imgs and names arrays.
	 */
	class MyAdapter extends BaseAdapter {
		private Context mContext;

		public MyAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			// The count comes from imgs alone; getView reads names at the same index, so names
			// must be at least as long.
			return imgs.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vhand;
			// The first time, it inflates the tile and caches its two child views in a ViewHolder
			// stored as the tag. Recycled tiles reuse the cached views, skipping the findViewById
			// calls.
			if (convertView == null) {
				vhand = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.my_tools_item, null);
				vhand.face = (ImageView) convertView.findViewById(R.id.tool_face);
				vhand.name = (TextView) convertView.findViewById(R.id.tool_name);
				convertView.setTag(vhand);
			} else {
				vhand = (ViewHolder) convertView.getTag();
			}
			vhand.face.setImageResource(imgs[position]);
			vhand.name
					.setText(names[position]);
			return convertView;
		}
	}

	/**
	 * Icon resources in tile order, which must match names and the click switch.
	 */
	private Integer[] imgs = { R.drawable.tools_sanwei, R.drawable.tools_fat,
			R.drawable.tools_food, R.drawable.tools_hot, R.drawable.tools_pay,
			R.drawable.tools_perhot, R.drawable.tools_test,R.drawable.tools_tip,
			R.drawable.tools_weight};

	private String[] names = { "三围自测", "体脂肪率", "减肥食谱", "标准摄入", "增值服务",
			"每日热量", "减肥测试", "减肥提醒", "体重指数" };

	public final class ViewHolder {
		public ImageView face;
		public TextView name;
	}
}
