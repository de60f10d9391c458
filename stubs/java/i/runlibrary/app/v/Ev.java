// Stands in for the iApp runtime's event holder (the wrappers' `.sj` field): dj(l) sets the click listener.
package i.runlibrary.app.v;

import android.view.View;

public class Ev {
    private final View view;

    public Ev(View view) { this.view = view; }

    /** 单击: sets the click listener of the wrapped view; nothing when the view was not found. */
    public void dj(View.OnClickListener l) { if (view != null) view.setOnClickListener(l); }
}
