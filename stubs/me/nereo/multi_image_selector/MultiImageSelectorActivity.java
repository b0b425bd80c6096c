// Stands in for the image picker library's MultiImageSelectorActivity: lists the images MediaStore
// holds (newest first), optionally offers the camera, and returns the picked paths as
// "select_result": up to "max_select_count", done with the button or on reaching the count (the
// callers only send "select_count_mode" 0, multi-select).
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;

    private final ArrayList<String> paths = new ArrayList<String>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final int maxCount = intent.getIntExtra("max_select_count", 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (intent.getBooleanExtra("show_camera", false)) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                }
            });
            root.addView(camera);
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Each row shows only the image's file path as text beside a checkbox, where the library
        // shows a grid of thumbnails.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() == maxCount) {
                    finishWithChecked();
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithChecked();
            }
        });
        root.addView(done);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output file the camera returns its picture as the "data" Bitmap: it is saved
        // as a file and returned as the one pick.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            File file = new File(getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                ArrayList<String> one = new ArrayList<String>();
                one.add(file.getAbsolutePath());
                finishWith(one);
            } catch (Exception e) {
                android.util.Log.w("MultiImageSelector", e);
            }
        }
    }

    private void finishWithChecked() {
        ArrayList<String> picked = new ArrayList<String>();
        for (int i = 0; i < paths.size(); i++) {
            if (listView.isItemChecked(i)) {
                picked.add(paths.get(i));
            }
        }
        finishWith(picked);
    }

    private void finishWith(ArrayList<String> picked) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        finish();
    }
}
