/*
 * Shows a swipeable pager of notice items fetched as JSON over HTTP, and checks whether the
 * installed version name matches one fetched from the server, offering an update dialog if not.
 * Network calls run on a plain thread or a five-thread pool, and each result is posted as a
 * Message to MyHandler, which parses it and builds pages on the main thread. jsonPares refills the
 * shared static newsIdList and moves since_id to the last item's tid. setNewsId then inflates one
 * page per item and appends it to views, which the adapter pages through. setPrimaryItem starts
 * the first load and asks for more as the user reaches the last page.
 */
package cn.zenvanix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvanix.util.CustomerHttpClient;
import cn.zenvanix.util.GetTimeUtil;
import cn.zenvanix.util.LoadImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tips extends MainHealth {
    /**
     * Message what code for a page of notice JSON; code 1 carries the version check result
     * instead.
     */
    protected static final int MSGWHAT = 0;
    public static Tips instance = null;
    /**
     * Pages in display order; getCount, instantiateItem and destroyItem all index into this list,
     * and setNewsId only ever appends to it.
     */
    final ArrayList<View> views = new ArrayList<View>();
    /**
     * Position from the previous setPrimaryItem call, so getMoreData fires once per newly reached
     * position rather than on every call.
     */
    int itemPosition = 0;
    /**
     * cVersion is the installed versionName and nVersion the raw response text from vurl;
     * MyHandler compares them with equals.
     */
    String cVersion, nVersion;
    // 获取最新公告
    String url = "http://www.tips-app.example/index.php?ctl=android&act=get_notes";
    // 获取新版本url
    String vurl = "http://www.tips-app.example/index.php?ctl=android&act=get_newversion";

    ViewPagerAdapter pagerAdapter;
    int max_id = 1;
    /**
     * Paging cursor sent with each request; jsonPares sets it to the tid of the last parsed item.
     */
    int since_id = 1;
    protected TextView sort;
    private ViewPager mViewPager;

    /**
     * Static and reused: each parse clears it, so it holds only the most recent page of items.
     */
    protected static ArrayList<News> newsIdList; // 存放资讯列表
    protected LoadImage loadImg;

    // 固定5个线程来执行任务
    private ExecutorService executorService = Executors.newFixedThreadPool(5);

    /**
     * Created while the activity is constructed on the main thread, so it runs there; background
     * fetches post through it and all list and view changes happen on that thread.
     */
    MyHandler myhandler = new MyHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HealthApplication.getInstance().addActivity(this);
        setContentView(R.layout.main_tab_tips);

        loadImg = new LoadImage();

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        sort = (TextView) findViewById(R.id.sort);

        // When offline only a toast is shown: no version check runs and no adapter is attached, so
        // pagerAdapter stays null.
        if (!isNetworkConnected(this)) {
            Toast.makeText(this, "您的网络连接已中断", Toast.LENGTH_LONG).show();
        } else {
            // Read before checkVersion starts, because the handler compares cVersion with the
            // fetched value.
            cVersion = getVersion();
            checkVersion();

            pagerAdapter = new ViewPagerAdapter(this);
            mViewPager.setAdapter(pagerAdapter);

            // Starts empty, so setNewsId adds no pages here; pages appear only after a fetch is
            // parsed.
            newsIdList = new ArrayList<News>();
            pagerAdapter.setNewsId(newsIdList);
        }
    }

    // 获取新版本号
    private void checkVersion() {
        // Fetches the server version off the main thread and sends what=1 for comparison on the
        // main thread; a failed request only logs, so no dialog appears.
        new Thread() {
            public void run() {
                try {
                    nVersion = CustomerHttpClient.get(vurl); // 获取新版本号
                    Message msg = myhandler.obtainMessage();
                    msg.what = 1;
                    myhandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    // 获取版本号
    private String getVersion() {
        // Stays empty if the package lookup fails, which then never equals a fetched version.
        String version = "";
        try {
            PackageManager packageManager = getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(
                    getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    // viewpage适配器
    class ViewPagerAdapter extends PagerAdapter {
        boolean[] positionValue;
        int[] eachItemPicNum;
        String[] shareStr, shareImg;
        private LayoutInflater mInflater = null;
        private ArrayList<News> idlList;
        /**
         * Limits getNewsData to the first setPrimaryItem call.
         */
        private boolean isFirst = true;

        public ViewPagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        };

        class ViewPagerHolder {
            TextView mTitle, mDate, mContent, mSort;
            ImageView mFace;
        }

        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its View itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public synchronized void setPrimaryItem(View container, int position,
                                                Object object) {
            // Fetches more when the position is at or past the last page and differs from the
            // previous call; with 5 pages, reaching position 4 fetches once, and later calls at 4
            // skip because itemPosition is already 4.
            if (views.size() <= position + 1 && itemPosition != position) {
                getMoreData(position);
            }
            // On the very first call at position 0, itemPosition is still 0 so the branch above
            // skips, and this initial load is the only fetch.
            if (isFirst) {
                getNewsData(position);
                isFirst = false;
            }
            // Must follow the check above so that check compares against the previous position.
            setPosition(position);

            // Shows the current page's item_sort text in the header; skipped while no pages exist.
            if (views.size() > 0)
                sort.setText("No."
                        + ((TextView) views.get(position).findViewById(
                                R.id.item_sort)).getText().toString());

        }

        // 下载新闻数据
        public void getNewsData(int position) {

            if (views.size() <= position + 1) {
                // Page size is fixed at 5, and since_id is read when the request is built, not
                // when it runs.
                final String murl = url + "&pagesize=" + 5 + "&since_id="
                        + since_id;
                // 线程池方式
                executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String response = CustomerHttpClient.get(murl);
                            // 在主线程里解析，列表与 since_id 只在主线程改动
                            Message msg = myhandler.obtainMessage(MSGWHAT, response);
                            myhandler.sendMessage(msg);
                        } catch (Exception e) {
                            // A failed request only logs; no message is sent, so no pages are
                            // added.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        // 下载新闻数据
        public void getMoreData(int position) {
            if (views.size() <= position + 1) {
                // Sends the same since_id value, but under the max_id parameter.
                final String murl = url + "&pagesize=" + 5 + "&max_id="
                        + since_id;
                executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String response = CustomerHttpClient.get(murl);
                            Message msg = myhandler.obtainMessage(MSGWHAT, response);
                            myhandler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        /**
         * Returns true only if every item parses; a missing key or a non-numeric tid or sort stops
         * the loop and returns false, leaving the items parsed so far in the list and since_id at
         * the last good tid.
         */
        private boolean jsonPares(String json) {
            try {
                JSONObject jo = new JSONObject(json);
                JSONArray jay = jo.getJSONArray("items");
                // Cleared first so setNewsId, which appends a page per entry, builds pages only
                // for this response.
                newsIdList.clear();
                for (int i = 0; i < jay.length(); i++) {
                    JSONObject oj = jay.getJSONObject(i); // 每条记录
                    News rm = new News();
                    rm.setmId(Integer.parseInt(oj.getString("tid"))); // 编号
                    rm.setmTitle(oj.getString("title")); // 标题
                    rm.setmFace("http://www.tips-app.example/" + oj.getString("face")); // 头像
                    // Html.fromHtml turns the markup into styled text, and concatenating with ""
                    // keeps only its plain string.
                    rm.setmContent(Html.fromHtml(oj.getString("content")) + ""); // 内容
                    rm.setmDate(oj.getString("addtime")); // 时间
                    rm.setmSort(Integer.parseInt(oj.getString("sort"))); // 书签
                    newsIdList.add(rm); // 添加item
                    // Overwritten per item, so it ends at the last item's tid; tids 12, 11, 10
                    // leave since_id at 10.
                    since_id = Integer.parseInt(oj.getString("tid")); // 更新ID
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        public void setPosition(int position) {
            itemPosition = position;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        /**
         * Fields are filled only when present; the date string is parsed as an int for
         * GetTimeUtil.getTime, and a non-numeric date throws here. Face images are queued with
         * their URL as the view's tag, and loading starts once after the loop.
         */
        public void setNewsId(ArrayList<News> idList) {

            idlList = idList;
            for (int i = 0; i < idlList.size(); i++) {
                View view = setView();
                News news = idlList.get(i);

                if (news.getmTitle() != null)
                    ((TextView) view.findViewById(R.id.title)).setText(news
                            .getmTitle());
                if (news.getmContent() != null)
                    ((TextView) view.findViewById(R.id.content)).setText(news
                            .getmContent());
                if (news.getmDate() != null)
                    ((TextView) view.findViewById(R.id.date))
                            .setText(GetTimeUtil.getTime(Integer.parseInt(news
                                    .getmDate())));
                // A sort of 0 leaves the layout's own text in item_sort.
                if (news.getmSort() != 0)
                    ((TextView) view.findViewById(R.id.item_sort))
                            .setText(news.getmSort() + "");
                if (news.getmFace() != null) {
                    String imageUrl = news.getmFace();
                    ImageView imageView = (ImageView) view
                            .findViewById(R.id.face);
                    imageView.setTag(imageUrl);
                    loadImg.addTask(imageUrl, imageView);
                }
                views.add(view);
            }
            loadImg.doTask();
        }

        /**
         * Shared across pages: each setView call overwrites its fields, so it always refers to the
         * most recently inflated page.
         */
        final ViewPagerHolder holder = new ViewPagerHolder();

        private View setView() {
            // Inflated without a parent; the pager attaches it in instantiateItem.
            View view = mInflater.inflate(R.layout.tips_item, null);

            holder.mTitle = (TextView) view.findViewById(R.id.title);
            holder.mDate = (TextView) view.findViewById(R.id.date);
            holder.mContent = (TextView) view.findViewById(R.id.content);
            holder.mFace = (ImageView) view.findViewById(R.id.face);
            holder.mSort = (TextView) view.findViewById(R.id.item_sort);

            return view;
        }

        private View loadView() {
            View view = mInflater.inflate(R.layout.loading, null);
            return view;
        }

    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive; messages arriving after
     * it is collected are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<Tips> mActivity;

        MyHandler(Tips activity) {
            mActivity = new WeakReference<Tips>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Tips theActivity = mActivity.get();
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                case MSGWHAT:
                    // notifyDataSetChanged makes the pager read getCount again and pick up the
                    // pages setNewsId just appended.
                    if (theActivity.pagerAdapter.jsonPares((String) msg.obj)) {
                        theActivity.pagerAdapter.setNewsId(newsIdList);
                        theActivity.pagerAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    // Plain string equality, so any difference in the returned text, not only a
                    // higher version, shows the prompt.
                    if (!theActivity.cVersion.equals(theActivity.nVersion)) {
                        Dialog dialog = new AlertDialog.Builder(theActivity)
                                .setIcon(android.R.drawable.btn_star)
                                .setTitle("版本更新")
                                .setMessage("该软件有最新版本，是否更新")
                                .setPositiveButton("更新",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                // ACTION_VIEW on the package URL lets the system
                                                // pick an app to open or download it.
                                                Intent it = new Intent(
                                                        "android.intent.action.VIEW",
                                                        Uri.parse("https://www.tips-app.example/uploadfile/down/appstart.apk"));
                                                theActivity.startActivity(it);
                                            }
                                        })
                                .setNegativeButton("暂时不更新",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.cancel();
                                            }
                                        }).create();
                        dialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops new fetches from being accepted; already submitted ones may still finish and post
        // to the handler.
        executorService.shutdown();
    }

    /**
     * Plain holder for one parsed notice item; setNewsId reads only title, content, date, sort and
     * face.
     */
    class News {
        public String getmTitle() {
            return mTitle;
        }

        public void setmTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getmDate() {
            return mDate;
        }

        public void setmDate(String mDate) {
            this.mDate = mDate;
        }

        public String getmContent() {
            return mContent;
        }

        public void setmContent(String mContent) {
            this.mContent = mContent;
        }

        public String getmFace() {
            return mFace;
        }

        public void setmFace(String mFace) {
            this.mFace = mFace;
        }

        public int getmId() {
            return mId;
        }

        public void setmId(int mId) {
            this.mId = mId;
        }

        public int getmSort() {
            return mSort;
        }

        public void setmSort(int mSort) {
            this.mSort = mSort;
        }

        String mTitle, mDate, mContent, mFace;
        int mId, mSort;
    }
}
