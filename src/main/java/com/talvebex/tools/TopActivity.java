/*
 * Runs a small tool screen, shown as a dialog-styled window by default, that builds a formatted
 * line of text and copies it to the clipboard. Tapping textview1 opens a single-choice list over
 * Items. The list listener records the tapped index in SelectedPosition, and the Select button
 * turns that index into a display name in textview1 and a numeric code in textviewCode. button1
 * then joins the two edit fields, the name, a fixed "206" and the code into one string. Items must
 * be filled by initializeLogic before the first dialog opens.
 */
package com.talvebex.tools;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

public class TopActivity extends AppCompatActivity {

	private Button button1;
	/**
	 * Shared state between the list listener, which writes it, and the Select button, which reads
	 * it. It starts at 0, so the first dialog opens with the first entry checked. Cancel does not
	 * undo a tap, so the next dialog opens on the last tapped index even though the labels did not
	 * change.
	 */
	private double SelectedPosition = 0;
	/**
	 * List order is the contract: an entry's index is the position the dialog reports, and that
	 * index plus one becomes the code.
	 */
	private ArrayList<String> Items = new ArrayList<>();

	private LinearLayout linear1;
	private LinearLayout linear8;
	private LinearLayout linear7;
	private TextView textview1;
	private TextView textviewCode;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear9;
	private LinearLayout linear5;
	private TextView textview3;
	private EditText edittextTop;
	private TextView textview2;
	private EditText edittextMmr;

	/**
	 * One builder kept for the activity's lifetime; each tap on textview1 re-applies title, items
	 * and buttons before building a new dialog from it.
	 */
	private AlertDialog.Builder Dialog;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.top);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear8 = findViewById(R.id.linear8);
		linear7 = findViewById(R.id.linear7);
		textview1 = findViewById(R.id.textview1);
		textviewCode = findViewById(R.id.textviewCode);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		linear9 = findViewById(R.id.linear9);
		linear5 = findViewById(R.id.linear5);
		textview3 = findViewById(R.id.textview3);
		edittextTop = findViewById(R.id.edittextTop);
		textview2 = findViewById(R.id.textview2);
		edittextMmr = findViewById(R.id.edittextMmr);
		button1 = findViewById(R.id.button1);
		// Built once here and reconfigured on every click rather than rebuilt, so whatever was
		// last set on it carries over.
		Dialog = new AlertDialog.Builder(this);


		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Dialog.setTitle("Select Hero");
				// Passes the current SelectedPosition as the pre-checked row, so reopening the
				// dialog shows the previous choice.
				_SingleChoiceDialog(Dialog, Items);

				Dialog.setPositiveButton("Select", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						// SelectedPosition is a double but only ever holds whole indexes, so these
						// equality checks are exact. Positions 0 to 29 have a branch; any later
						// choice takes its name from Items, trimmed.
						if (SelectedPosition == 0) {
							textview1.setText("Miya");
							// The code label is always the list position plus one.
							textviewCode.setText("1");
						}
						else
						if (SelectedPosition == 1) {
							textview1.setText("Balmond");
							textviewCode.setText("2");
						}
						else
						if (SelectedPosition == 2) {
							textview1.setText("Saber");
							textviewCode.setText("3");
						}
						else
						if (SelectedPosition == 3) {
							textview1.setText("Alice");
							textviewCode.setText("4");
						}
						else
						if (SelectedPosition == 4) {
							textview1.setText("Nana");
							textviewCode.setText("5");
						}
						else
						if (SelectedPosition == 5) {
							textview1.setText("Tigreal");
							textviewCode.setText("6");
						}
						else
						if (SelectedPosition == 6) {
							textview1.setText("alucard");
							textviewCode.setText("7");
						}
						else
						if (SelectedPosition == 7) {
							textview1.setText("Karina");
							textviewCode.setText("8");
						}
						else
						if (SelectedPosition == 8) {
							textview1.setText("Akai");
							textviewCode.setText("9");
						}
						else
						if (SelectedPosition == 9) {
							textview1.setText("Franco");
							textviewCode.setText("10");
						}
						else
						if (SelectedPosition == 10) {
							textview1.setText("Bane");
							textviewCode.setText("11");
						}
						else
						if (SelectedPosition == 11) {
							textview1.setText("Bruno");
							textviewCode.setText("12");
						}
						else
						if (SelectedPosition == 12) {
							textview1.setText("Clint");
							textviewCode.setText("13");
						}
						else
						if (SelectedPosition == 13) {
							textview1.setText("Rafaela");
							textviewCode.setText("14");
						}
						else
						if (SelectedPosition == 14) {
							textview1.setText("Eudora");
							textviewCode.setText("15");
						}
						else
						if (SelectedPosition == 15) {
							textview1.setText("Zilong");
							textviewCode.setText("16");
						}
						else
						if (SelectedPosition == 16) {
							textview1.setText("Fanny");
							textviewCode.setText("17");
						}
						else
						if (SelectedPosition == 17) {
							textview1.setText("Layla");
							textviewCode.setText("18");
						}
						else
						if (SelectedPosition == 18) {
							textview1.setText("Minotaur");
							textviewCode.setText("19");
						}
						else
						if (SelectedPosition == 19) {
							textview1.setText("Lolita");
							textviewCode.setText("20");
						}
						else
						if (SelectedPosition == 20) {
							textview1.setText("Hayabusa");
							textviewCode.setText("21");
						}
						else
						if (SelectedPosition == 21) {
							textview1.setText("Freya");
							textviewCode.setText("22");
						}
						else
						if (SelectedPosition == 22) {
							textview1.setText("Gord");
							textviewCode.setText("23");
						}
						else
						if (SelectedPosition == 23) {
							textview1.setText("Natalia");
							textviewCode.setText("24");
						}
						else
						if (SelectedPosition == 24) {
							textview1.setText("Kagura");
							textviewCode.setText("25");
						}
						else
						if (SelectedPosition == 25) {
							textview1.setText("Chou");
							textviewCode.setText("26");
						}
						else
						if (SelectedPosition == 26) {
							textview1.setText("Sun");
							textviewCode.setText("27");
						}
						else
						if (SelectedPosition == 27) {
							textview1.setText("Alpha");
							textviewCode.setText("28");
						}
						else
						if (SelectedPosition == 28) {
							textview1.setText("Ruby");
							textviewCode.setText("29");
						}
						else
						if (SelectedPosition == 29) {
							textview1.setText("Yi Sun-Shin");
							textviewCode.setText("30");
						}
						else {
							// Example: choosing index 30 reads Items.get(30), "Moskov", and index
							// 79 turns "Esmeralda " into "Esmeralda" because of the trim.
							textview1.setText(Items.get((int) SelectedPosition).trim());
							// The cast to long keeps the label integral: String.valueOf on the
							// double sum would give "31.0" instead of "31" for index 30.
							textviewCode.setText(String.valueOf((long) SelectedPosition + 1));
						}
					}
				});
				Dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {

					}
				});
				// create() makes a fresh AlertDialog from the builder's current settings on every
				// tap.
				Dialog.create().show();
			}
		});

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Plays the press animation before checking input, so the button animates even
				// when nothing is copied.
				_clickAnimation1(button1);
				// The comparison is exact and case-sensitive; while textview1 still reads "CHOOSE
				// HERO" nothing is copied. Otherwise the clip is "3/Global No." + top field +
				// space + name + "/" + second field + "/206/" + code, e.g. top "5", name "Miya",
				// second field "1200" and code "1" give "3/Global No.5 Miya/1200/206/1".
				if (!textview1.getText().toString().equals("CHOOSE HERO")) {
					((ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", "3/Global No.".concat(edittextTop.getText().toString().concat(" ".concat(textview1.getText().toString().concat("/".concat(edittextMmr.getText().toString().concat("/".concat("206".concat("/".concat(textviewCode.getText().toString())))))))))));
					SketchwareUtil.showMessage(getApplicationContext(), "Generate Successful!");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "CHOOSE HERO FIRST!");
				}
			}
		});
	}

	/**
	 * Runs once per activity instance, so Items is filled only once and positions stay stable.
	 */
	private void initializeLogic() {
		_SingleChoiceDialogItems();
		// Gives textview1 a blue rounded background with a white ripple; a stroke width of 0 means
		// no visible border.
		_rippleRoundStroke(textview1, "#0D47A1", "#FFFFFF", 20, 0, "#000000");
	}

	public void _SingleChoiceDialog(final AlertDialog.Builder _dialog, final ArrayList<String> _items) {
		// The array is sized to the list so toArray fills it directly. The listener only stores
		// the index; the labels are updated later by the Select button.
		_dialog.setSingleChoiceItems(_items.toArray(new String[_items.size()]), (int) SelectedPosition, new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) { SelectedPosition = which; } });
	}

	public void _SingleChoiceDialogItems() {
		// Entries 0 to 29 are matched by the explicit branches in the Select handler; later
		// entries are shown from this text after trimming, which removes trailing spaces such as
		// those in "Terizla " and "Lylia ".
		Items.add("Miya");Items.add("Balmond");Items.add("Saber");Items.add("Alice");Items.add("Nana");Items.add("Tigreal");Items.add("Alucard");Items.add("Karina");Items.add("Akai");Items.add("Franco");Items.add("Bane");Items.add("Bruno");Items.add("Clint");Items.add("Rafaela");Items.add("Eudora");Items.add("Zilong");Items.add("Fanny");Items.add("Layla");Items.add("Minotaur ");Items.add("Lolita");Items.add("Hayabusa");Items.add("Freya");Items.add("Gord");Items.add("Natalia");Items.add("Kagura");Items.add("Chou");Items.add("Sun");Items.add("Alpha");Items.add("Ruby");Items.add("Yi Sun-shin");Items.add("Moskov");Items.add("Johnson");Items.add("Cyclops");Items.add("Estes");Items.add("Hilda");Items.add("Aurora");Items.add("Lapu-lapu");Items.add("Vexana");Items.add("Roger");Items.add("Karrie");Items.add("Gatotkaca");Items.add("Harley");Items.add("Irithel");Items.add("Grock");Items.add("Argus");Items.add("Odette");Items.add("Lancelot");Items.add("Diggie");Items.add("Hylos");Items.add("Zhask");Items.add("Helcurt");Items.add("Pharsa");Items.add("Lesley");Items.add("Jawhead");Items.add("Angela");Items.add("Gusion");Items.add("Valir");Items.add("Martis");Items.add("Uranus");Items.add("Hanabi");Items.add("Chang'e");Items.add("Kaja");Items.add("Selena");Items.add("Aldous");Items.add("Claude");Items.add("Vale");Items.add("Leomord");Items.add("Lunox");Items.add("Hanzo");Items.add("Belerick");Items.add("Kimmy");Items.add("Thamuz");Items.add("Harith");Items.add("Minsitthar");Items.add("Kadita");Items.add("Faramis");Items.add("Badang");Items.add("Khufra");Items.add("Granger");Items.add("Guinevere");Items.add("Esmeralda ");Items.add("Terizla ");Items.add("X.Borg");Items.add("Ling");Items.add("Dyrroth");Items.add("Lylia ");Items.add("Baxia");Items.add("Masha");Items.add("Wanwan");Items.add("Silvana");Items.add("Cecilion");Items.add("Carmilla");Items.add("Atlas");Items.add("Popol & Kupa");Items.add("Yu Zhong");Items.add("Luo Yi");Items.add("Benedetta");Items.add("Khaleed");Items.add("Barats");Items.add("Brody");Items.add("Yve");Items.add("Mathilda");Items.add("Paquito");Items.add("Gloo");Items.add("Beatrix");Items.add("Phoveus");Items.add("Nathan");Items.add("Aulus");Items.add("Aamon");Items.add("Valentina");Items.add("Edith");Items.add("Floryn");Items.add("Yin");Items.add("Melissa");Items.add("Xavier");Items.add("Julian");Items.add("Fredrin");Items.add("Joy");Items.add("Novaria");Items.add("Arlott");Items.add("Ixia");Items.add("Nolan");Items.add("Cici");Items.add("Chip");
	}

	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		// The fill color, corner radius and stroke form the content layer that the ripple draws
		// over.
		GradientDrawable GG = new GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// Stripping any "#" and adding one back lets the stroke color be given as either "000000"
		// or "#000000".
		GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		// A state list with one empty state array matches every state, so the pressed color is
		// used as the ripple color in all states.
		RippleDrawable RE = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}

	@Override
	public void setContentView(int _layoutResID) {
		// The extra defaults to true, so callers get the dialog look unless they pass false
		// explicitly.
		if (getIntent().getBooleanExtra("dialogTheme", true)) {
			// Window features have to be requested before content is set, which is why this runs
			// before super.setContentView.
			supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
			setTheme(R.style.Theme_AppCompat_Light_Dialog);
			setFinishOnTouchOutside(true);
			// Make the dialog-styled window translucent through hidden Activity methods
			try {
			    // Gets the activity's options object to pass to the translucent conversion below.
			    java.lang.reflect.Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
			    getActivityOptions.setAccessible(true);
			    Object options = getActivityOptions.invoke(this);
			    Class<?>[] classes = Activity.class.getDeclaredClasses();
			    Class<?> translucentConversionListenerClazz = null;
			    // Finds the nested listener type by name only; if no class matches, the variable
			    // stays null and the lookup below fails into the catch.
			    for (Class<?> clazz : classes) {
			        if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
			            translucentConversionListenerClazz = clazz;
			        }
			    }
			    Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
			    convertToTranslucent.setAccessible(true);
			    // A null listener is passed, so no callback is received when the conversion
			    // completes. Any failure in this block is swallowed, and the window then keeps the
			    // plain dialog theme.
			    convertToTranslucent.invoke(this, null, options);
			} catch (Throwable t) { }
		}
		super.setContentView(_layoutResID);
	}

	public void _dialogTheme() {
	}

	public void _clickAnimation(final ImageView _v) {
		//Animation
		
		ScaleAnimation sa =new ScaleAnimation(0.9f,1.0f,0.9f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.7f); 
		sa.setDuration(300); 
		// Keeps the end state after the animation, which is full size, so the view does not jump
		// back.
		sa.setFillAfter(true);
		_v.startAnimation(sa);
	}

	/**
	 * Same animation as _clickAnimation, but it accepts any View, which is how button1 uses it.
	 */
	public void _clickAnimation1(final View _view) {
		//Animation
		
		ScaleAnimation sa =new ScaleAnimation(0.9f,1.0f,0.9f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.7f); 
		sa.setDuration(300); 
		sa.setFillAfter(true);
		_view.startAnimation(sa);
	}

	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen; index 0 is x.
		_v.getLocationInWindow(_location);
		return _location[0];
	}

	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		// Index 1 of the filled array is the y coordinate in the window.
		_v.getLocationInWindow(_location);
		return _location[1];
	}

	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 1, max 6 gives nextInt(6), which is 0 to 5, plus 1, so 1
		// to 6. max must be at least min or nextInt gets a non-positive bound and throws.
		return random.nextInt(_max - _min + 1) + _min;
	}

	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can hold false entries for rows that were unchecked, so only true
			// values are kept; keys come out in ascending order.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}

	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the current density, e.g. 10 on a density-2.0 display gives
		// 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}

	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}

}
