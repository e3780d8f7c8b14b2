package cn.zenvanix.util;
// SKELETON: replaced by issue 8
public class ScheduledTask {
	public static void addDelayTask(AutoTask task, long ms) {}
}
