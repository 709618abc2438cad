package com.zenvevia.amp.lib.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;

import standin.signin.SignInService;

/**
 * The "MemberCard" item's screen: the signed-in member's card with the year text of the item, or
 * a way to sign in.
 */
public class MemberCardActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_card);
		String name = getIntent().getStringExtra("Name");
		if (name != null) {
			setTitle(name);
		}

		TextView yearText = (TextView) findViewById(R.id.member_card_year);
		yearText.setText(getIntent().getStringExtra("memberyeartext"));
		TextView memberName = (TextView) findViewById(R.id.member_card_name);
		Button signInButton = (Button) findViewById(R.id.member_card_sign_in);

		if (SignInService.isSignedIn()) {
			memberName.setText(SignInService.getMemberName());
			signInButton.setVisibility(View.GONE);
		} else {
			memberName.setText(R.string.member_card_signed_out);
			signInButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MemberCardActivity.this, LoginActivity.class));
				}
			});
		}
	}
}
