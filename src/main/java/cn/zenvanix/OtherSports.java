/*
 * Displays a fixed list of sports. Each row shows a picture, a name and an approximate calorie
 * figure for thirty minutes. onCreate inflates the layout and attaches Myadapter, which reads the
 * two parallel arrays below by row position and reuses row views through ViewHolder tags.
 */
package cn.zenvanix;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class OtherSports extends MainHealth {
	ListView sports;
	/**
	 * Each row is {display name, calorie text}, and row i pairs with imgs[i], so both arrays must
	 * keep the same length and order.
	 */
	String[][] datalist={
			{"爬楼梯","30分钟≈137千卡能量"},
			{"散　步","30分钟≈79千卡能量"},
			{"快　走","30分钟≈96千卡能量"},
			{"跳　绳","30分钟≈403千卡能量"},
			{"篮　球","30分钟≈318千卡能量"},
			{"足　球","30分钟≈273千卡能量"},
			{"慢　跑","30分钟≈198千卡能量"},
			{"游　泳","30分钟≈181千卡能量"}
		};
		int[] imgs = {
				R.drawable.recommend_stairs,
				R.drawable.recommend_slow_walk,
				R.drawable.recommend_quick_walk,
				R.drawable.recommend_rope_jump,
				R.drawable.recommend_basketball,
				R.drawable.recommend_football,
				R.drawable.recommend_jogging,
				R.drawable.recommend_swimming
				};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.other_sports);
		sports = (ListView)findViewById(R.id.sports);
	    sports.setAdapter(new Myadapter(OtherSports.this));  		
	  		
	}
	public class Myadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public Myadapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		public int getCount() {
			// The row count comes from imgs, so a datalist shorter than imgs would throw when
			// getView indexes it.
			return imgs.length;
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder hand = null;
	    	// A recycled row already carries its ViewHolder in its tag, so the child view lookups
	    	// run only when a row is first inflated.
	    	if(convertView==null)
	    	{
	    		hand = new ViewHolder();
	    		convertView = mInflater.inflate(R.layout.list_item_sport, null);
	    		hand.spimg = (ImageView)convertView.findViewById(R.id.spimg);
	    		hand.spname = (TextView)convertView.findViewById(R.id.spname);
	    		hand.sphot = (TextView)convertView.findViewById(R.id.sphot);
	    		convertView.setTag(hand);
	    	}
	    	else
	    	{
	    		hand = (ViewHolder) convertView.getTag();
	    	}		
	    	hand.spimg.setImageResource(imgs[position]);
	    	hand.spname.setText(datalist[position][0]);	    

			hand.sphot.setText(datalist[position][1]);					    
				    
	    	return convertView;
		}
	}
	public class ViewHolder {
		ImageView spimg;
		TextView  spname;
		TextView  sphot;
	}
	
}
