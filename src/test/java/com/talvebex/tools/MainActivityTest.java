package com.talvebex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ShadowActivity shadow;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadow = shadowOf(activity);
	}

	private void pickFolder(int resultCode, Intent data) {
		activity.findViewById(R.id.button_folder).performClick();
		Intent request = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.getAction());
		shadow.receiveResult(request, resultCode, data);
	}

	@Test
	public void pickedFolderIsStoredAsD_URI() {
		Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:game");
		pickFolder(Activity.RESULT_OK, new Intent().setData(tree));

		assertEquals("content://com.android.externalstorage.documents/tree/primary%3Agame/document/primary%3Agame%2F",
				activity.getSharedPreferences("sp", Activity.MODE_PRIVATE).getString("D_URI", null));
	}

	@Test
	public void cancelledPickStoresNothing() {
		pickFolder(Activity.RESULT_CANCELED, null);

		assertFalse(activity.getSharedPreferences("sp", Activity.MODE_PRIVATE).contains("D_URI"));
	}

	@Test
	public void eachButtonStartsItsScreen() {
		int[] buttons = {R.id.button_top, R.id.button_maps, R.id.button_recall, R.id.button_spawn, R.id.button_trail};
		Class<?>[] screens = {TopActivity.class, MapsActivity.class, RecallActivity.class, SpawnActivity.class, TrailActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent started = shadow.getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
		}
	}
}
