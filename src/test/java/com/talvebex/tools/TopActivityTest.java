package com.talvebex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

	private TopActivity activity;
	private TextView hero;
	private TextView code;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(TopActivity.class).setup().get();
		hero = activity.findViewById(R.id.textview1);
		code = activity.findViewById(R.id.textviewCode);
	}

	private void pick(int position, int button) {
		hero.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(position);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickingAHeroSetsTheLabelAndItsCode() {
		hero.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Hero", shadowOf(dialog).getTitle());
		assertEquals("Miya", dialog.getListView().getAdapter().getItem(0));
		assertEquals("Chip", dialog.getListView().getAdapter().getItem(dialog.getListView().getAdapter().getCount() - 1));
		dialog.dismiss();

		pick(2, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Saber", hero.getText().toString());
		assertEquals("3", code.getText().toString());
	}

	@Test
	public void cancelLeavesBothLabelsAndHeroesPastTheChainAreSetFromTheList() {
		pick(29, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Yi Sun-Shin", hero.getText().toString());
		assertEquals("30", code.getText().toString());

		pick(4, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Yi Sun-Shin", hero.getText().toString());
		pick(30, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Moskov", hero.getText().toString());
		assertEquals("31", code.getText().toString());
		pick(80, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Esmeralda", hero.getText().toString());
		assertEquals("81", code.getText().toString());
	}

	@Test
	public void generateCopiesTheCodeLine() {
		pick(0, DialogInterface.BUTTON_POSITIVE);
		((EditText) activity.findViewById(R.id.edittextTop)).setText("12");
		((EditText) activity.findViewById(R.id.edittextMmr)).setText("4821");
		activity.findViewById(R.id.button1).performClick();

		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("3/Global No.12 Miya/4821/206/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Generate Successful!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void generateWithoutAHeroCopiesNothing() {
		activity.findViewById(R.id.button1).performClick();

		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertFalse(clipboard.hasPrimaryClip());
		assertEquals("CHOOSE HERO FIRST!", ShadowToast.getTextOfLatestToast());
	}
}
