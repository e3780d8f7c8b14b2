package cn.zenvanix.util;

/**
 * 交给 ScheduledTask 延时执行的任务，子类在 run() 中写要做的事。
 */
public abstract class AutoTask implements Runnable {

	public abstract void run();
}
