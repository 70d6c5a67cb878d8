/*
 * Shows a saved image whose file path arrives as the launching intent's data, and offers to share
 * it. Each click builds one ACTION_SEND intent that carries a promo text and a content URI from
 * the app's FileProvider. The click then targets a single app package, opens the system chooser,
 * or returns home. The back key and the toolbar home button also launch the start screen and
 * finish this one.
 */
package com.es.sunsetphotoeditor.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.es.sunsetphotoeditor.R;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.BitmapLoader;
import unnamed.ScreenManager;

public class ShareImageScreen extends BaseActivity implements View.OnClickListener {
    public String title;
    public int titleColor;
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        ScreenManager.getInstance().attach(this);
        Intent intent = getIntent();
        this.titleColor = ContextCompat.getColor(this, R.color.white);

        // Uses the savephoto string whenever title is null or empty.
        this.title = !TextUtils.isEmpty(this.title) ? this.title : getResources().getString(R.string.savephoto);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setTextColor(this.titleColor);
        toolbarTitle.setText(this.title);

        // Loaded once and applied to the four share labels below.
        Typeface font2 = Typeface.createFromAsset(
                getAssets(), "font/Roboto-Light.ttf");


        ImageView imageView = findViewById(R.id.ivSharePhoto);
        // The intent must carry a data URI with a file path, and a missing URI throws here. Only
        // the path part is kept, and the same file is later reopened through FileProvider.
        this.imagePath = new File(intent.getData().getPath()).getAbsolutePath();
        // Passes 720 by 720 as the target size to the decoder.
        imageView.setImageBitmap(BitmapLoader.decodeFile(new int[]{720, 720}, this.imagePath));

        findViewById(R.id.iv_Home).setOnClickListener(this);


        RelativeLayout ivShare1 = findViewById(R.id.ivShare1);
        TextView tvShare1 = findViewById(R.id.tvShare1);
        tvShare1.setTypeface(font2);
        ivShare1.setOnClickListener(this);
        RelativeLayout ivShare2 = findViewById(R.id.ivShare2);
        TextView tvShare2 = findViewById(R.id.tvShare2);
        tvShare2.setTypeface(font2);
        ivShare2.setOnClickListener(this);
        RelativeLayout ivShare3 = findViewById(R.id.ivShare3);
        TextView tvShare3 = findViewById(R.id.tvShare3);
        tvShare3.setTypeface(font2);
        ivShare3.setOnClickListener(this);
        RelativeLayout ivShareMore = findViewById(R.id.ivShareMore);
        TextView tvShareMore = findViewById(R.id.tvShareMore);
        tvShareMore.setTypeface(font2);
        ivShareMore.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The intent is built before the switch, for every click including home.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        // The authority string must match a provider declared in the manifest, and the file must
        // sit under one of that provider's configured paths. Otherwise getUriForFile throws an
        // IllegalArgumentException before any branch runs.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.es.sunsetphotoeditor.provider",
                new File(this.imagePath)));
        switch (view.getId()) {
            case R.id.iv_Home:
                // Home launches the start screen and finishes this one, so this screen is not kept
                // beneath it.
                startActivity(new Intent(this, StartImageActivity.class));
                finish();
                return;
            case R.id.ivShare1:
                try {
                    // setPackage limits delivery to one app. If that app is not installed,
                    // startActivity throws ActivityNotFoundException, and the catch turns it into
                    // a toast.
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivShare2:
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivShare3:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivShareMore:
                startActivity(Intent.createChooser(intent, "Share Image using"));
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // The dispatcher runs any registered back callbacks first. The start screen is then
        // launched and this one finished, so back leads to the start screen.
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this, StartImageActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar up arrow takes the same path as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
