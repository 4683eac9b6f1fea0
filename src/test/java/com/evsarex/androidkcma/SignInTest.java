package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.GridView;

import com.evsarex.webservice.LoginWebservice;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(KcmaTestRunner.class)
public class SignInTest {

	@Test
	public void signInOpensDashboardWithMembersSections() {
		Dashboard dashboard = Kcma.signIn(Kcma.PHONE_FEW, Kcma.PASSWORD_FEW);
		SharedPreferences prefs = dashboard.getSharedPreferences(LoginWebservice.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals("102", prefs.getString(LoginWebservice.PREFS_KEY, null));
		GridView grid = dashboard.findViewById(R.id.gridView1);
		assertEquals(4, grid.getAdapter().getCount());
	}
}
