/*
 * Keeps one page number in the static ys, which every instance shares. he parses its text
 * argument, stores the number in ys and returns it boxed.
 */
package com.pribetix.app;

import i.app.iClass;
import i.runlibrary.app.AppInfo;

public class page extends iClass {

	public page(AppInfo app) {

		super(app);

	}

	public static int ys = 1;



	public Object he(String num) {



		// On non-numeric text, parseInt throws here, before ys is touched.
		Object p = Integer.parseInt(num);



		ys = Integer.parseInt(num);



		return p;



	}



	public final page lei = this;

	public final page 类 = this;



}
