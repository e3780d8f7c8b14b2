package cn.zenvanix;
// SKELETON: replaced by issue 6
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
public class AlarmReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {}
}
