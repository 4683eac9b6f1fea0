/*
 * Reuses StatisticsDetailActivity's screen with a study-material title, a different bar colour and
 * its own fetch in loadDetail. loadDetail returns the status from connectStudyMaterialdetail, and
 * the shared fields in data are reset first so that nothing from another section's detail shows
 * through.
 */
package com.evsarex.androidkcma;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;

import com.evsarex.webservice.StudyMaterialWebservice;

/**
 * One study material item and its document, shown by the statistics detail screen with the study
 * material webservice.
 */
public class StudyMaterialDetailActivity extends StatisticsDetailActivity {
	StudyMaterialWebservice studyws = new StudyMaterialWebservice();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, so this title and colour win over any the base set.
		getActionBar().setTitle(Html
				.fromHtml("<font color='#ffffff'>Study Material Detail</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#006E9D")));
	}

	@Override
	int loadDetail(String id) throws Exception {
		// A study material item has no link or update text: clear the ones left by another detail.
		data.setLinkdetails("");
		data.setUpdatedtextDetails("");
		return studyws.connectStudyMaterialdetail(id, this);
	}
}
