package com.zenvevia.amp.lib.auth;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;

import standin.signin.SignInService;

/**
 * The "LoginScreen" item's screen: signs the member in with a user name and password.
 */
public class LoginActivity extends AppCompatActivity {

	private EditText userNameField;
	private EditText passwordField;
	private TextView statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		String name = getIntent().getStringExtra("Name");
		setTitle(name != null ? name : getString(R.string.login_title));

		userNameField = (EditText) findViewById(R.id.login_user_name);
		passwordField = (EditText) findViewById(R.id.login_password);
		statusText = (TextView) findViewById(R.id.login_status);
		Button signInButton = (Button) findViewById(R.id.login_button);
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signIn();
			}
		});
	}

	private void signIn() {
		String userName = userNameField.getText().toString().trim();
		String password = passwordField.getText().toString();
		if (userName.isEmpty() || password.isEmpty()) {
			statusText.setText(R.string.login_missing_fields);
		} else if (SignInService.signIn(userName, password)) {
			setResult(RESULT_OK);
			finish();
		} else {
			statusText.setText(R.string.login_failed);
		}
	}
}
