package com.dorrazo.nissasabyanoffline;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Opened by Back on the song list. Its button returns result code 1, so Main finishes; Back here
 * returns to the list.
 */
public class AppLainnya extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applainnya);
		findViewById(R.id.keluar).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		setResult(1);
		finish();
	}
}
