// Stands in for the iApp runtime's wrapper i.runlibrary.app.v.qtgd (a scroll container; any View).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;

public class qtgd extends W<View> {
    public qtgd(Activity host, View view) { super(host, view); }
}
