/*
 * Shows the apps of one group. onCreate takes class_id, class_title and img from sj.hqtz, puts the
 * title between full-width hashes above a blurred copy of img, and creates the list whose rows are
 * app_sns_app_list. A Thread given to gj.xc requests app_lists for the group and adds one row per
 * element of data.lists to app_more_spq; a Runnable given to gj.jmxc then calls sx() and stores
 * data.count in count. When the list comes to rest at its bottom, handleScrollStateChanged
 * compares count with 10 * page.ys and either calls load(), which requests the next page into the
 * same adapter, or shows a message.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf$json;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

public class app_sns_class extends iActivity{

    /**
     * The list and adapter of this screen.
     */
    public v7lb app_more_lb = null;
    /**
     * Null until onCreate creates it; the threads started by onCreate and by load() both append
     * rows to this same adapter.
     */
    public v7lb.UserAdapter app_more_spq = null;

    /**
     * Holds data.count from the latest successful response, kept as the Object that __json.hq
     * returned; handleScrollStateChanged turns it into a number with String.valueOf and
     * Double.parseDouble.
     */
    public Object count = null;
    /**
     * Used as group_id by both the first request and load(); because the URLs are built by string
     * concatenation, a null value would make the query end in "group_id=null".
     */
    public Object class_id = null;

    //引用原生生成对象
    public final app_sns_class lei=this;
    //引用原生对象(等同lei)
    public final app_sns_class 类=this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views that _$_viewAutomaticSettingEvent casts and wires come from this layout, so it
        // is set before that call.
        setContentView(R.layout.app_sns_class);
        _$_viewAutomaticSettingEvent();

        xt.pm().ztl("#00000000",1);
        st.wb(R.id.wb2).zfys(index.color);

        tx imageHolder = st.tx(R.id.tx1);
        // index.color must be in a form Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB", or it throws IllegalArgumentException here.
        imageHolder.st.setColorFilter(Color.parseColor(index.color+""));

        class_id = sj.hqtz("class_id");
        String class_title = sj.hqtz("class_title");

        // For class_title "Tools" the text is "＃Tools＃".
        st.wb(R.id.wb3).zf("＃" + class_title + "＃");

        String img = sj.hqtz("img");

        ImageView coverImage = (ImageView)findViewById(R.id.tx2);

        // The cover image is blurred with radius 25 by BlurTransformation before it is shown in
        // tx2.
        Glide.with(this)
                .load(img)
                .bitmapTransform(new BlurTransformation(this, 25))
                .into(coverImage);



        app_more_lb =st.v7lb(R.id.v7lb1);
        // The row class and layout given here are what read back the wb ids that the j calls below
        // fill.
        app_more_spq = app_more_lb.v7lbspq(app_sns_app_list.class,R.layout.app_sns_app_list);
        new page(_APPINFO).he("1");

        gj.xc(new Thread(){
            @Override
            public void run() {
                // The first request carries no page parameter; only load() adds "&page=".
                String appUrl = main.url + "index.php?c=api&m=app&type=app_lists&group_id="+class_id;
                String get = wl.hq(appUrl,"utf-8");

                // When zf.cz is false, no rows are added and count keeps its previous value.
                if(zf.cz(get,"成功"))
                {
                    zf$json __json = zf.json(get);
                    Object $data = __json.hq(__json.json,"data");
                    Object $path = __json.hq($data,"path");
                    final Object $count = __json.hq($data,"count");
                    JSONArray $lists = __json.dxlb($data,"lists");
                    int size = __json.cd($lists);
                    // x starts at -1 and is raised before use, so it visits 0 to size-1: size 3
                    // gives items 0, 1 and 2, while size 0 makes cxsl -1 and the loop body never
                    // runs.
                    for(int x=-1, cxsl=size-1; x < cxsl ;){
                        x += 1;
                        JSONObject __item = __json.dx($lists,x);
                        Object $id = __json.hq(__item,"id");
                        Object $name = __json.hq(__item,"name");
                        Object $tags = __json.hq(__item,"tags");
                        Object $icon = __json.hq(__item,"icon");
                        Object $intro = __json.hq(__item,"intro");
                        Object $note = __json.hq(__item,"note");
                        Object $image = __json.hq(__item,"image");
                        Object $file_size = __json.hq(__item,"file_size");
                        Object $author = __json.hq(__item,"author");
                        Object $down_num = __json.hq(__item,"down_num");
                        Object $read_num = __json.hq(__item,"read_num");

                        // 将图标地址的主机替换为 main.url
                        String iconUrl = zf.th($path + "icon/" + $icon,"http://" + zf.qc($path + "icon/" + $icon,"http://","/") + "/",main.url);

                        // The two arrays pair by index, so an id and its value must stay in the
                        // same position: wb13 gets the id that app_sns_app_list reads on click,
                        // wb2 and wb7 the texts it checks for kp4 and kp5, and wb4 the icon URL it
                        // hands to Glide.
                        app_more_spq.j(new int[]{
                                        R.id.wb13,
                                        R.id.wb1,
                                        R.id.wb2,
                                        R.id.wb4,
                                        R.id.wb5,
                                        R.id.wb6,
                                        R.id.wb7,
                                        R.id.wb8,
                                        R.id.wb11,
                                        R.id.wb12
                                },

                                new Object[]{
                                        $id,
                                        $name,
                                        $tags,
                                        iconUrl,
                                        $image,
                                        $path,
                                        $file_size + " MB",
                                        $read_num + " 人看过",
                                        $author,
                                        $intro
                                });
                    }


                    // count changes only together with sx(), so a new count goes with the rows
                    // just added to the adapter.
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            app_more_spq.sx();
                            count = $count;
                        }
                    });

                }

            }
        });

    }

    public void load()
    {
        page __page = new page(_APPINFO);
        // The URL is built on the calling thread before the Thread starts, so it carries page.ys
        // as it is at the moment load() is called.
        final String appUrl= main.url + "index.php?c=api&m=app&type=app_lists&page="+page.ys+"&group_id=" + class_id;

        gj.xc(new Thread(){
            @Override
            public void run() {
                String get = wl.hq(appUrl,"utf-8");
                if(zf.cz(get,"成功"))
                {
                    zf$json __json = zf.json(get);
                    Object $data = __json.hq(__json.json,"data");
                    final Object $path = __json.hq($data,"path");
                    final Object $count = __json.hq($data,"count");
                    JSONArray $lists = __json.dxlb($data,"lists");
                    int size = __json.cd($lists);
                    for(int x=-1, cxsl=size-1; x < cxsl ;){
                        x += 1;
                        JSONObject __item = __json.dx($lists,x);
                        Object $id = __json.hq(__item,"id");
                        Object $name = __json.hq(__item,"name");
                        Object $tags = __json.hq(__item,"tags");
                        Object $icon = __json.hq(__item,"icon");
                        Object $intro = __json.hq(__item,"intro");
                        Object $note = __json.hq(__item,"note");
                        Object $image = __json.hq(__item,"image");
                        Object $file_size = __json.hq(__item,"file_size");
                        Object $author = __json.hq(__item,"author");
                        Object $down_num = __json.hq(__item,"down_num");
                        Object $read_num = __json.hq(__item,"read_num");

                        // Unlike onCreate, load() uses $path + "icon/" + $icon without replacing
                        // the host.
                        String iconUrl = $path + "icon/" + $icon;

                        app_more_spq.j(new int[]{
                                        R.id.wb13,
                                        R.id.wb1,
                                        R.id.wb2,
                                        R.id.wb4,
                                        R.id.wb5,
                                        R.id.wb6,
                                        R.id.wb7,
                                        R.id.wb8,
                                        R.id.wb11,
                                        R.id.wb12
                                },

                                new Object[]{
                                        $id,
                                        $name,
                                        $tags,
                                        iconUrl,
                                        $image,
                                        $path,
                                        $file_size + " MB",
                                        $read_num + " 人看过",
                                        $author,
                                        $intro
                                });
                    }

                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            app_more_spq.sx();
                            count = $count;
                        }
                    });

                }
            }
        });
    }

    private void handleClick(View view)
    {
        gj.gb();
    }

    private void handleScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        //handleScrolled方法说明：当页面滚动时被调用
    }

    private void handleScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        //handleScrollStateChanged方法说明：方法在页面滚动状态改变是被回调
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // canScrollVertically(1) returning false means the list cannot move further down, so
            // the bottom has been reached.
            if (!recyclerView.canScrollVertically(1)) {

                page myPage = new page(_APPINFO);
                // Example: with page.ys at 2, maxNumber is 20; a count of "35" parses to 35.0,
                // which is more than 20, so he receives "3" and load() runs, while a count of "20"
                // leads to the message instead.
                int maxNumber = 10 * page.ys;//每页数量*页号
                gj.sc(page.ys);
                // count stays null until the first successful response; until then no page is
                // requested.
                if(!zf.dy(count, null) && Double.parseDouble(String.valueOf(count)) > maxNumber){
                    // load() reads page.ys into its URL right away, so it sees page.ys as it
                    // stands after this he call.
                    myPage.he(String.valueOf(page.ys + 1));
                    load();
                }else{
                    gj.ts("没有更多APP了！");
                }
            } else {
                recyclerView.canScrollVertically(-1);
            }
        }
    }

    private void _$_viewAutomaticSettingEvent()
    {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View where)
    {
        ((LinearLayout) findViewById(activity, where, R.id.xxbj1)).setOnClickListener(clickListener);
        ((RecyclerView) findViewById(activity, where, R.id.v7lb1)).addOnScrollListener(scrollListener);
        __layoutIsLoaded(activity,where);
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so both
     * listeners exist when they are registered.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            handleClick(v);
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            handleScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            handleScrollStateChanged(recyclerView, newState);
        }
    };

}
