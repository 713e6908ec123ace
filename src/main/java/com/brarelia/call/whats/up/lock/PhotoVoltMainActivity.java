/*
 * Vault screen for picked media: the add button opens a content picker filtered by type, and the
 * result is copied into a private app directory named by folder. showVolt then rebuilds the list
 * from that directory's sorted file names. paths holds the full file paths in the same order as
 * the list rows, so a row position indexes straight into it for open. VideoVoltMainActivity reuses
 * all of this by changing type and folder in its constructor and overriding open.
 */
package com.brarelia.call.whats.up.lock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

public class PhotoVoltMainActivity extends Activity {

	// what is picked and the vault folder in the app's private storage
	String type = "image/*";
	/**
	 * Both fields are read only when a pick starts, a copy is made or the list is rebuilt, so a
	 * subclass constructor can reassign them.
	 */
	String folder = "PhotoVolt";

	ListView list;
	Button add;
	ArrayList<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.volt_main);

		list = (ListView) findViewById(R.id.list);
		add = (Button) findViewById(R.id.add);

		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType(type);
				startActivityForResult(i, 1);
			}
		});
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				open(position);
			}
		});
		showVolt();
	}

	void open(int position) {
		Intent i = new Intent(this, ImageFullScreenViewActivity.class);
		i.putExtra("MediaObjects", paths);
		i.putExtra("Position", position);
		startActivity(i);
	}

	void showVolt() {
		File volt = getDir(folder, MODE_PRIVATE);
		String[] names = volt.list();
		// Sorting keeps rows and paths in step: names b, a become rows a, b and paths ending in a,
		// b.
		Arrays.sort(names);
		paths.clear();
		for (String name : names) {
			paths.add(new File(volt, name).getPath());
		}
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}

	// copies the picked file into the vault and deletes the original
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Uri uri = data.getData();
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(new File(getDir(folder,
					MODE_PRIVATE), uri.getLastPathSegment()));
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
			getContentResolver().delete(uri, null, null);
		} catch (Exception e) {
			Toast.makeText(this, "Could not add the file", Toast.LENGTH_SHORT)
					.show();
		}
		showVolt();
	}
}
