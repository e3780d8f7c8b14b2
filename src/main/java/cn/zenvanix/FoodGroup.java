package cn.zenvanix;
// SKELETON: replaced by issue 5
import android.app.ActivityGroup;
public class FoodGroup extends ActivityGroup {
	public static FoodGroup group;
}
