package com.evsarex.androidkcma;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.evsarex.webservice.LoginWebservice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void launcherShowsSignInForm() {
		LoginWebservice login = Robolectric.buildActivity(LoginWebservice.class).setup().get();
		EditText phone = login.findViewById(R.id.et_phone);
		assertNotNull(phone);
	}
}
