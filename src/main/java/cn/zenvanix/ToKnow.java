/*
 * Shows a six-image guide with only three ImageViews in a ViewFlipper, changing image on
 * horizontal flings. curPage tracks the image index 0–5 while the flipper's displayed child cycles
 * 0–2. After each fling, readdView schedules a UI-thread task 500 ms later that updates the dots,
 * loads the previous and next images into the neighbouring children, and clears cached bitmaps for
 * the other three images. Bitmaps come from FilpperUtil and are cached as weak references in
 * bitmapCacheMap.
 */
package cn.zenvanix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.zenvanix.util.AutoTask;
import cn.zenvanix.util.FilpperUtil;
import cn.zenvanix.util.ScheduledTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ToKnow extends Activity implements GestureDetector.OnGestureListener {
	ViewFlipper flipper;//  ViewFlipper容器，控制当前的动画切换view
	private GestureDetector detector;//  GestureDetector用来对手势进行监听
	/** 最小滑动距离常量 */
	private static final int FLING_MIN_DISTANCE = 100;
	
	/** 引导图片的顺序 */
	int[]drawimg={R.drawable.tokonw01,R.drawable.tokonw02,R.drawable.tokonw03,R.drawable.tokonw04,R.drawable.tokonw05,R.drawable.tokonw06};
	/** 引导图片的名称 */
	private List<String> URLList = null;
	/** 显示图片的ImageView集 */
	private List<ImageView> flipperViews = new ArrayList<ImageView>();
	/** 将BitMap弱引用放入一个Map里 */
	public ConcurrentHashMap<String, WeakReference<Bitmap>> bitmapCacheMap = new ConcurrentHashMap<String, WeakReference<Bitmap>>();
	/** 图片管理类 */
	public FilpperUtil fu;
	/** 将小点存入集合 */
	private List<ImageView> ivs = new ArrayList<ImageView>();
	/** 记录当前的点 */
	private int curPage;
	public void onCreate(Bundle savedInstanceState) {// 覆写OnCreat()
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toknow);
		fu = new FilpperUtil(ToKnow.this);
		flipper = (ViewFlipper)findViewById(R.id.viewflipper2);
		init();
		detector = new GestureDetector(this);//  创建手势检测器

		//选择点
		ImageView tip01=(ImageView) findViewById(R.id.dt1);
		ImageView tip02=(ImageView) findViewById(R.id.dt2);
		ImageView tip03=(ImageView) findViewById(R.id.dt3);
		ImageView tip04=(ImageView) findViewById(R.id.dt4);
		ImageView tip05=(ImageView) findViewById(R.id.dt5);
		ImageView tip06=(ImageView) findViewById(R.id.dt6);
		
		ivs.add(tip01);
		ivs.add(tip02);
		ivs.add(tip03);
		ivs.add(tip04);
		ivs.add(tip05);
		ivs.add(tip06);
		//默认第一个点选中
		ivs.get(0).setEnabled(false);
	}
	public void init(){
		// Only three views hold images; readdView rotates the six images through them, starting
		// with images 0, 1 and 2 in children 0, 1 and 2.
		for (int i = 0; i < 3; i++) {
			ImageView image = new ImageView(this);
			flipperViews.add(image);
		}
		//图片名称
		URLList = new ArrayList<String>();
		URLList.add("tokonw01");
		URLList.add("tokonw02");
		URLList.add("tokonw03");
		URLList.add("tokonw04");
		URLList.add("tokonw05");
		URLList.add("tokonw06");
		for (int i = 0; i < flipperViews.size(); i++) {
			flipperViews.get(i).setBackgroundDrawable(fu.getcutBitmap(URLList.get(i), bitmapCacheMap));
			flipperViews.get(i).setScaleType(ImageView.ScaleType.FIT_XY);
			flipper.addView(flipperViews.get(i), new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Fills the neighbours at once: with curPage 0 on child 0, child 2 gets image 5 so a
		// backward fling from the start shows the last image.
		readdView();//读取,并显示图片
	}
	private void readdView() {
		ScheduledTask.addDelayTask(new AutoTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// point and postion are the previous and next image around curPage,
						// wrapping over six; curpoint and curpostion are the previous and next
						// child around curId, wrapping over three. For example, curPage 5 on child
						// 2 puts image 0 into child 0 and image 4 into child 1.
						int curId = flipper.getDisplayedChild();// ViewFlipper中放着,3个ImageView,当前显示的ImageView
						int point = curPage - 1;
						int postion = (curPage + 1);
						int curpoint = curId - 1;
						int curpostion = curId + 1;
						if (point < 0) {
							point = URLList.size()-1;
						}
						if (postion > URLList.size()-1) {
							postion = 0;
						}
						if (curpostion > 2) {
							curpostion = 0;
						}
						if (curpoint < 0) {
							curpoint = 2;
						}
						//调用换点方法
						dotChange(curPage);
						flipper.getChildAt(curpostion).setBackgroundDrawable(fu.getcutBitmap(URLList.get(postion),bitmapCacheMap));
						flipper.getChildAt(curpoint).setBackgroundDrawable(fu.getcutBitmap(URLList.get(point),bitmapCacheMap));
						Log.d("forTag", " curId : " + curId);
						// Keeps in cache only the current image and its two neighbours; at curPage
						// 0 images 5, 0 and 1 stay.
						for (int i = 0; i < URLList.size(); i++) {
							if (i != point) {
								if (i != curPage) {
									if (i != postion) {
										fu.clearsingleCache(URLList.get(i),bitmapCacheMap);
									}
								}
							}
						}
					}
				});
			}
		}, 500);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {//覆写onTouchEvent()，将事件传递给手势检测器
		// Passes every touch reaching the activity to the detector, which calls back onFling.
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,//  覆写手势动作检测的方法onFling()
			float velocityY) {
		boolean result = false;
		// Left swipe: the start x exceeds the end x by more than FLING_MIN_DISTANCE.
		if((e1.getX() - e2.getX()) > FLING_MIN_DISTANCE && flipper.getDisplayedChild() != 6){//向左划屏效果动画
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_left_out));
			flipper.showNext();
			curPage ++;
			if (curPage >= URLList.size()) {
				curPage = 0;
			}
			// Scheduled after showNext so the task reads the newly displayed child.
			readdView();
			result = true;
		}else if((e1.getX()-e2.getX())<-FLING_MIN_DISTANCE){//向右划屏效果动画
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_right_out));
			flipper.showPrevious();
			curPage --;
			if (curPage < 0) {
				curPage = URLList.size()-1;
			}
			readdView();
			result = true;
		}
		return result;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	/**
	 * 换点方法，当前的点设为不可点击，并更换各点图片
	 * @param index 当前页的序号
	 */
	private void dotChange(int index){
		// Marks the current dot disabled with the large image and resets all others, so exactly
		// one dot shows as current when index is 0–5.
		for (int i = 0; i < ivs.size(); i++) {
			if (i == index) {
				ivs.get(i).setEnabled(false);
				ivs.get(i).setImageResource(R.drawable.da);
			}else {
				ivs.get(i).setEnabled(true);
				ivs.get(i).setImageResource(R.drawable.xiao);
			}
		}
	}
}
