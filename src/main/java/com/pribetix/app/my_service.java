/*
 * Shows a chat page in the WebView llq1. In onCreate, a Thread passed to gj.xc reads the getApi
 * response at main.url and takes data.kefu_url from it. It then hands a Runnable to gj.jmxc, which
 * either calls gj.ts when that value is empty or passes it to llq.zrwz. The WebView's chrome
 * client routes every file-input request to a chooser started with request code 0, and
 * onActivityResult answers the stored callback. The view client sends non-http schemes to other
 * apps and runs a script after every page finishes loading.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.zf$json;

public class my_service extends iActivity{
    public static String hqdz = null;
    public int REQUEST_CAMERA=1;
    public int REQUEST_CHOOSE=2;
    /**
     * Set by each of the three openFileChooser overloads. Only one is kept, so a second request
     * before a result arrives overwrites the first, which is then never answered.
     */
    public ValueCallback<Uri> uploadFile;
    /**
     * Set by onShowFileChooser. It is answered with a one-element array when the chooser returns
     * OK and with null on cancel, then cleared.
     */
    public ValueCallback<Uri[]> uploadFiles;
    public Uri cameraUri;
    public Uri uri;
    public llq llq;
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_service);
        viewAutomaticSettingEvent();
// llq is looked up by view id llq1. Its st field is the WebView whose settings and chrome client
// are set further down.
llq=st.llq(R.id.llq1);

llq.csh();


gj.xc(new Thread() {
    public void run() {


String hq=wl.hq(main.url+"index.php?c=api&m=getApi","utf-8");

// Parsing goes ahead only when zf.cz accepts the response with the marker string. Otherwise the
// thread ends with no toast and no page load.
if (zf.cz(hq, "成功")) {
    zf$json jsonHelper = zf.json(hq);
    Object data = jsonHelper.hq(jsonHelper.json, "data");
    // Declared final so that the Runnable below can capture it.
    final Object kefu_url = jsonHelper.hq(data, "kefu_url");

    gj.jmxc(new Runnable() {
        public void run() {
// When zf.dy matches kefu_url against the empty string, gj.ts is called instead of loading
// anything into llq.
if (zf.dy(kefu_url, "")) {
    gj.ts("当前客服不在线！");
}else{
    llq.zrwz(kefu_url);
}



        }
    });


}

}
});



		// Built-in zoom stays on while the on-screen zoom buttons are hidden, so only pinch zoom
		// is available.
		WebSettings webSetting = llq.st.getSettings();
		webSetting.setBuiltInZoomControls(true);
		webSetting.setDisplayZoomControls(false);
llq.st.setWebChromeClient(new  WebChromeClient());
// This client replaces the one set on the previous line. Its openFileChooser methods carry no
// @Override and are plain methods with matching signatures.
llq.st.setWebChromeClient(new  WebChromeClient(){
	@SuppressWarnings("unused")  
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {  
   uploadFile=uploadMsg;
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
    i.addCategory(Intent.CATEGORY_OPENABLE);  
    i.setType("*/*");  
    startActivityForResult(  
        Intent.createChooser(i, "test"), 0);  
}  

public void openFileChooser(ValueCallback<Uri> uploadMsg) {  
   uploadFile=uploadMsg;
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
    i.addCategory(Intent.CATEGORY_OPENABLE);  
    i.setType("*/*");  
    startActivityForResult(  
        Intent.createChooser(i, "test"),0);  

}  

public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {  
    uploadFile=uploadMsg;
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
    i.addCategory(Intent.CATEGORY_OPENABLE);  
    i.setType("*/*");  
    startActivityForResult(  
        Intent.createChooser(i, "test"), 0);  

}
// Returning true means this client now owns filePathCallback, and onActivityResult must call it
// once with a value or null.
@Override


public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
	uploadFiles=filePathCallback;
	Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
	intent.addCategory(Intent.CATEGORY_OPENABLE);  
	intent.setType("*/*");  
	// fileChooserParams is not read, so every page request allows any type and a single pick. It
	// also shares request code 0 with the legacy overloads.
	startActivityForResult(Intent.createChooser(intent, "test"), 0);

		return true;
}
});







    }


/**
 * Each branch answers a stored callback and then nulls it, so the same callback is never answered
 * twice.
 */
public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
if (resultCode == RESULT_OK){
	switch (requestCode) {
		
		case 0:
			if (uploadFile != null) {  
				// The chooser can return RESULT_OK with a null intent. In that case the callback
				// receives null.
				Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();  
				uploadFile.onReceiveValue(result);  
				uploadFile = null;  
			}  
			if (uploadFiles != null) {  
				Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();  
				// A null pick still arrives as a one-element array holding null, whereas the
				// cancel path below passes null itself.
				uploadFiles.onReceiveValue(new Uri[]{result});  
				uploadFiles = null;  
			}  
			break;
		
		
		// Other request codes leave both callbacks stored.
		default:
			break;
	}
}else if (resultCode == RESULT_CANCELED){
	if (uploadFile != null) {  
		uploadFile.onReceiveValue(null);  
		uploadFile = null;  
	}  
	if (uploadFiles != null) {  
		uploadFiles.onReceiveValue(null);  
		uploadFiles = null;  
	}  
}
		
		
	}



    private View.OnClickListener clickListener = new View.OnClickListener() { 
    @Override
    public void onClick(View v) {
        handleClick(v);
    }
    };
    /**
     * A click on layout xxbj1 only calls gj.gb.
     */
    private void handleClick(View _v) {
        gj.gb();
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
    private boolean handleShouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        // Non-http links are handed to an installed app
        if (!url.startsWith("http")) {
            try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } catch (Exception e) {
                gj.ts("没有安装该软件");
            }
            result = true;
        }
        return result;
    }

    private void handlePageFinished(WebView _webView, String _url) {
    // Hide the chat page's link bar
    _webView.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('crmchat_link')[0].style.display='none'}");
    // This relies on the function defined by the previous load. If the page has no element of that
    // class, the script throws inside the page and nothing changes.
    _webView.loadUrl("javascript:hideBottom();");



    }
    public final my_service lei =this;
    public final my_service 类 =this;
    private void viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }
    public void _$_viewAutomaticSettingEvent(final Activity _activity,final View _view) {
        // Any exception from the llq setup is swallowed, so the listeners below are still
        // attached.
        try{st.llq(R.id.llq1).csh();}catch(Exception e){}
        ((WebView)findViewById(_activity, _view, R.id.llq1)).setWebViewClient(webViewClient);
        ((LinearLayout)findViewById(_activity, _view, R.id.xxbj1)).setOnClickListener(clickListener);
        __layoutIsLoaded(_activity, _view);
    }

}
