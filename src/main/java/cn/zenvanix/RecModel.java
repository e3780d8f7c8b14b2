package cn.zenvanix;

/**
 * One recommended article.
 */
public class RecModel {
	private int tid;
	private String title;
	private String content;
	private String addtime;
	private String bigface;
	private String t_img;

	public int getTid() {
		return tid;
	}
	public void setTid(int tid) {
		this.tid = tid;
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
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getBigface() {
		return bigface;
	}
	public void setBigface(String bigface) {
		this.bigface = bigface;
	}
	public String getT_img() {
		return t_img;
	}
	public void setT_img(String t_img) {
		this.t_img = t_img;
	}
}
