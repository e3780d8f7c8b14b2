/*
 * Plain data holder for one course of a plan: a cid, a title and a content string, each read and
 * written through its own getter and setter.
 */
package cn.zenvanix.ui;

/**
 * One training course of a plan.
 */
public class Course {
	private String cid;
	private String title;
	private String content;

	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
