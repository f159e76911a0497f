/*
 * Full-screen pause dialog whose button closes it. isShow follows show and dismiss, and dismissing
 * clears the Singleton pause flag only when isGamePause reports false.
 */
package org.evdevel.xzly;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.evdevel.xyzc.R;
import org.evdevel.xzly.utils.Singleton;

public class PauseDialog extends Dialog implements android.view.View.OnClickListener {
	public boolean isShow;
	public PauseDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setContentView(R.layout.pause_dialog);
		((TextView) findViewById(R.id.next_imgbtn)).setOnClickListener(this);
	}
	@Override
	public void dismiss() {
		super.dismiss();
		isShow = false;
		if(!Singleton.getIntance().isGamePause()){

		Singleton.getIntance().setPause(false);
		}

	}
	@Override
	public void onClick(View v) {
		// dismiss runs here on every click and runs again for next_imgbtn. A subclass override
		// that calls super therefore closes the dialog first.
		dismiss();
		switch (v.getId()) {
		case R.id.next_imgbtn:
			dismiss();
			break;

		default:
			break;
		}
		
	}
	@Override
	public void show() {
		super.show();
		isShow = true;
	}

}
