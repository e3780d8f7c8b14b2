package cn.zenvanix;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * 更多食谱的容器：MoreFoodActivity 作为子页面在这里显示，切换餐次时通过 group 的
 * LocalActivityManager 换上另一餐的页面。
 */
@SuppressWarnings("deprecation")
public class FoodGroup extends ActivityGroup {
	public static FoodGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		Intent it = new Intent(this, MoreFoodActivity.class);
		// 把餐次 foodname（zaocan/wucan/wancan/jiacan）交给子页面
		it.putExtras(getIntent());
		Window w = getLocalActivityManager().startActivity("more", it);
		setContentView(w.getDecorView());
	}
}
