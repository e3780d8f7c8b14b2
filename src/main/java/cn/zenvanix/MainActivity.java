/*
 * Builds a five-tab bottom navigation on a TabHost, where each tab is a TabView (icon over text)
 * whose content is an Intent for the activity listed in getMyTabList. Tabs are tagged "1" to "5"
 * by position, and the change listener uses tag minus one to pick icons from the tab_icon_on and
 * tab_icon_off arrays, so those arrays must follow the order of getMyTabList. tabViewTagPrev
 * remembers the highlighted tab so the next switch can restore its default background and off
 * icon. dispatchKeyEvent turns Back into an exit confirmation.
 */
package cn.zenvanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends TabActivity 
{    
	/* 标签容器 */
    TabHost mHost;
    /* 背景 */
    private Drawable selectBackground, selectBackDef;
	/* 上一个选中的标签 */
    private String tabViewTagPrev = null;
	/* 标签 */
    private Map<String, TabView> tabViewMap = new HashMap<String, TabView>();
    
    // 对话框
  	protected void dialog() {
  		// 设置对话框方式
  		AlertDialog.Builder builder = new AlertDialog.Builder(this);
  		// 对话框内容
  		builder.setMessage("确认退出薄荷体重管理了吗？");
  		// 对话框标题
  		builder.setTitle("提示");

  		// Confirming calls the superclass finish directly on MainActivity, which closes the tab
  		// container.
  		builder.setPositiveButton("确认",
  				new android.content.DialogInterface.OnClickListener() {
  					public void onClick(DialogInterface dialog, int which) {
  						dialog.dismiss();
  						MainActivity.super.finish();
  					}
  				});
  		builder.setNegativeButton("取消",
  				new android.content.DialogInterface.OnClickListener() {
  					public void onClick(DialogInterface dialog, int which) {
  						dialog.dismiss();
  					}
  				});
  		AlertDialog	alertDialog = builder.create();
  		alertDialog.show();
  	}
    
	/**
	 * Assigned in onCreate, so it refers to the most recently created MainActivity.
	 */
	public static MainActivity instance = null;

	/* 返回键（标签页中按下也先到这里）确认退出 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN opens the dialog, so the matching ACTION_UP does not open a second one.
		// Returning true consumes the key so the default Back handling never runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	instance=this;
    	super.onCreate(savedInstanceState);
    	
        /* 去掉标题栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab);
        
        mHost = getTabHost();
        selectBackground = getResources().getDrawable(R.drawable.nav_bg_line); /* 设置点击形状 */
        selectBackDef = getResources().getDrawable(R.drawable.nav_bg_def); /* 正常显示形状 */
        
        // Runs after both drawables are loaded, because TabView's constructor reads selectBackDef
        // from the enclosing activity.
        initTabHost();
    }
    
    /* 初始化设置 */
    private void initTabHost() 
    {
        // Incremented before use, so tags start at "1". This 1-based numbering is why the listener
        // subtracts one when indexing the icon arrays.
        int index = 0;
        String defaultTag = null;
        TabView defaultTabView = null;
        
        List<MyTab> myTabList = getMyTabList();
        
        for (MyTab myTab : myTabList) {
        	index ++;
        	String tag = Integer.toString(index);
        	
			TabView tabView = new TabView(this, myTab.icon, myTab.text);
			TabSpec tabSpec = mHost.newTabSpec(tag).setIndicator(tabView);
			
			tabSpec.setContent(new Intent(this, myTab.activity));
			
        	tabViewMap.put(tag, tabView);
        	mHost.addTab(tabSpec);
        	
        	// Only the first tab is captured. The listener is attached after all tabs are added,
        	// so the initial selection never reaches it, and the block at the end highlights this
        	// tab by hand.
        	if (defaultTag == null) {
        		defaultTag = tag;
        		defaultTabView = tabView;
			}
		}
        
        /* 标签切换事件处理，设置背景图片*/
        mHost.setOnTabChangedListener(new OnTabChangeListener() {
			public void onTabChanged(String tabId) 
			{
				//获取前一个标签
				if (null != tabViewTagPrev) 
				{
					TabView tvPrev = tabViewMap.get(tabViewTagPrev);
					if (null != tvPrev) 
					{
						/* 标签的背景图片设置 */
						tvPrev.setBackgroundDrawable(selectBackDef);
						
						/* 标签 图标 设置 */
						TypedArray typedArray = getResources().obtainTypedArray(R.array.tab_icon_off);
						// Tag "3" maps to index 2, the third entry of tab_icon_off.
						tvPrev.imageView.setImageDrawable(typedArray.getDrawable(Integer.parseInt(tabViewTagPrev) - 1));
						typedArray.recycle();
					}
				}
				
				//设置当前选中的标签背景
				TabView tv = tabViewMap.get(tabId);
				if (null != tv) 
				{
				    tv.setBackgroundDrawable(selectBackground);
					/* 标签 图标 设置 */
				    TypedArray typedArray = getResources().obtainTypedArray(R.array.tab_icon_on);
				    tv.imageView.setImageDrawable(typedArray.getDrawable(Integer.parseInt(tabId) - 1));
				    typedArray.recycle();
				}
				// Recorded after both updates, so the next change knows which tab to reset.
				tabViewTagPrev = tabId;
			}
        });
        
        // defaultTag stays null only when getMyTabList is empty.
        if (null != defaultTag) 
        {
			// Only the background is set here. The first tab already uses an on-style icon from
			// getMyTabList, so it already looks selected.
			defaultTabView.setBackgroundDrawable(selectBackground);
			tabViewTagPrev = defaultTag;
		}
	}
    
    /* 自定义 tab 项 */
    private class TabView extends LinearLayout 
    {
        /* 显示的图片 */
        private ImageView imageView;
        /* 显示的文字 */
        private TextView textView;
        
        /* 图片id，文本*/
		public TabView(Context c, int iconId, String text) 
		{
			// Non-static inner class: it uses the outer activity's resources and selectBackDef, so
			// it can only be built from a live MainActivity.
			super(c);
			/* 布局 */
			setOrientation(LinearLayout.VERTICAL);
			setGravity(Gravity.CENTER);
			//背景图片
			setBackgroundDrawable(selectBackDef);

			/* 图片居中 */
			imageView = new ImageView(c);
			imageView.setImageDrawable(getResources().getDrawable(iconId)); /* 标签 图标 设置 */
			imageView.setBackgroundColor(Color.TRANSPARENT);
			addView(imageView);  
			
			/* 文字居中 */
			textView = new TextView(c);
			textView.setText(text);  /* 标签 文字 设置 */
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER);
			
			addView(textView);
		}
	}
    
    /* 标签列表 */
    public List<MyTab> getMyTabList() 
    {
    	List<MyTab> myTabList = new ArrayList<MyTab>();
		myTabList.add(new MyTab(R.drawable.nav_tips_on, getString(R.string.fatplan), MyPlan.class));
		myTabList.add(new MyTab(R.drawable.nav_recommend_off, getString(R.string.title_list), Recommend.class));
		myTabList.add(new MyTab(R.drawable.nav_tools_off, getString(R.string.title_tool), MyTools.class));
		myTabList.add(new MyTab(R.drawable.nav_plan_off, getString(R.string.title_plan), Plan.class));
		myTabList.add(new MyTab(R.drawable.nav_member_off, getString(R.string.title_home), MyHome.class));
		
		return myTabList;
	}
    
    /**
     * Plain holder for one tab's icon resource, label and target activity class; read only by
     * initTabHost.
     */
    public class MyTab
    {
		private int icon;   /* 图片 */
		private String text;  /* 对象Tab中显示的文字 */
		private Class<? extends Activity> activity;  /* 标签对象Tab显示的具体内容 */
		
		public MyTab(int icon, String text, Class<? extends Activity> activity) {
			this.icon = icon;
			this.text = text;
			this.activity = activity;
		}
	}
}
