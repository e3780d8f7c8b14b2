/*
 * Shows a scrollable strip of dates and, for the selected date, that day's logged meals grouped by
 * meal label, with a calorie total drawn on a colored seek bar. onCreate builds the date rows,
 * fills the food table from assets/food.xml when it is empty, and loads meals for today into
 * cDate. Stopping a scroll on the date strip, resuming the activity and deleting a meal group all
 * reload meal_list through getMeals for cDate and then notify the adapter. getMeals also updates
 * the calorie bar and switches between the meal list and the no-data image. btn_add opens AddFood
 * for cDate, and onDestroy closes the database held by mod.
 */
package cn.zenvanix;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.zenvanix.ui.Myseekbar;
import cn.zenvanix.util.DateCalculate;
import cn.zenvanix.util.StringUtils;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class Tool extends MainHealth {
    /**
     * Selected date as yyyyMMdd text. It starts as today and is replaced by the scroll listener,
     * then used for every meal query, every delete and the AddFood launch.
     */
    protected String cDate;
    protected ListView dateview;
    protected ListView content;
    protected TextView month;
    /**
     * Rows for the date strip, each holding "time" (the full yyyyMMdd) and "day" (the characters
     * from index 6, the day of month). The SimpleAdapter binds them by these key names.
     */
    private List<HashMap<String, Object>> datelist = new ArrayList<HashMap<String, Object>>();
    private DateCalculate mDate = new DateCalculate();
    /**
     * Static reference set in onCreate. The scroll listener uses it as the Context for dip/px
     * conversion, and btn_add uses it to build the AddFood intent.
     */
    public static Tool instance =null;
    private MainModel mod = new MainModel(this);
    /**
     * Grouped meals shown by MymealAda. Each reload reassigns the field instead of changing the
     * list in place, which works because the adapter reads the field on every call.
     */
    protected List<Map<String, Object>> meal_list = new ArrayList<Map<String, Object>>();
    MymealAda flsa;

    protected int window_width;
    protected int window_height;
    TextView heat_value;
    ImageView heat_img,nodata;
    Myseekbar heat_seek;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HealthApplication.getInstance().addActivity(this);
        setContentView(R.layout.main_tab_tool);
        instance = this;
        dateview = (ListView) findViewById(R.id.dateview);
        content =(ListView)findViewById(R.id.content);
        nodata = (ImageView)findViewById(R.id.nodata);
        month = (TextView) findViewById(R.id.month);
        // Screen size in pixels, read once; the scroll listener uses the height to pick a date row
        // and center it.
        window_height = getWindowManager().getDefaultDisplay().getHeight();
        window_width = getWindowManager().getDefaultDisplay().getWidth();
        heat_value=(TextView)findViewById(R.id.heat_value);
        heat_img = (ImageView)findViewById(R.id.heat_img);
        heat_seek =(Myseekbar)findViewById(R.id.heat_seek);
        try {
            Calendar cld= Calendar.getInstance();
            // Calendar.MONTH is zero-based, so the +1 turns 2 into 3. Both int additions run
            // before the string concatenation because evaluation goes left to right.
            month.setText(cld.get(Calendar.MONTH)+1+"月");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            cDate = sdf.format(cld.getTime());
            String time;
            // Adds 90 rows for offsets 0 to 89 through reduceDaysByLoop, then 6 more for offsets 1
            // to 6 through addDaysByLoop, 96 in all. Each result must be at least 7 characters
            // long, or substring(6) throws.
            for (int i = 0; i < 90; i++) {
                HashMap<String, Object> mp = new HashMap<String, Object>();
                time = mDate.reduceDaysByLoop(sdf.format(cld.getTime()), i);
                mp.put("time", time);
                mp.put("day", time.substring(6));
                datelist.add(mp);
            }
            for (int i = 1; i < 7; i++) {
                HashMap<String, Object> mp = new HashMap<String, Object>();
                time = mDate.addDaysByLoop(sdf.format(cld.getTime()), i);
                mp.put("time", time);
                mp.put("day", time.substring(6));
                datelist.add(mp);
            }
            // String comparison gives date order here only because every value is fixed-width
            // yyyyMMdd.
            Collections.sort(datelist, new SortByDate());
            // 食物表为空时（首次打开），从随应用发布的 assets/food.xml 填充一次，供 AddFood 搜索。
            if (mod.countFood() == 0) {
                for (Food f : readFood(getAssets().open("food.xml"))) {
                    ContentValues cv = new ContentValues();
                    cv.put("fid", f.getFid());
                    cv.put("title", f.getTitle());
                    cv.put("heat", f.getHeat());
                    mod.saveFood(cv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This load already runs setSeek and the show/hide toggle before flsa exists, which works
        // because getMeals never touches the adapter.
        meal_list =getMeals(cDate);
        flsa =new MymealAda(Tool.this);
        content.setAdapter(flsa);
        SimpleAdapter ada = new SimpleAdapter(Tool.this, datelist, R.layout.tool_datelist, new String[]{ "time", "day" },
            new int[]{ R.id.time, R.id.day });
        dateview.setAdapter(ada);
        dateview.setOnScrollListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so meals load twice on first start. On later
        // resumes this shows meals added in AddFood for cDate.
        meal_list =getMeals(cDate);
        flsa.notifyDataSetChanged();
    }

    // Orders the date entries by "time", latest first
    class SortByDate implements Comparator<Object> {
        public int compare(Object o1, Object o2) {
            HashMap<String, Object> s1 = (HashMap<String, Object>) o1;
            HashMap<String, Object> s2 = (HashMap<String, Object>) o2;
            return ((String) s2.get("time")).compareTo((String) s1.get("time"));
        }
    }
    /**
     * When scrolling stops, snaps the date strip so a computed row sits near the middle, then
     * makes that row's date the current one and reloads its meals.
     */
    private AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Example: with first visible position 10 and a converted height of 640, (640 -
                // 45) / 76 is 7 by integer division, so cur is 10 + 7 - 1 = 16.
                int cur = view.getFirstVisiblePosition() + (StringUtils.px2dip(instance, window_height) - 45) / 76 - 1;
                // The top offset is half of the screen height minus dip2px(165). With a height of
                // 1920 and dip2px giving 495, that is (1920 - 495) / 2 = 712.
                dateview.setSelectionFromTop(cur, (window_height - StringUtils.dip2px(instance, 165)) / 2);
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) view.getItemAtPosition(cur);
                // Characters 4 to 6 of yyyyMMdd are the month, and parseInt drops the leading
                // zero, so "05" shows as 5.
                month.setText(Integer.parseInt(map.get("time").substring(4, 6)) + "月");
                cDate =map.get("time");
                meal_list = getMeals(cDate);
                flsa.notifyDataSetChanged();
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Adapter over meal_list with one row per meal group: its label, its food lines and a delete
     * button.
     */
    class MymealAda extends BaseAdapter {
        private Context c = null;
        private LayoutInflater myInflater = null;

        public MymealAda(Context myContext) {
            this.c = myContext;
        }

        public int getCount() {
            return meal_list.size();
        }

        /**
         * Returns the position rather than the row's map.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder kept as the view tag. The click listener is
         * rebuilt on every call, so a reused row's button acts on the group at its current
         * position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                myInflater = LayoutInflater.from(c);
                convertView = myInflater.inflate(R.layout.main_meals, null);
                holder.eat_time = (TextView) convertView.findViewById(R.id.eat_time);
                holder.meals =(TextView) convertView.findViewById(R.id.meals);
                holder.del_meal =(Button)convertView.findViewById(R.id.del_meal);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.eat_time.setText(meal_list.get(position).get("eat_time")+"");
            holder.meals.setText(meal_list.get(position).get("meals")+"");
            final ViewHolder holder1 =holder;
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v==holder1.del_meal){
                        // Passes only cDate and the group's label to delMeal, because these are
                        // the only identifiers the row carries. The list is then rebuilt from the
                        // database.
                        mod.delMeal(cDate,meal_list.get(position).get("eat_time")+"");
                        meal_list =getMeals(cDate);
                        flsa.notifyDataSetChanged();
                    }
                }
            };
            holder.del_meal.setOnClickListener(listener);
            return convertView;
        }

        /**
         * del_meal is typed as TextView; the Button stored in it fits because Button extends
         * TextView.
         */
        private class ViewHolder {
            TextView eat_time ,meals;
            TextView del_meal;
        }
    }

    /**
     * Builds up to four groups in the fixed order 早餐, 午餐, 晚餐, 加餐. Each is a map with "eat_time"
     * and the joined food lines in "meals", and a group is added only if it has at least one row.
     */
    private List<Map<String, Object>> getMeals(String datestr) {
        List<Map<String, Object>> returnarr = new ArrayList<Map<String, Object>>();
        List<ContentValues> meallist = mod.getMeal(datestr);
        String zaocan ="";
        String wucan ="";
        String wancan ="";
        String jiacan ="";
        int heatvalue=0;
        // Each row appends a line "title：weight克 | heat大卡" plus a newline to its group. A row with
        // any other eat_time adds to the calorie total but appears in no group.
        for (ContentValues cv:meallist){
            if(cv.getAsString("eat_time").equals("早餐")){
                zaocan+=cv.getAsString("title")+"："+cv.getAsString("weight")+"克 | "+cv.getAsString("heat")+"大卡\n";
            }else if(cv.getAsString("eat_time").equals("午餐")){
                wucan+=cv.getAsString("title")+"："+cv.getAsString("weight")+"克 | "+cv.getAsString("heat")+"大卡\n";
            }else if(cv.getAsString("eat_time").equals("晚餐")){
                wancan+=cv.getAsString("title")+"："+cv.getAsString("weight")+"克 | "+cv.getAsString("heat")+"大卡\n";
            }else if(cv.getAsString("eat_time").equals("加餐")){
                jiacan+=cv.getAsString("title")+"："+cv.getAsString("weight")+"克 | "+cv.getAsString("heat")+"大卡\n";
            }
            // heat must be integer text. A value such as "12.5", or a null, makes parseInt throw,
            // and getMeals does not catch it.
            heatvalue = heatvalue +Integer.parseInt(cv.getAsString("heat"));
        }
        if(!zaocan.equals("")){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("eat_time", "早餐");
            map.put("meals", zaocan);
            returnarr.add(map);
        }
        if(!wucan.equals("")){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("eat_time", "午餐");
            map.put("meals", wucan);
            returnarr.add(map);
        }
        if(!wancan.equals("")){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("eat_time", "晚餐");
            map.put("meals", wancan);
            returnarr.add(map);
        }
        if(!jiacan.equals("")){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("eat_time", "加餐");
            map.put("meals", jiacan);
            returnarr.add(map);
        }
        // The bar and its label are updated even when there are no meals, showing 0 just before
        // they are hidden.
        setSeek(heatvalue);
        if(returnarr.size()==0){
            hiddenContent();
        }else {
            showContent();
        }
        return returnarr;
    }

    private void hiddenContent() {
        heat_img.setVisibility(View.GONE);
        heat_seek.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        heat_value.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        heat_img.setVisibility(View.VISIBLE);
        heat_seek.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        heat_value.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
    }

    /**
     * Colors by total: 0 is grey, 1–1249 green, 1250–1874 yellow, and 1875 or more red. A negative
     * total matches no branch and keeps the previous drawables.
     */
    private void setSeek(int heatvalue) {
        heat_value.setText(heatvalue+"大卡");
        if(heatvalue==0){
            heat_img.setImageDrawable(getResources().getDrawable(R.drawable.tools_calories_grey));
            heat_seek.setThumb(getResources().getDrawable(R.drawable.thumb_gray));
            heat_seek.setProgressDrawable(getResources().getDrawable(R.drawable.seek_meal_green));
        }else if(heatvalue<1250&&heatvalue>0){
            heat_img.setImageDrawable(getResources().getDrawable(R.drawable.tools_calories_green));
            heat_seek.setThumb(getResources().getDrawable(R.drawable.thumb_green));
            heat_seek.setProgressDrawable(getResources().getDrawable(R.drawable.seek_meal_green));
        }else if(heatvalue>=1250&&heatvalue<1875){
            heat_img.setImageDrawable(getResources().getDrawable(R.drawable.tools_calories_orange));
            heat_seek.setThumb(getResources().getDrawable(R.drawable.thumb_yellow));
            heat_seek.setProgressDrawable(getResources().getDrawable(R.drawable.seek_meal_yellow));
        }else if(heatvalue>=1875){
            heat_img.setImageDrawable(getResources().getDrawable(R.drawable.tools_calories_red));
            heat_seek.setThumb(getResources().getDrawable(R.drawable.thumb_red));
            heat_seek.setProgressDrawable(getResources().getDrawable(R.drawable.seek_meal_red));
        }
        heat_seek.setProgress(heatvalue);
        // getLeft and getWidth return 0 before the first layout pass, as in the call from
        // onCreate. That makes myleft 0, so the zero branch places the label at 60.
        int seekL = heat_seek.getLeft();
        int seekW = heat_seek.getWidth();
        // Places the value label at heat/2500 of the bar width. With width 500 and 1000 kcal,
        // 1000*500/2500 = 200, shifted to 160, then offset by the bar's left edge; a value past
        // the width is pinned at width - 150.
        int myleft =heatvalue*seekW/2500;
        if(myleft>seekW){
            myleft=seekW-150;
        }else if(myleft==0){
            myleft =60;
        }else{
            myleft =myleft-40;
        }
        RelativeLayout.LayoutParams paramsStrength = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsStrength.leftMargin = myleft+seekL;
        heat_value.setLayoutParams(paramsStrength);
    }

    /**
     * Starts AddFood with the selected date under the "date" extra.
     */
    public void btn_add(View v) {
        Intent intent = new Intent(instance, AddFood.class);
        intent.putExtra("date",cDate);
        startActivity(intent);
    }

    /**
     * Pull-parses RECORD elements with fid, title and heat children into Food objects. The list is
     * created on START_DOCUMENT, which getEventType reports first, and each Food is added only at
     * its closing RECORD tag.
     */
    public List<Food> readFood(InputStream is) throws Exception {
        List<Food> foods = null;
        Food food = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    foods = new ArrayList<Food>();
                    break;
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("RECORD")) {
                        food = new Food();
                    } else if (parser.getName().equals("fid")) {
                        // Advances to the text inside the element; the loop's own next() then
                        // lands on the field's end tag, which matches no case. A non-integer fid
                        // or heat makes parseInt throw to the caller, and onCreate's catch ends
                        // the import there.
                        eventType = parser.next();
                        food.setFid(Integer.parseInt(parser.getText()));
                    } else if (parser.getName().equals("title")) {
                        eventType = parser.next();
                        food.setTitle(parser.getText());
                    } else if (parser.getName().equals("heat")) {
                        eventType = parser.next();
                        food.setHeat(Integer.parseInt(parser.getText()));
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("RECORD")) {
                        foods.add(food);
                        food = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return foods;
    }

    /**
     * Holder for one parsed record: numeric id, title and heat as a whole number.
     */
    public class Food {
        private int fid;
        private String title;
        private int heat;
        public int getFid() {
            return fid;
        }
        public void setFid(int fid) {
            this.fid = fid;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public int getHeat() {
            return heat;
        }
        public void setHeat(int heat) {
            this.heat = heat;
        }

        @Override
        public String toString() {
            return "Food [fid=" + fid + ", title=" + title + ", heat=" + heat + "]";
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database behind mod, which this activity created in its field initializer.
        mod.dbClose();
    }
}
