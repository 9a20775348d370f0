package com.talvebex.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

	public final int REQ_CD_FOLDER = 101;

	private Button button_top;
	private Button button_maps;
	private Button button_recall;
	private Button button_spawn;
	private Button button_trail;
	private Button button_folder;

	private SharedPreferences sp;
	private Intent folder = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		button_top = findViewById(R.id.button_top);
		button_maps = findViewById(R.id.button_maps);
		button_recall = findViewById(R.id.button_recall);
		button_spawn = findViewById(R.id.button_spawn);
		button_trail = findViewById(R.id.button_trail);
		button_folder = findViewById(R.id.button_folder);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);

		button_folder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivityForResult(folder, REQ_CD_FOLDER);
			}
		});
	}

	private void initializeLogic() {
		_openOnClick(button_top, TopActivity.class);
		_openOnClick(button_maps, MapsActivity.class);
		_openOnClick(button_recall, RecallActivity.class);
		_openOnClick(button_spawn, SpawnActivity.class);
		_openOnClick(button_trail, TrailActivity.class);
	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		if (_requestCode == REQ_CD_FOLDER && _resultCode == Activity.RESULT_OK) {
			Uri picked = _data.getData();
			getContentResolver().takePersistableUriPermission(picked, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			// The screens append a file name straight to D_URI, so it is the picked folder's
			// document URI within its tree followed by an encoded "/".
			sp.edit().putString("D_URI", DocumentsContract.buildDocumentUriUsingTree(picked, DocumentsContract.getTreeDocumentId(picked)).toString().concat(Uri.encode("/"))).apply();
		}
	}

	public void _openOnClick(final Button _button, final Class<?> _screen) {
		_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(getApplicationContext(), _screen));
			}
		});
	}
}
