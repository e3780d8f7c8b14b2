package cn.zenvanix.util;
// SKELETON: replaced by issue 8
public abstract class AutoTask implements Runnable {
}
