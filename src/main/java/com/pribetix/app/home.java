/*
 * Launch grid of cards: each card is bound in _$_viewAutomaticSettingEvent to a listener field,
 * and each field forwards to a private handler that calls gj.tz. Nine handlers pass
 * "home_vip_video" together with a name and a site address; course, search, more and asmr pass one
 * screen name only. The name and value arrays are matched by index, so any new site must keep
 * "name" first and "url" second.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

public class home extends iActivity {
    public final home lei = this;
    public final home 类 = this;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);

		setContentView(R.layout.home);
		_$_viewAutomaticSettingEvent();
    }

    /**
     * The listener fields are initialised before onCreate runs, so they already exist when
     * onCreate reaches _$_viewAutomaticSettingEvent.
     */
    private View.OnClickListener courseListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onCourseClick(p1);
        }

    };

    private void onCourseClick(View _view) {
        gj.tz("home_course");
    }

    private View.OnClickListener iqiyiListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onIqiyiClick(p1);
        }

    };

    private void onIqiyiClick(View _view) {
        // The keys and values are paired by position: "name" goes with "爱奇艺" and "url" with its
        // mobile site. The other site handlers use the same pattern.
        gj.tz("home_vip_video",
              new String[]{
                  "name",
                  "url"
              },
              new String[]{
                  "爱奇艺",
                  "https://m.iqiyi.com/"
              });
    }

    private View.OnClickListener qqListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onQqClick(p1);
        }

    };
    private View.OnClickListener moreListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onMoreClick(p1);
        }

    };
    private View.OnClickListener searchListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onSearchClick(p1);
        }

    };
    private View.OnClickListener sohuListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onSohuClick(p1);
        }

    };
    private View.OnClickListener leListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onLeClick(p1);
        }

    };

    private void onQqClick(View _view) {
        // Bound to card kp13. It passes the same two keys with "腾讯视频" and its mobile address.
        gj.tz("home_vip_video",
              new String[]{
                  "name",
                  "url"
              },
              new String[]{
                  "腾讯视频",
                  "https://m.v.qq.com/"
              });
    }

    private View.OnClickListener youkuListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onYoukuClick(p1);
        }

    };

    private void onYoukuClick(View _view) {
        // Bound to card kp14. Unlike most entries, the address here is the desktop host, not a
        // mobile one.
        gj.tz("home_vip_video",
              new String[]{
                  "name",
                  "url"
              },
              new String[]{
                  "优酷视频",
                  "https://www.youku.com/"
              });
    }

    private View.OnClickListener mgtvListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onMgtvClick(p1);
        }

    };

    private void onMgtvClick(View _view) {
        // Bound to card kp15. It passes the same two keys with "芒果TV".
        gj.tz("home_vip_video",
              new String[]{
                  "name",
                  "url"
              },
              new String[]{
                  "芒果TV",
                  "https://m.mgtv.com/"
              });
    }

    private View.OnClickListener bilibiliListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onBilibiliClick(p1);
        }

    };

    private void onBilibiliClick(View _view) {
        // Bound to card kp16. It passes the same two keys with "哔哩哔哩".
        gj.tz("home_vip_video",
              new String[]{
                  "name",
                  "url"
              },
              new String[]{
                  "哔哩哔哩",
                  "https://m.bilibili.com/"
              });
    }

    private View.OnClickListener pptvListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onPptvClick(p1);
        }

    };
    private View.OnClickListener asmrListener = new View.OnClickListener() {
        public void onClick(View p1) {
            onAsmrClick(p1);
        }

    };

    private void onPptvClick(View _view) {
        // Bound to card kp17. It passes the same two keys with "PPTV".
        gj.tz("home_vip_video",
              new String[]{
                  "name",
                  "url"
              },
              new String[]{
                  "PPTV",
                  "https://m.pptv.com/"
              });
    }

    private void onSearchClick(View _view) {
        // Bound to card kp23. It passes only the screen name, so no extras follow it.
        gj.tz("app_sns_search");
    }

    private void onMoreClick(View _view) {
        // Bound to card kp24. It passes only the screen name "app_sns_more".
        gj.tz("app_sns_more");
    }

    private void onSohuClick(View _view) {
        // Bound to card kp19. It passes the same two keys with "搜狐视频".
        gj.tz("home_vip_video",
              new String[]{
                  "name",
                  "url"
              },
              new String[]{
                  "搜狐视频",
                  "https://m.tv.sohu.com/"
              });
    }

    private void onLeClick(View _view) {
        // Bound to card kp18. It passes the same two keys with "乐视视频".
        gj.tz("home_vip_video",
              new String[]{
                  "name",
                  "url"
              },
              new String[]{
                  "乐视视频",
                  "https://m.le.com/"
              });
    }

    private void onAsmrClick(View _view) {
        // Bound to card kp6. It passes only the screen name "function_asmr".
        gj.tz("function_asmr");
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View parent) {

        // Nineteen views are looked up. Only the twelve cards below get listeners, so kp1, kp2,
        // kp3, kp4, kp7, kp25 and xxbj20 stay without click handling here.
        CardView kp4 = findViewById(activity, parent, R.id.kp4);
        CardView kp12 = findViewById(activity, parent, R.id.kp12);
        CardView kp13 = findViewById(activity, parent, R.id.kp13);
        CardView kp14 = findViewById(activity, parent, R.id.kp14);
        CardView kp15 = findViewById(activity, parent, R.id.kp15);
        CardView kp16 = findViewById(activity, parent, R.id.kp16);
        CardView kp17 = findViewById(activity, parent, R.id.kp17);
        CardView kp18 = findViewById(activity, parent, R.id.kp18);
        CardView kp19 = findViewById(activity, parent, R.id.kp19);
        CardView kp23 = findViewById(activity, parent, R.id.kp23);
        CardView kp24 = findViewById(activity, parent, R.id.kp24);
        CardView kp1 = findViewById(activity, parent, R.id.kp1);
        CardView kp3 = findViewById(activity, parent, R.id.kp3);
        CardView kp25 = findViewById(activity, parent, R.id.kp25);
        CardView kp6 = findViewById(activity, parent, R.id.kp6);
        CardView kp11 = findViewById(activity, parent, R.id.kp11);
        CardView kp2 = findViewById(activity, parent, R.id.kp2);
        LinearLayout xxbj20 = findViewById(activity, parent, R.id.xxbj20);
        CardView kp7 = findViewById(activity, parent, R.id.kp7);

        // Mapping: kp11 course, kp12 to kp19 the eight site cards in the order iqiyi, qq, youku,
        // mgtv, bilibili, pptv, le, sohu, kp23 search, kp24 more, and kp6 asmr. Changing a card id
        // in the layout means changing it here too.
        kp11.setOnClickListener(courseListener);
        kp12.setOnClickListener(iqiyiListener);
        kp13.setOnClickListener(qqListener);
        kp14.setOnClickListener(youkuListener);
        kp15.setOnClickListener(mgtvListener);
        kp16.setOnClickListener(bilibiliListener);
        kp17.setOnClickListener(pptvListener);
        kp18.setOnClickListener(leListener);
        kp19.setOnClickListener(sohuListener);
        kp23.setOnClickListener(searchListener);
        kp24.setOnClickListener(moreListener);
        kp6.setOnClickListener(asmrListener);
        // __layoutIsLoaded is called last, once every listener has been set.
        __layoutIsLoaded(activity, parent);
    }
}
