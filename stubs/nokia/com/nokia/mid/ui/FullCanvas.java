// Stand-in for the Nokia UI API's FullCanvas, which no registry serves: only what the game calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	public static final int KEY_SOFTKEY1 = -6;
	public static final int KEY_SOFTKEY2 = -7;

	protected FullCanvas(){
		setFullScreenMode(true);
	}
}
