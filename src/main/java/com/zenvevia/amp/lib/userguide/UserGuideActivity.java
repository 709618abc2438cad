package com.zenvevia.amp.lib.userguide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenvevia.amp.lib.R;

/**
 * The generic map user guide, shown when the map item names no guide of its own. Its title comes
 * from the "name" extra.
 */
public class UserGuideActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_guide);
		String name = getIntent().getStringExtra("name");
		setTitle(name != null ? name : getString(R.string.user_guide));
	}
}
