package com.talvetor.download;

public final class R {
    public static final class drawable {
        public static final int notify_download = 2130837605;
    }
    public static final class string {
        public static final int app_name = 2131427328;
        public static final int download_notification_title = 2131427371;
        public static final int download_notification_summary = 2131427370;
    }
}
