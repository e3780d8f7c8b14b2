/*
 * Runs AutoTask instances after a delay on one shared daemon thread named ScheduledTask, so two
 * tasks never run at the same time.
 */
package cn.zenvanix.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 后台定时器：任务在一个后台线程上延时执行，要动界面的任务自己切回 UI 线程。
 */
public class ScheduledTask {

	private static final ScheduledExecutorService scheduler = Executors
			.newSingleThreadScheduledExecutor(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "ScheduledTask");
					t.setDaemon(true);
					return t;
				}
			});

	/** ms 毫秒后执行 task */
	public static void addDelayTask(AutoTask task, long ms) {
		scheduler.schedule(task, ms, TimeUnit.MILLISECONDS);
	}
}
