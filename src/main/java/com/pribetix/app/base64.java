package com.pribetix.app;

import android.util.Base64;

import i.app.iClass;
import i.runlibrary.app.AppInfo;

public class base64 extends iClass {
    public final base64 lei = this;
    public final base64 类 = this;

    /**
     * When z is true the text is encoded, and when it is false it is decoded. Flag 0 is
     * Base64.DEFAULT, which adds line breaks.
     */
    public String base64(String str, boolean z) {
        return !z ? new String(Base64.decode(str.getBytes(), 0)) : Base64.encodeToString(str.getBytes(), 0);
    }

    public base64(AppInfo appInfo) {
        super(appInfo);
    }
}
