/*
 * Runs a registration screen that checks the account, password and QQ fields and compares the
 * typed code with the code shown in wb7, then posts the account to the register endpoint and
 * reports the reply in a bottom sheet. The user and pass fields are set in onRegisterClick and
 * read later by login, which the registration popup can start. Network replies are handled inside
 * Thread run bodies handed to gj.xc. Every popup built from a reply is filled in a Runnable handed
 * to gj.jmxc, which reads values captured as final locals. Two side sheets are also available: the
 * forgot-password choices, and the sheet filled from the getApi reply, which onForgetClick opens
 * through kefu.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

/**
 * Extends iActivity, from which it inherits the findViewById(activity, viewGroup, id) overload and
 * __layoutIsLoaded used during event wiring.
 */
public class reg extends iActivity {

    public Context ay;
    /**
     * Holds the bjk1 text that onRegisterClick stores before it validates anything. login
     * concatenates it into the "user=" pair, and login is only reached from a register-success
     * popup, after this field has been set.
     */
    public Object user = null;
    /**
     * Holds the bjk2 text, stored alongside user in onRegisterClick. login reads it for its
     * "pass=" pair and writes it to pass.txt after a successful login.
     */
    public Object pass = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the next call, because the event wiring looks up tx1,
        // bjk3, wb7, xxbj5, wb4 and wb6 in it.
        setContentView(R.layout.reg);
        _$_viewAutomaticSettingEvent();
        // "#00000000" is an ARGB string with zero alpha, so the colour passed here is fully
        // transparent.
        xt.pm().ztl("#00000000", 1);
        ((ImageView) findViewById(R.id.tx1)).setColorFilter(Color.parseColor("#000000"));
        // The register button xxbj5 and the code label wb7 both take the shared index.color value,
        // which is the same colour the popups use later.
        st.xxbj(R.id.xxbj5).bj(index.color);
        st.wb(R.id.wb7).zfys(index.color);
        // The bounds 1000 and 9999 are also used in onRefreshCodeClick and after a matching
        // submission. Whatever ends up in wb7's text is what onRegisterClick compares bjk4
        // against.
        long yzm = zf.sjs(1000, 9999);
        st.wb(R.id.wb7).zf(yzm);
    }

    /**
     * Shows the my_popup sheet on the given context right away, then fills wb12, wb15 and wb16
     * once the getApi reply has been handled. Until the Runnable runs, wb12 keeps its layout text.
     * onForgetClick calls this with lei.
     */
    public void kefu(final Context context) {
        this.ay = context;
        // The dialog is final so the nested click handlers and the Runnable can dismiss it.
        final BottomSheetDialog a = new BottomSheetDialog(context);
        View b = a.getLayoutInflater().inflate(R.layout.my_popup, null);
        a.setContentView(b);
        a.show();
        // Clears the default background of the sheet container (the design library's
        // design_bottom_sheet id) so the rounded drawable built below is what shows.
        a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        View xxbj = st.xxbj(b, R.id.xxbj1).st;
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x,y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. This gives 50px rounding on both top corners and square bottom
        // corners.
        myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
        myGrad.setColor(Color.parseColor("#F6F6F6"));
        // The 3px stroke uses the fill colour, so the border cannot be seen against the fill.
        myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
        xxbj.setBackgroundDrawable(myGrad);
        st.xxbj(b, R.id.xxbj13).kjd("visible");
        st.kp(b, R.id.kp9).kpbjys(index.color);
        st.kp(b, R.id.kp10).kpbjys(index.color);
        // wb14 only closes this sheet.
        st.wb(b, R.id.wb14).sj.dj(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                a.dismiss();
            }
        });
        // wb12, wb15 and wb16 are final because the Runnable posted after the network reply writes
        // to them or attaches handlers to them.
        final wb wb12 = st.wb(b, R.id.wb12);
        wb12.zfys(index.color);
        final wb wb15 = st.wb(b, R.id.wb15);
        final wb wb16 = st.wb(b, R.id.wb16);
        gj.xc(new Thread() {
            @Override
            public void run() {
                // Requests main.url followed by the getApi query and parses the reply. The values
                // read next come from its data object.
                String data = wl.hq(main.url+"index.php?c=api&m=getApi","utf-8");
                zf$json json = zf.json(data);
                Object apiData = json.hq(json.json,"data");
                // qq and url are final so the Runnable can still read them after this run method
                // has returned.
                final Object qq = json.hq(apiData,"qq");
                final Object url = json.hq(apiData,"kefu_url");
                gj.jmxc(new Runnable(){

                        @Override
                        public void run() {
                            if(zf.dy(qq,"")) {
                                wb12.zf("客服有点懒，还没有留下QQ ~");
                            } else {
                                wb12.zf(qq);
                                wb15.sj.dj(new OnClickListener(){
                                        @Override
                                        public void onClick(View p1) {
                                            a.dismiss();
                                            wl.fw("mqqwpa://im/chat?chat_type=wpa&uin="+qq+"&version=1");
                                        }
                                    });
                            }
                            // wb16's handler is attached in both cases and tests url only when
                            // tapped. The url value itself is not passed on; gj.tz receives only
                            // the name my_service.
                            wb16.sj.dj(new OnClickListener(){
                                    @Override
                                    public void onClick(View p1) {
                                        if(zf.dy(url,"")) {
                                            gj.ts("平台还未开通在线咨询服务，请期待 ~");
                                        } else {
                                            a.dismiss();
                                            gj.tz("my_service");
                                        }
                                    }
                                });
                        }
                    });
            }
        });
    }
    /**
     * Posts the stored user and pass to the loginCheck endpoint. The reply's message decides
     * between storing the session and leaving, or showing that message in a bottom sheet.
     */
    public void login(final Context context) {
        // The dialog is created on the calling thread before the Thread starts. Only the failure
        // path inflates content into it.
        final BottomSheetDialog a = new BottomSheetDialog(context);
        String url = main.url+"index.php?c=login&m=loginCheck";
        //data内容
        String[] dt={"user="+user,"pass="+pass};
        gj.xc(new Thread() {
                @Override
                public void run() {
                    // This three-argument call carries the dt pairs along with the URL, unlike the
                    // one-argument clearUser call that follows.
                    String data=wl.hq(url,dt,"utf-8");
                    zf$json json=zf.json(data);
                    JSONObject json1=json.json;
                    // message is final because both Runnables below read it after this run method
                    // returns.
                    final Object message=json.hq(json1,"message");
                    // 开始判断结果
                    if(zf.cz(message, "成功")) {
                        //调用clearUser接口
                        String data1=wl.hq(main.url+"index.php?c=api&m=clearUser&username="+reg.this.user);
                        // The clearUser reply goes to gj.sc. The register path later makes the
                        // same clearUser request but discards the reply.
                        gj.sc(data1);
                        // token is the loginCheck reply's data value, read on this thread before
                        // the Runnable is posted.
                        final Object token=json.hq(json1,"data");
                        gj.jmxc(new Runnable() {
                                @Override
                                public void run() {
                                    gj.ts("登录成功");
                                    // user, pass and token go to three separate paths under
                                    // main.private_file. All three writes happen before
                                    // gj.tz("index") and gj.gb() close out the Runnable.
                                    wj.xrwb(main.private_file+"user.txt",user);
                                    wj.xrwb(main.private_file+"pass.txt",pass);
                                    wj.xrwb(main.private_file+"token.txt", token);
                                    gj.tz("index");
                                    gj.gb();
                                }
                            });
                    } else {
                        gj.jmxc(new Runnable() {
                                @Override
                                public void run() {
                                    // The failure sheet uses R.layout.home_popup with the same
                                    // rounded styling as the validation prompts in
                                    // onRegisterClick.
                                    final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
                                    a.setContentView(b);
                                    a.show();
                                    a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                    View xxbj = st.xxbj(b, R.id.xxbj1).st;
                                    GradientDrawable myGrad = new GradientDrawable();
                                    myGrad.setShape(GradientDrawable.RECTANGLE);
                                    myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
                                    myGrad.setColor(Color.parseColor("#F6F6F6"));
                                    myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
                                    xxbj.setBackgroundDrawable(myGrad);
                                    // These lookups take the popup view b as their first argument.
                                    // So wb7 here is the popup's own view, not the code label on
                                    // the registration layout.
                                    st.wb(b, R.id.wb5).zfys(index.color);
                                    st.wb(b, R.id.wb6).zfys(index.color);
                                    st.wb(b, R.id.wb7).zfys(index.color);
                                    // kp2 and kp3 both only dismiss. kp3 also gets the index.color
                                    // fill, and its label is set through wb3.
                                    final kp kp2 = st.kp(b, R.id.kp2);
                                    kp2.bwxgys("#EEEEEE");
                                    kp2.sj.dj(new OnClickListener() {
                                            @Override
                                            public void onClick(View p1) {
                                                a.dismiss();
                                            }
                                        });
                                    final kp kp3 = st.kp(b, R.id.kp3);
                                    kp3.kpbjys(index.color);
                                    kp3.bwxgys("#EEEEEE");
                                    // The server's message is shown unchanged, and made visible on
                                    // the next line.
                                    st.wb(b, R.id.home_popup_wb1).zf(message);
                                    st.wb(b, R.id.home_popup_wb1).kjd("visible");
                                    st.wb(b, R.id.wb3).zf("确定");
                                    kp3.sj.dj(new OnClickListener() {
                                            @Override
                                            public void onClick(View p1) {
                                                a.dismiss();
                                            }
                                        });
                                }
                            });
                    }
                }
            });
    }

    /**
     * Each listener field forwards to a private handler below. _$_viewAutomaticSettingEvent
     * attaches these fields to their views by id.
     */
    private OnClickListener loginClickListener = new OnClickListener() {
            @Override
            public void onClick(View p1) {
                onLoginClick(p1);
            }
        };
    private OnClickListener forgetClickListener = new OnClickListener() {
            @Override
            public void onClick(View p1) {
                onForgetClick(p1);
            }
        };
    private OnClickListener registerClickListener = new OnClickListener() {
            @Override
            public void onClick(View p1) {
                onRegisterClick(p1);
            }
        };
    private OnClickListener refreshCodeClickListener = new OnClickListener() {
            @Override
            public void onClick(View p1) {
                onRefreshCodeClick(p1);
            }
        };
    /**
     * Attached to the QQ field bjk3. Only afterTextChanged does any work; the other two callbacks
     * reach empty methods.
     */
    private TextWatcher qqTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable p1) {
                afterQqChanged(p1);
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                onQqTextChanged(p1, p2, p3, p4);
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
                beforeQqChanged(p1, p2, p3, p4);
            }

        };
    private OnClickListener backClickListener = new OnClickListener() {
            @Override
            public void onClick(View p1) {
                onBackClick(p1);
            }
        };
    /**
     * Bound to the tx1 icon that onCreate tints black.
     */
    private void onBackClick(View btn) {
        gj.gb();
    }

    private void afterQqChanged(Editable s) {
        ImageView tx2 = st.tx(R.id.tx2).st;
        String qq = st.bjk(R.id.bjk3).zf();
        if (!zf.dy(qq, "")) {//非空
            String url = "http://q1.qlogo.cn/g?b=qq&nk=" + qq + "&s=100";
            // Glide.with(this) ties the load to this activity's lifecycle. Each edit of the field
            // starts a new load into the same ImageView.
            Glide.with(this).load(url).into(tx2);
        } else {
            st.tx(R.id.tx2).tx(R.mipmap.default_user_img);
        }
    }

    /**
     * No action here; the avatar update waits for afterTextChanged.
     */
    private void onQqTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Also empty. It exists only because TextWatcher requires the callback.
     */
    private void beforeQqChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Bound to taps on wb7 itself, so tapping the shown code replaces it with a fresh value from
     * the same bounds.
     */
    private void onRefreshCodeClick(View view) {
        long yzm = zf.sjs(1000, 9999);
        st.wb(R.id.wb7).zf(yzm);
    }

    /**
     * Checks run in a fixed order: account bjk1, password bjk2, QQ bjk3, then the typed code bjk4
     * against wb7's text. The first failing check shows its prompt and stops. The match test comes
     * before the empty-code test, so the "enter code" and "wrong code" prompts are only reached
     * after the match test has failed.
     */
    private void onRegisterClick(View btn) {
        // One dialog is created per click. Every branch either shows it immediately or fills it
        // later from a Runnable.
        final BottomSheetDialog a = new BottomSheetDialog(lei);
        // user and pass are stored here, before validation, so a later login sends exactly what
        // was submitted.
        user = st.bjk(R.id.bjk1).zf();
        pass = st.bjk(R.id.bjk2).zf();
        String qq = st.bjk(R.id.bjk3).zf();
        String email =qq + "@qq.com";
        String input_code = st.bjk(R.id.bjk4).zf();
        // The reference code is read back from wb7's text, which onCreate or onRefreshCodeClick
        // last wrote.
        String yzm = st.wb(R.id.wb7).zf();
        if (zf.dy(user , "")) {
            // Same sheet construction as login's failure path. Across these prompts only the
            // message text and the wb3 label differ.
            final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
            a.setContentView(b);
            a.show();
            a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            View xxbj = st.xxbj(b, R.id.xxbj1).st;
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
            myGrad.setColor(Color.parseColor("#F6F6F6"));
            myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
            xxbj.setBackgroundDrawable(myGrad);
            st.wb(b, R.id.wb5).zfys(index.color);
            st.wb(b, R.id.wb6).zfys(index.color);
            st.wb(b, R.id.wb7).zfys(index.color);
            final kp kp2 = st.kp(b, R.id.kp2);
            kp2.bwxgys("#EEEEEE");
            kp2.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
            final kp kp3 = st.kp(b, R.id.kp3);
            kp3.kpbjys(index.color);
            kp3.bwxgys("#EEEEEE");
            // The message asks for the account. Both buttons only dismiss.
            st.wb(b, R.id.home_popup_wb1).zf("请填写账号！");
            st.wb(b, R.id.home_popup_wb1).kjd("visible");
            st.wb(b, R.id.wb3).zf("确定");
            kp3.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
        } else if (zf.dy(pass , "")) {
            final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
            a.setContentView(b);
            a.show();
            a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            View xxbj = st.xxbj(b, R.id.xxbj1).st;
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
            myGrad.setColor(Color.parseColor("#F6F6F6"));
            myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
            xxbj.setBackgroundDrawable(myGrad);
            st.wb(b, R.id.wb5).zfys(index.color);
            st.wb(b, R.id.wb6).zfys(index.color);
            st.wb(b, R.id.wb7).zfys(index.color);
            final kp kp2 = st.kp(b, R.id.kp2);
            kp2.bwxgys("#EEEEEE");
            kp2.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
            final kp kp3 = st.kp(b, R.id.kp3);
            kp3.kpbjys(index.color);
            kp3.bwxgys("#EEEEEE");
            // Same prompt layout, asking for the password.
            st.wb(b, R.id.home_popup_wb1).zf("请填写密码！");
            st.wb(b, R.id.home_popup_wb1).kjd("visible");
            st.wb(b, R.id.wb3).zf("确定");
            kp3.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
        } else if (zf.dy(qq , "")) {
            final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
            a.setContentView(b);
            a.show();
            a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            View xxbj = st.xxbj(b, R.id.xxbj1).st;
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
            myGrad.setColor(Color.parseColor("#F6F6F6"));
            myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
            xxbj.setBackgroundDrawable(myGrad);
            st.wb(b, R.id.wb5).zfys(index.color);
            st.wb(b, R.id.wb6).zfys(index.color);
            st.wb(b, R.id.wb7).zfys(index.color);
            final kp kp2 = st.kp(b, R.id.kp2);
            kp2.bwxgys("#EEEEEE");
            kp2.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
            final kp kp3 = st.kp(b, R.id.kp3);
            kp3.kpbjys(index.color);
            kp3.bwxgys("#EEEEEE");
            // Same prompt layout, asking for the QQ number.
            st.wb(b, R.id.home_popup_wb1).zf("请填写QQ账号！");
            st.wb(b, R.id.home_popup_wb1).kjd("visible");
            st.wb(b, R.id.wb3).zf("确定");
            kp3.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
        } else if (zf.dy(input_code, yzm)) {
            // A new code replaces wb7's text before the request, so a code that just matched
            // cannot be submitted a second time.
            long yzm_n = zf.sjs(1000, 9999);
            st.wb(R.id.wb7).zf(yzm_n);
            String url = main.url+"index.php?c=register&m=reg";
            //data内容
            String[] dt={"user="+user,"pass="+pass,"email="+email};
            gj.xc(new Thread() {
                    @Override
                    public void run() {
                        String data=wl.hq(url,dt,"utf-8");
                        zf$json json=zf.json(data);
                        JSONObject json1=json.json;
                        final Object message=json.hq(json1,"message");
                        //user_register_active为1表示开启邮件激活
                        // 开始判断结果
                        if(zf.cz(message, "注册成功")) {
                            //调用clearUser接口
                            wl.hq(main.url+"index.php?c=api&m=clearUser&username="+reg.this.user);
                            // Taken when zf.cz holds for the reply and the key
                            // user_register_active. data.user_register_active is then parsed as an
                            // int, and 1 selects the mail-activation text.
                            if (zf.cz(json1, "user_register_active")) {
                                Object data2=json.hq(json1,"data");
                                // String.valueOf followed by Integer.parseInt means the value's
                                // string form must be a decimal int. For example, a value whose
                                // string form is "1" parses to 1.
                                int user_register_active=Integer.parseInt(String.valueOf(json.hq(data2,"user_register_active")));
                                if(user_register_active == 1) {
                                    gj.jmxc(new Runnable() {
                                            @Override
                                            public void run() {
                                                final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
                                                a.setContentView(b);
                                                a.show();
                                                a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                                View xxbj = st.xxbj(b, R.id.xxbj1).st;
                                                GradientDrawable myGrad = new GradientDrawable();
                                                myGrad.setShape(GradientDrawable.RECTANGLE);
                                                myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
                                                myGrad.setColor(Color.parseColor("#F6F6F6"));
                                                myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
                                                xxbj.setBackgroundDrawable(myGrad);
                                                st.wb(b, R.id.wb5).zfys(index.color);
                                                st.wb(b, R.id.wb6).zfys(index.color);
                                                st.wb(b, R.id.wb7).zfys(index.color);
                                                final kp kp2 = st.kp(b, R.id.kp2);
                                                kp2.bwxgys("#EEEEEE");
                                                kp2.sj.dj(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View p1) {
                                                            a.dismiss();
                                                        }
                                                    });
                                                final kp kp3 = st.kp(b, R.id.kp3);
                                                kp3.kpbjys(index.color);
                                                kp3.bwxgys("#EEEEEE");
                                                // Appends the activation notice to the server
                                                // message. This sheet's kp3 only dismisses and
                                                // offers no login.
                                                st.wb(b, R.id.home_popup_wb1).zf(message+",账号激活链接已发送到您的QQ邮箱，请注意查收！\n(如果收件箱未收到，请到垃圾箱查看)");
                                                st.wb(b, R.id.home_popup_wb1).kjd("visible");
                                                st.wb(b, R.id.wb3).zf("确定");
                                                kp3.sj.dj(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View p1) {
                                                            a.dismiss();
                                                        }
                                                    });
                                            }
                                        });
                                } else {
                                    gj.jmxc(new Runnable() {
                                            @Override
                                            public void run() {
                                                final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
                                                a.setContentView(b);
                                                a.show();
                                                a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                                View xxbj = st.xxbj(b, R.id.xxbj1).st;
                                                GradientDrawable myGrad = new GradientDrawable();
                                                myGrad.setShape(GradientDrawable.RECTANGLE);
                                                myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
                                                myGrad.setColor(Color.parseColor("#F6F6F6"));
                                                myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
                                                xxbj.setBackgroundDrawable(myGrad);
                                                st.wb(b, R.id.wb5).zfys(index.color);
                                                st.wb(b, R.id.wb6).zfys(index.color);
                                                st.wb(b, R.id.wb7).zfys(index.color);
                                                final kp kp2 = st.kp(b, R.id.kp2);
                                                kp2.bwxgys("#EEEEEE");
                                                kp2.sj.dj(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View p1) {
                                                            a.dismiss();
                                                        }
                                                    });
                                                final kp kp3 = st.kp(b, R.id.kp3);
                                                kp3.kpbjys(index.color);
                                                kp3.bwxgys("#EEEEEE");
                                                // The text repeats the submitted account and
                                                // password. The wb3 label becomes 登录 and kp3 goes on
                                                // to login.
                                                st.wb(b, R.id.home_popup_wb1).zf(message+"！\n你的账号是："+user+"，密码是"+pass+"，请牢记！");
                                                st.wb(b, R.id.home_popup_wb1).kjd("visible");
                                                st.wb(b, R.id.wb3).zf("登录");
                                                kp3.sj.dj(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View p1) {
                                                            // Dismisses first, then calls login with lei as the
                                                            // context. login reuses the user and pass fields set
                                                            // at the start of onRegisterClick.
                                                            a.dismiss();
                                                            login(lei);
                                                        }
                                                    });
                                            }
                                        });
                                }
                            } else {
                                // When the reply lacks user_register_active, this builds the same
                                // account-and-password sheet as the non-1 case.
                                gj.jmxc(new Runnable() {
                                        @Override
                                        public void run() {
                                            final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
                                            a.setContentView(b);
                                            a.show();
                                            a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                            View xxbj = st.xxbj(b, R.id.xxbj1).st;
                                            GradientDrawable myGrad = new GradientDrawable();
                                            myGrad.setShape(GradientDrawable.RECTANGLE);
                                            myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
                                            myGrad.setColor(Color.parseColor("#F6F6F6"));
                                            myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
                                            xxbj.setBackgroundDrawable(myGrad);
                                            st.wb(b, R.id.wb5).zfys(index.color);
                                            st.wb(b, R.id.wb6).zfys(index.color);
                                            st.wb(b, R.id.wb7).zfys(index.color);
                                            final kp kp2 = st.kp(b, R.id.kp2);
                                            kp2.bwxgys("#EEEEEE");
                                            kp2.sj.dj(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View p1) {
                                                        a.dismiss();
                                                    }
                                                });
                                            final kp kp3 = st.kp(b, R.id.kp3);
                                            kp3.kpbjys(index.color);
                                            kp3.bwxgys("#EEEEEE");
                                            st.wb(b, R.id.home_popup_wb1).zf(message+"！\n你的账号是："+user+"，密码是"+pass+"，请牢记！");
                                            st.wb(b, R.id.home_popup_wb1).kjd("visible");
                                            st.wb(b, R.id.wb3).zf("登录");
                                            kp3.sj.dj(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View p1) {
                                                        a.dismiss();
                                                        login(lei);
                                                    }
                                                });
                                        }
                                    });
                            }
                        }else{
                            // Any other message is shown unchanged with a dismiss-only button. wb7
                            // keeps the new code written before the request.
                            gj.jmxc(new Runnable(){

                                    @Override
                                    public void run() {
                                        final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
                                        a.setContentView(b);
                                        a.show();
                                        a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                        View xxbj = st.xxbj(b, R.id.xxbj1).st;
                                        GradientDrawable myGrad = new GradientDrawable();
                                        myGrad.setShape(GradientDrawable.RECTANGLE);
                                        myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
                                        myGrad.setColor(Color.parseColor("#F6F6F6"));
                                        myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
                                        xxbj.setBackgroundDrawable(myGrad);
                                        st.wb(b, R.id.wb5).zfys(index.color);
                                        st.wb(b, R.id.wb6).zfys(index.color);
                                        st.wb(b, R.id.wb7).zfys(index.color);
                                        final kp kp2 = st.kp(b, R.id.kp2);
                                        kp2.bwxgys("#EEEEEE");
                                        kp2.sj.dj(new OnClickListener() {
                                                @Override
                                                public void onClick(View p1) {
                                                    a.dismiss();
                                                }
                                            });
                                        final kp kp3 = st.kp(b, R.id.kp3);
                                        kp3.kpbjys(index.color);
                                        kp3.bwxgys("#EEEEEE");
                                        st.wb(b, R.id.home_popup_wb1).zf(message);
                                        st.wb(b, R.id.home_popup_wb1).kjd("visible");
                                        st.wb(b, R.id.wb3).zf("确定");
                                        kp3.sj.dj(new OnClickListener() {
                                                @Override
                                                public void onClick(View p1) {
                                                    a.dismiss();
                                                }
                                            });
                                    }
                                });
                        }
                    }
                });
        } else if (zf.dy(input_code, "")){
            final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
            a.setContentView(b);
            a.show();
            a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            View xxbj = st.xxbj(b, R.id.xxbj1).st;
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
            myGrad.setColor(Color.parseColor("#F6F6F6"));
            myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
            xxbj.setBackgroundDrawable(myGrad);
            st.wb(b, R.id.wb5).zfys(index.color);
            st.wb(b, R.id.wb6).zfys(index.color);
            st.wb(b, R.id.wb7).zfys(index.color);
            final kp kp2 = st.kp(b, R.id.kp2);
            kp2.bwxgys("#EEEEEE");
            kp2.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
            final kp kp3 = st.kp(b, R.id.kp3);
            kp3.kpbjys(index.color);
            kp3.bwxgys("#EEEEEE");
            // The prompt for an empty code field.
            st.wb(b, R.id.home_popup_wb1).zf("请输入验证码！");
            st.wb(b, R.id.home_popup_wb1).kjd("visible");
            st.wb(b, R.id.wb3).zf("确定");
            kp3.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
        } else if (!zf.dy(input_code, yzm)){
            // The remaining case: the typed code differs from wb7's text.
            final View b = a.getLayoutInflater().inflate(R.layout.home_popup, null);
            a.setContentView(b);
            a.show();
            a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            View xxbj = st.xxbj(b, R.id.xxbj1).st;
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
            myGrad.setColor(Color.parseColor("#F6F6F6"));
            myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
            xxbj.setBackgroundDrawable(myGrad);
            st.wb(b, R.id.wb5).zfys(index.color);
            st.wb(b, R.id.wb6).zfys(index.color);
            st.wb(b, R.id.wb7).zfys(index.color);
            final kp kp2 = st.kp(b, R.id.kp2);
            kp2.bwxgys("#EEEEEE");
            kp2.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
            final kp kp3 = st.kp(b, R.id.kp3);
            kp3.kpbjys(index.color);
            kp3.bwxgys("#EEEEEE");
            st.wb(b, R.id.home_popup_wb1).zf("验证码错误！");
            st.wb(b, R.id.home_popup_wb1).kjd("visible");
            st.wb(b, R.id.wb3).zf("确定");
            kp3.sj.dj(new OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        a.dismiss();
                    }
                });
        }
    }

    /**
     * Shows the retrieve_pass sheet. kp1, kp2 and kp3 each dismiss it before acting, and kp4 only
     * dismisses.
     */
    private void onForgetClick(View btn) {
        final BottomSheetDialog a = new BottomSheetDialog(lei);
        View b = a.getLayoutInflater().inflate(R.layout.retrieve_pass,null);
        a.setContentView(b);
        a.show();
        a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        View xxbj = st.xxbj(b, R.id.xxbj1).st;
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        myGrad.setCornerRadii(new float[] {50,50,50,50, 0,0,0,0});
        myGrad.setColor(Color.parseColor("#F6F6F6"));
        myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
        xxbj.setBackgroundDrawable(myGrad);
        kp kp1 = st.kp(b, R.id.kp1);
        kp kp2 = st.kp(b, R.id.kp2);
        kp kp3 = st.kp(b, R.id.kp3);
        kp kp4 = st.kp(b, R.id.kp4);
        kp1.bwxgys("#EEEEEE");
        kp2.bwxgys("#EEEEEE");
        kp3.bwxgys("#EEEEEE");
        // kp4 alone gets the index.color fill, with white instead of #EEEEEE.
        kp4.kpbjys(index.color);
        kp4.bwxgys("#FFFFFF");
        kp4.sj.dj(new OnClickListener() {
                @Override
                public void onClick(View p1) {
                    a.dismiss();
                }
            });
        st.wb(b, R.id.wb1).zfys(index.color);
        st.wb(b, R.id.wb5).zfys(index.color);
        st.wb(b, R.id.wb6).zfys(index.color);
        kp1.sj.dj(new OnClickListener() {
                @Override
                public void onClick(View p1) {
                    a.dismiss();
                    // Hands the forget page under main.url to wl.fw.
                    wl.fw(main.url+"index.php?c=login&m=forget");
                }
            });
        kp2.sj.dj(new OnClickListener() {
                @Override
                public void onClick(View p1) {
                    a.dismiss();
                    // Hands the name retrieve_pass_email to gj.tz, as onLoginClick does with
                    // login.
                    gj.tz("retrieve_pass_email");
                }
            });
        kp3.sj.dj(new OnClickListener() {
                @Override
                public void onClick(View p1) {
                    a.dismiss();
                    // Reopens kefu's sheet on lei, so that sheet is also reachable from here.
                    kefu(lei);
                }
            });
    }

    /**
     * Bound to wb6. It only hands the name login to gj.tz and reads no fields.
     */
    private void onLoginClick(View view) {
        gj.tz("login");
    }

    /**
     * The no-argument form used by onCreate. It passes this as the activity and a null view group.
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    /**
     * Attaches the listener fields by view id. Each cast must match the widget class in
     * R.layout.reg, or a ClassCastException is thrown. It ends by passing the same arguments to
     * __layoutIsLoaded.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View viewGroup) {
        // Click Event
        ((ImageView)findViewById(activity, viewGroup, R.id.tx1)).setOnClickListener(backClickListener);
        // TextChanged Event
        ((EditText)findViewById(activity, viewGroup, R.id.bjk3)).addTextChangedListener(qqTextWatcher);
        // Click Event
        ((TextView)findViewById(activity, viewGroup, R.id.wb7)).setOnClickListener(refreshCodeClickListener);
        // Click Event
        ((LinearLayout)findViewById(activity, viewGroup, R.id.xxbj5)).setOnClickListener(registerClickListener);
        // Click Event
        ((TextView)findViewById(activity, viewGroup, R.id.wb4)).setOnClickListener(forgetClickListener);
        // Click Event
        ((TextView)findViewById(activity, viewGroup, R.id.wb6)).setOnClickListener(loginClickListener);
        // Layout Loaded Event
        __layoutIsLoaded(activity, viewGroup);
    }

    /**
     * Both final fields hold this. Nested listeners pass lei wherever a Context is needed, as in
     * new BottomSheetDialog(lei) and login(lei). Both are assigned during construction, before
     * onCreate, so no handler ever sees them null.
     */
    public final reg lei = this;
    public final reg 类 = this;

}
