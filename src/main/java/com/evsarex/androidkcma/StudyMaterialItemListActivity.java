/*
 * Reuses StatisticsItemListActivity's list with a study-material title and colour. It supplies two
 * hooks: loadItems fetches through StudyMaterialWebservice and returns its status, and
 * detailActivity names the screen that opens a chosen item.
 */
package com.evsarex.androidkcma;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;

import com.evsarex.webservice.StudyMaterialWebservice;

/**
 * The study material items under the "id" extra (or the item in "typeId" opened at once), shown by
 * the statistics item list with the study material webservice.
 */
public class StudyMaterialItemListActivity extends StatisticsItemListActivity {
	StudyMaterialWebservice studyws = new StudyMaterialWebservice();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setTitle(Html
				.fromHtml("<font color='#ffffff'>Study Material </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#006E9D")));
	}

	@Override
	Class<?> detailActivity() {
		// Items chosen here open the study-material detail rather than the statistics one.
		return StudyMaterialDetailActivity.class;
	}

	@Override
	int loadItems(String id) throws Exception {
		return studyws.connectstudyitemWebService(id, this);
	}
}
