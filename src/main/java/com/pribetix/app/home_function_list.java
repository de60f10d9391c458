/*
 * Binds one function card in the home list and routes a tap on it. __layoutIsLoaded reads the
 * row's hidden wb_* texts: wb_open shows or hides kp1, and a wb_text_color passing cz with #
 * recolours wb1 and wb2. wb_background_color chooses between a Glide-loaded picture in tx2 and a
 * kp1 colour with a tx1 thumbnail, which comes from wb_img or from a page fetched as wb_page
 * picks. handleClick checks index.token and wb_vip, asks the server for is_member when wb_vip is
 * 1, and passes the wb_page target with url, title and vip to gj.tz.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

public class home_function_list extends iActivity {
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleClick(view);
        }
    };
    public final home_function_list lei = this;
    public final home_function_list 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_function_list);
        _$_viewAutomaticSettingEvent();
    }

    @Override
    public void __layoutIsLoaded(Activity activity, View view) {
        final tx tx1 = st.tx(view, R.id.tx1);
        tx1.gkb(true);
        final tx tx2 = st.tx(view, R.id.tx2);
        tx2.gkb(true);
        kp colorButton = st.kp(view, R.id.kp1);
        final xxbj xxbj1 = st.xxbj(view, R.id.xxbj1);
        final xxbj xxbj2 = st.xxbj(view, R.id.xxbj2);
        String wb_open = st.wb(view, R.id.wb_open).zf();
        // Integer.parseInt throws NumberFormatException when wb_open holds no integer, empty text
        // included; 1 passes visible to kp1's kjd, and any other number, such as 0 or 2, passes
        // gone.
        int open = Integer.parseInt(wb_open);
        if (open == 1) {
            colorButton.kjd("visible");
        } else {
            colorButton.kjd("gone");
        }
        String wb_text_color = st.wb(view, R.id.wb_text_color).zf();
        // Text colour is only applied when cz with # holds; otherwise wb1 and wb2 keep their
        // layout colour.
        if (zf.cz(wb_text_color, "#")) {
            st.wb(view, R.id.wb1).zfys(wb_text_color);
            st.wb(view, R.id.wb2).zfys(wb_text_color);
        }
        final String url = st.wb(view, R.id.wb_url).zf();
        String background_color = st.wb(view, R.id.wb_background_color).zf();
        if (zf.cz(background_color, "http://") || zf.cz(background_color, "https://")) {
            tx2.kjd("visible");
            xxbj1.kjd("gone");
            String wb = ((TextView) view.findViewById(R.id.wb_background_color)).getText().toString();
            ImageView iv = view.findViewById(R.id.tx2);
            Glide.with(activity).load(wb).into(iv);
        } else {
            if (zf.cz(background_color, "#")) {
                // In the colour branch the same text feeds kpbjys on kp1, and tx2 is hidden while
                // xxbj1 is shown.
                colorButton.kpbjys(background_color);
                xxbj1.kjd("visible");
                tx2.kjd("gone");
                String imgg = st.wb(view, R.id.wb_img).zf();
                if (!zf.dy(imgg, "") && zf.cz(imgg, "http://") || zf.cz(imgg, "https://")) {
                    xxbj2.kjd("visible");
                    String wb2 = ((TextView) view.findViewById(R.id.wb_img)).getText().toString();
                    ImageView iv2 = view.findViewById(R.id.tx1);
                    Glide.with(activity).load(wb2).into(iv2);
                } else {
                    // tx12 wraps the same tx1 view that the wb_img branch loads through Glide, so
                    // both paths fill one thumbnail slot.
                    tx tx12 = st.tx(view, R.id.tx1);
                    String wb_page = st.wb(view, R.id.wb_page).zf();
                    // wb_page picks the thumbnail source: dy is tested for function_asmr and
                    // function_meitu, then cz for function_page with a further split on ppx or
                    // meitu, and any other value hides xxbj2. Each fetch runs in a Thread passed
                    // to gj.xc and hands its result to tx12 through a Runnable passed to gj.jmxc.
                    if (zf.dy(wb_page, "function_asmr")) {
                        gj.xc(new Thread() {
                            @Override
                            public void run() {
                                String qzz = wl.hq(url, "utf-8");
                                // The thumbnail address is whatever qc yields from the response
                                // with the img[ and ] markers.
                                final String imgurl = zf.qc(qzz, "img[", "]");
                                gj.jmxc(new Runnable() {
                                    @Override
                                    public void run() {
                                        xxbj2.kjd("visible");
                                        tx12.tx(imgurl);
                                    }
                                });
                            }
                        });
                    } else if (zf.dy(wb_page, "function_meitu")) {
                        gj.xc(new Thread() {
                            @Override
                            public void run() {
                                // This request passes gb2312, fixed cookie and header strings and
                                // two 20000 values to wl.hq. The update is scheduled only when
                                // dy(qqz, null) fails. qc is then applied twice, first with
                                // PictureList and </ul>, then with <img src=" and the closing
                                // quote.
                                String qqz = wl.hq(url, "", "gb2312", "uid=112;name=nihao;sb=123456789;", true, "User-Agent=Mozilla/5.0 (Windows NT 6.1; Win64; x64) Chrome/65.0.3325.181||accept=*/*||accept-language=zh-CN,zh;q=0.9", 20000, 20000, null);
                                if (!zf.dy(qqz, null)) {
                                    String qzz2 = zf.qc(qqz, "PictureList", "</ul>");
                                    final String imgurl = zf.qc(qzz2, "<img src=\"", "\"");
                                    gj.jmxc(new Runnable() {
                                        @Override
                                        public void run() {
                                            xxbj2.kjd("visible");
                                            tx12.tx(imgurl);
                                        }
                                    });
                                }
                            }
                        });
                    } else if (zf.cz(wb_page, "function_page")) {
                        if (zf.cz(wb_page, "ppx")) {
                            gj.xc(new Thread() {
                                @Override
                                public void run() {
                                    // The page address is url with index/index.html appended
                                    // directly, so wb_url needs its trailing / for the path to
                                    // join. The thumbnail is what qc gives for the <video poster="
                                    // marker.
                                    String qqz = wl.hq(url + "index/index.html", "utf-8");
                                    final String ppx_img = zf.qc(qqz, "<video poster=\"", "\"");
                                    gj.jmxc(new Runnable() {
                                        @Override
                                        public void run() {
                                            xxbj2.kjd("visible");
                                            tx12.tx(ppx_img);
                                        }
                                    });
                                }
                            });
                        } else if (zf.cz(wb_page, "meitu")) {
                            // meitu_url comes from qc on wb_url with a null start and h5, and the
                            // request adds ?type=page&size=1. The picture address joins meitu_url,
                            // static/, pathid, / and filename, so pathid 12 and filename a.jpg
                            // give meitu_url followed by static/12/a.jpg.
                            final String meitu_url = zf.qc(url, null, "h5");
                            gj.xc(new Thread() {
                                @Override
                                public void run() {
                                    String qqz = wl.hq(meitu_url + "?type=page&size=1", "utf-8");
                                    zf$json json = zf.json(qqz);
                                    Object obj = json.hq(json.hq(json.json, "data"), "0");
                                    Object pathid = json.hq(obj, "pathid");
                                    Object filename = json.hq(obj, "filename");
                                    // This local url shadows the captured wb_url value, so tx12
                                    // receives the built picture address rather than the card's
                                    // own url.
                                    final String url = meitu_url + "static/" + pathid + "/" + filename;
                                    gj.sc(url);
                                    gj.jmxc(new Runnable() {
                                        @Override
                                        public void run() {
                                            xxbj2.kjd("visible");
                                            tx12.tx(url);
                                        }
                                    });
                                }
                            });
                        } else {
                            // A function_page value passing cz for neither ppx nor meitu hides the
                            // thumbnail container.
                            xxbj2.kjd("gone");
                        }
                    } else {
                        xxbj2.kjd("gone");
                    }
                }
            }
        }
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        ((CardView) findViewById(activity, view, R.id.kp1)).setOnClickListener(onClickListener);
        __layoutIsLoaded(activity, view);
    }

    private void handleClick(View view) {
        sj$lb lb = sj.lb(view);
        final Object wb1 = lb.lbcfsj(R.id.wb1);
        final Object wb2 = lb.lbcfsj(R.id.wb_url);
        final Object wb3 = lb.lbcfsj(R.id.wb_page);
        // Both flags are parsed before the token check, so a non-integer wb_vip or wb_vip_look
        // text throws NumberFormatException before anything else runs.
        final int vip = Integer.parseInt(String.valueOf(lb.lbcfsj(R.id.wb_vip)));
        final int vip_look = Integer.parseInt(String.valueOf(lb.lbcfsj(R.id.wb_vip_look)));
        gj.sc(wb3);
        // When dy(index.token, null) holds, the handler writes the text null into index.hd1_wb30
        // and returns before any request or gj.tz call.
        if (zf.dy(index.token, null)) {
            index.hd1_wb30.zf("null");
            return;
        }
        final Object obj = wb3;
        gj.xc(new Thread() {
            @Override
            public void run() {
                // Only wb_vip values 1 and 0 lead anywhere: 1 asks the server, 0 dispatches
                // directly, and any other number ends the Thread without effect.
                if (vip == 1) {
                    // Membership is required: check it with the server first
                    String qzz2 = main.url + "index.php?c=api&m=getUser";
                    String[] strArr = {"token=" + index.token};
                    // The token goes out as a single token=... entry in the string array passed
                    // with the getUser address.
                    String qqz = wl.hq(qzz2, strArr, "utf-8");
                    zf$json json = zf.json(qqz);
                    Object msg = json.hq(json.json, "message");
                    // If the message fails this cz test, nothing further happens and the tap gives
                    // no result.
                    if (zf.cz(msg, "成功")) {
                        final Object data = json.hq(json.hq(json.json, "data"), "is_member");
                        gj.sc(data);
                        gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                // A member, whose is_member passes dy with true, always reaches
                                // the wb_page target, and a non-member does too when wb_vip_look
                                // is 0. For every other wb_vip_look value, 1 included, the handler
                                // calls gj.ts with a message and passes buy_vip to gj.tz.
                                if (zf.dy(data, "true")) {
                                    // function_page is matched with cz while the other two targets
                                    // use dy, the same split as in __layoutIsLoaded. Each dispatch
                                    // passes url, title and vip keys with wb_url, wb1 and the
                                    // parsed wb_vip.
                                    if (zf.cz(obj, "function_page")) {
                                        String[] strArr = {"url", "title", "vip"};
                                        gj.tz("function_page", strArr, new Object[]{wb2, wb1, Integer.valueOf(vip)});
                                    } else if (zf.dy(obj, "function_asmr")) {
                                        String[] strArr2 = {"url", "title", "vip"};
                                        gj.tz("function_asmr", strArr2, new Object[]{wb2, wb1, Integer.valueOf(vip)});
                                    } else if (zf.dy(obj, "function_meitu")) {
                                        String[] strArr3 = {"url", "title", "vip"};
                                        gj.tz("function_meitu", strArr3, new Object[]{wb2, wb1, Integer.valueOf(vip)});
                                    }
                                } else if (vip_look == 0) {
                                    if (zf.cz(obj, "function_page")) {
                                        String[] strArr4 = {"url", "title", "vip"};
                                        gj.tz("function_page", strArr4, new Object[]{wb2, wb1, Integer.valueOf(vip)});
                                    } else if (zf.dy(obj, "function_asmr")) {
                                        String[] strArr5 = {"url", "title", "vip"};
                                        gj.tz("function_asmr", strArr5, new Object[]{wb2, wb1, Integer.valueOf(vip)});
                                    } else if (zf.dy(obj, "function_meitu")) {
                                        String[] strArr6 = {"url", "title", "vip"};
                                        gj.tz("function_meitu", strArr6, new Object[]{wb2, wb1, Integer.valueOf(vip)});
                                    }
                                } else if (vip_look == 1) {
                                    gj.ts("会员验证失败,请先开通会员！");
                                    gj.tz("buy_vip");
                                } else {
                                    gj.ts("会员验证失败,请先开通会员！");
                                    gj.tz("buy_vip");
                                }
                            }
                        });
                    }
                } else if (vip == 0) {
                    // With wb_vip 0 the server is never asked, and the same three-way dispatch
                    // runs through gj.jmxc.
                    gj.sc(vip);
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            if (zf.cz(obj, "function_page")) {
                                String[] strArr = {"url", "title", "vip"};
                                gj.tz("function_page", strArr, new Object[]{wb2, wb1, Integer.valueOf(vip)});
                            } else if (zf.dy(obj, "function_asmr")) {
                                String[] strArr2 = {"url", "title", "vip"};
                                gj.tz("function_asmr", strArr2, new Object[]{wb2, wb1, Integer.valueOf(vip)});
                            } else if (zf.dy(obj, "function_meitu")) {
                                String[] strArr3 = {"url", "title", "vip"};
                                gj.tz("function_meitu", strArr3, new Object[]{wb2, wb1, Integer.valueOf(vip)});
                            }
                        }
                    });
                }
            }
        });
    }
}
