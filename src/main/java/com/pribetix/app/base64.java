package com.pribetix.app;

import android.util.Base64;

import i.app.iClass;
import i.runlibrary.app.AppInfo;

public class base64 extends iClass {
    public final base64 lei = this;
    public final base64 类 = this;

    /**
     * When encode is true the text is encoded, and when it is false it is decoded.
     * Base64.DEFAULT adds line breaks.
     */
    public String base64(String text, boolean encode) {
        return !encode ? new String(Base64.decode(text.getBytes(), Base64.DEFAULT)) : Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    public base64(AppInfo appInfo) {
        super(appInfo);
    }
}
