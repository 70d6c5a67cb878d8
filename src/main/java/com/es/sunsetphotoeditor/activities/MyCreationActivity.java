/*
 * Lists the JPEG images saved in the app's output folder and shows them in a two-column grid, with
 * names in descending order. The static scan builds the folder path, filters and sorts the paths,
 * and its list is handed once to the adapter when the screen is created. The back icon closes the
 * screen.
 */
package com.es.sunsetphotoeditor.activities;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.es.sunsetphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.BaseActivity;
import unnamed.CreationAdapter;
import unnamed.ScreenManager;

public class MyCreationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Returns absolute paths and never null: the list is empty when the folder is missing,
     * unreadable or holds no match.
     */
    public static  ArrayList<String> loadCreatedImages() {
        ArrayList<String> arrayList = new ArrayList<>();
        String path = "";
        try {
            path = Environment.getExternalStorageDirectory()+ File.separator+Environment.DIRECTORY_PICTURES+ File.separator+"Sunset Photo Editor";
        }catch (Exception e){
            // Fallback folder directly under the external storage root, used only if building the
            // Pictures path throws.
            path=Environment.getExternalStorageDirectory()+ File.separator+"Sunset Photo Editor";
        }
        File file = new File(path);
        // listFiles is null when the folder is missing or cannot be read: the list stays empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File file2 : files) {
                // This is a substring test, not a suffix test: a name such as "a.jpg.tmp" also
                // passes, while "a.JPG" does not.
                if (file2.getAbsolutePath().contains(".jpg")) {
                    arrayList.add(file2.getAbsolutePath());
                }
            }
            // Sorts full paths in descending string order, so "IMG_2.jpg" comes before
            // "IMG_10.jpg" because '2' sorts after '1'.
            Collections.sort(arrayList, Collections.reverseOrder());
        }
        Log.e("tag", "............" + arrayList.size());
        return arrayList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        ScreenManager.getInstance().attach(this);
        ImageView imageView = findViewById(R.id.iv_back);
        imageView.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        // Two columns; orientation 1 is vertical, and the layout is not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
        // The folder is read only here, and onResume does not read it again, so the grid shows
        // what existed when the screen was created.
        recyclerView.setAdapter(new CreationAdapter(this, loadCreatedImages()));

        // Scans the folder a second time, only for this log line.
        Log.e("tag", "............" + loadCreatedImages().size());
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.iv_back)
            finish();
    }
}
