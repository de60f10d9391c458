/*
 * Hosts the WebView llq1 for a find article. Every download the page starts has its URL passed to
 * wl.fw, and the client returns false for every link, so links load in this WebView. After each
 * page finishes, three script pairs run, and each pair redefines one function and calls it on the
 * first element of a given class.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import i.app.iActivity;

public class notice_find extends iActivity{
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_find);
        viewAutomaticSettingEvent();
    }


    /**
     * The user agent, headers, MIME type and length are not used; only the URL is passed on.
     */
    private DownloadListener downloadListener = new DownloadListener() { 
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        handleDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
    };
    private void handleDownloadStart(String _url, String _userAgent, String _contentDisposition, String _mimetype, long _contentLength) {
        wl.fw(_url);
    }

    private WebViewClient webViewClient = new WebViewClient() { 
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleShouldOverrideUrlLoading(view, url);
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        handlePageFinished(view, url);
    }
    };
    /**
     * Always false, so every link, http or not, loads inside this WebView.
     */
    private boolean handleShouldOverrideUrlLoading(WebView _view, String _url) {
        boolean result = false;


        return result;
    }

    private void handlePageFinished(WebView _webView, String _url) {
		// Hide the article's meta line, title and extra area
		_webView.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('rich_media_meta_list')[0].style.display='none'}");
// Each call runs the definition loaded just before it. Because all three definitions reuse the
// name hideBottom, each pair must stay as define then call.
_webView.loadUrl("javascript:hideBottom();");
		// If a class is absent, that script throws inside the page, but the later pairs still run
		// as separate loads.
		_webView.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('rich_media_title')[0].style.display='none'}");
_webView.loadUrl("javascript:hideBottom();");
		_webView.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('rich_media_area_extra')[0].style.display='none'}");
_webView.loadUrl("javascript:hideBottom();");


    }
    public final notice_find lei =this;
    public final notice_find 类 =this;
    private void viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }
    public void _$_viewAutomaticSettingEvent(final Activity _activity,final View _view) {
        // A failure in the llq setup is swallowed so that both listeners below are still attached.
        try{st.llq(R.id.llq1).csh();}catch(Exception e){}
        ((android.webkit.WebView)findViewById(_activity, _view, R.id.llq1)).setDownloadListener(downloadListener);
        ((WebView)findViewById(_activity, _view, R.id.llq1)).setWebViewClient(webViewClient);
        __layoutIsLoaded(_activity, _view);
    }

}
