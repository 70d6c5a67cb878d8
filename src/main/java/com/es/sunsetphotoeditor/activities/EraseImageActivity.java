/*
 * Hosts the background-eraser screen around a static EraseView. onCreate binds the toolbar views
 * and posts EraseViewSetup onto mainLayout, and onClick handles every toolbar tap. The four tool
 * tabs share one pattern: clear all highlights and seek panels, highlight the chosen tab, then
 * switch eraseView's mode, touch handling and overlay visibility. Undo and redo move
 * eraseView.historyIndex and redraw on the UI thread behind a progress overlay. Saving trims the
 * transparent border from the final bitmap and keeps it in outputBitmap, then either hands a
 * cached PNG file to EditImageActivity or, when launched with the fromEdit extra, returns
 * RESULT_OK directly.
 */
package com.es.sunsetphotoeditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.es.sunsetphotoeditor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import unnamed.BaseActivity;
import unnamed.EraseView;
import unnamed.EraseViewSetup;
import unnamed.ZoomTouchListener;

/**
 * Implements OnClickListener so one switch on the view id in onClick covers the back, save, undo,
 * redo and four tool controls.
 */
public class EraseImageActivity extends BaseActivity implements View.OnClickListener
{
    public LinearLayout manualLayout,autoLayout,restoreLayout,zoomLayout;
    /**
     * Holds the trimmed result of the last save; being static, it outlives this activity instance
     * and stays readable from other classes after finish.
     */
    public static Bitmap outputBitmap;
    public TextView manualLabel,autoLabel,restoreLabel,zoomLabel;
    /**
     * Read once from the fromEdit intent extra, defaulting to false; it decides whether saving
     * opens the edit screen or just returns RESULT_OK to the caller.
     */
    public boolean cameFromEdit;
    /**
     * Second EraseView, made visible only while the restore tool is active; every use is
     * null-checked, so the screen also works when it is absent.
     */
    public static EraseView overlayView;
    /**
     * The view every tool acts on; the tool and history handlers dereference it without a null
     * check, while the save task returns early when it is null.
     */
    public static EraseView eraseView;
    public ImageView backButton, saveButton,redoButton,undoButton,autoButton,manualButton,restoreButton,zoomButton;
    public RelativeLayout mainLayout;
    public LinearLayout offsetSeekLayout, thresholdSeekLayout;
    public SeekBar radiusSeekBar, offsetSeekBar,thresholdSeekBar,autoSeekBar;
    /**
     * Created anew on each save tap; onDestroy clears its pending callbacks so a delayed save does
     * not run after the activity is gone.
     */
    public Handler handler;
    /**
     * Paints every tool icon and label white; each tool case calls it before tinting its own tab
     * with custom_main, so at most one tab stays highlighted.
     */
    public final void resetTints()
    {
        manualButton.setColorFilter(getResources().getColor(R.color.white));
        manualLabel.setTextColor(getResources().getColor(R.color.white));
        autoButton.setColorFilter(getResources().getColor(R.color.white));
        autoLabel.setTextColor(getResources().getColor(R.color.white));
        restoreButton.setColorFilter(getResources().getColor(R.color.white));
        restoreLabel.setTextColor(getResources().getColor(R.color.white));
        zoomButton.setColorFilter(getResources().getColor(R.color.white));
        zoomLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Hides both seek panels; each tool calls it before showing its own panel, so a panel from
     * another tool never stays open.
     */
    public final void hideSeekLayouts()
    {
        offsetSeekLayout.setVisibility(View.GONE);
        thresholdSeekLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase_image);

        cameFromEdit=getIntent().getBooleanExtra("fromEdit",false);

        backButton = findViewById(R.id.ivBack);
        saveButton = findViewById(R.id.ivSave);
        zoomLayout=findViewById(R.id.llZoom);
        restoreLayout=findViewById(R.id.llRestore);
        autoLayout=findViewById(R.id.llAuto);
        manualLayout=findViewById(R.id.llManual);
        redoButton=findViewById(R.id.ivRedo);
        undoButton=findViewById(R.id.ivUndo);
        offsetSeekLayout=findViewById(R.id.llOffsetSeek);
        radiusSeekBar = findViewById(R.id.radiusSeekBar);
        offsetSeekBar = findViewById(R.id.offsetSeekBar);
        thresholdSeekLayout=findViewById(R.id.llThresholdSeek);
        thresholdSeekBar=findViewById(R.id.thresholdSeekBar);
        autoSeekBar=findViewById(R.id.offsetSeekBar1);
        autoButton=findViewById(R.id.btnAuto);
        zoomButton=findViewById(R.id.btnZoom);
        manualButton=findViewById(R.id.btnManual);
        restoreButton=findViewById(R.id.btnRestore);
        RelativeLayout restoreIconLayout = findViewById(R.id.ivRestore);
        restoreLabel=findViewById(R.id.tvRestore);
        RelativeLayout zoomIconLayout = findViewById(R.id.ivZoom);
        zoomLabel=findViewById(R.id.tvZoom);
        RelativeLayout autoIconLayout = findViewById(R.id.ivAuto);
        autoLabel=findViewById(R.id.tvAuto);
        RelativeLayout manualIconLayout = findViewById(R.id.ivManual);
        manualLabel=findViewById(R.id.tvManual);
        mainLayout = findViewById(R.id.mainRel);
        // post queues EraseViewSetup on mainLayout's message queue, so it runs after onCreate
        // returns and the view is attached.
        mainLayout.post(new EraseViewSetup(this));


    }

    @Override
    public void onClick(View v)
    {

        Log.d("miraTAG",v.getId()+"....dv1..."+overlayView);
        switch (v.getId()) {
            case R.id.ivBack:
                // Tabs and panels are cleared before onBackPressed, so that call sees no visible
                // panel and finishes the activity rather than only closing a panel.
                resetTints();
                hideSeekLayouts();
                if(overlayView!=null)
                overlayView.setVisibility(View.GONE);
                onBackPressed();
                return;

            case R.id.ivRedo:
                // Undo, redo and save share the layprogress overlay, relabelled per action and
                // hidden again once the work finishes.
                final RelativeLayout layProgress =  findViewById(R.id.layprogress);
                final TextView txtView=  findViewById(R.id.txt_view);
                txtView.setText("Redoing...");
                layProgress.setVisibility(View.VISIBLE);

                // The background thread only posts the work back with runOnUiThread, so the
                // history change and redraw run on the main thread; the 500 ms sleep happens after
                // posting.
                Thread t1 = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EraseImageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("testings",new StringBuilder().append(eraseView.historyIndex + 1 >= eraseView.history.size()).append(" Curindx ").append(eraseView.historyIndex).append(" ").append(eraseView.history.size()).toString());
                                    // Redo moves forward only when another entry exists: with 3
                                    // history entries, index 1 steps to 2, while index 2 leaves
                                    // everything unchanged.
                                    if (eraseView.historyIndex + 1 < eraseView.history.size()) {
                                        // The view is reset to its source bitmap before
                                        // redrawFromHistory is called with the advanced index.
                                        eraseView.setImageBitmap(eraseView.sourceBitmap);
                                        eraseView.historyIndex = eraseView.historyIndex + 1;
                                        eraseView.redrawFromHistory();
                                    }
                                layProgress.setVisibility(View.GONE);

                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                t1.start();
                return;

            case R.id.ivUndo:
                final RelativeLayout layProgress1 =  findViewById(R.id.layprogress);
                final TextView txtView2=  findViewById(R.id.txt_view);
                txtView2.setText("Undoing...");
                layProgress1.setVisibility(View.VISIBLE);

                Thread t2 = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EraseImageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Unlike redo, the source bitmap is restored before the bound
                                    // check, so this happens even when nothing is undone.
                                    eraseView.setImageBitmap(eraseView.sourceBitmap);

                                    Log.i("testings", "Performing UNDO Curindx " + eraseView.historyIndex + "  " + eraseView.history.size());
                                    // The check allows one step below zero: index 0 becomes -1 and
                                    // is redrawn, while at index -1 the index stays put.
                                    if (eraseView.historyIndex >= 0) {
                                        eraseView.historyIndex = eraseView.historyIndex - 1;
                                        eraseView.redrawFromHistory();
                                        Log.i("testings", " Curindx " + eraseView.historyIndex + "  " + eraseView.history.size());
                                    }

                                    layProgress1.setVisibility(View.GONE);
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                t2.start();

                return;

            case R.id.llAuto:
                resetTints();
                hideSeekLayouts();
                autoButton.setColorFilter(getResources().getColor(R.color.custom_main));
                autoLabel.setTextColor(getResources().getColor(R.color.custom_main));
                    if(overlayView!=null)
                    overlayView.setVisibility(View.GONE);
                // The seek bar holds the offset shifted by 300: an offset of 0 shows as progress
                // 300, an offset of -50 as 250.
                autoSeekBar.setProgress(eraseView.getOffset()+300);
                    if (thresholdSeekLayout.getVisibility() == View.GONE)
                    {
                        thresholdSeekLayout.setVisibility(View.VISIBLE);
                        // bringToFront raises the panel above its siblings in the parent layout so
                        // it draws over the other views.
                        thresholdSeekLayout.bringToFront();
                    }
                    else
                    {
                        thresholdSeekLayout.setVisibility(View.GONE);
                    }
                // Every drawing tool re-enables touch on eraseView and removes the zoom listener
                // from mainLayout, undoing what the zoom tab set up.
                eraseView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                // Auto passes mode 2, manual 1, restore 4 and zoom 0; invalidate makes the view
                // redraw with the new mode.
                eraseView.setMode(2);
                eraseView.invalidate();
                return;


            case R.id.llManual:
                resetTints();
                hideSeekLayouts();
                manualButton.setColorFilter(getResources().getColor(R.color.custom_main));
                manualLabel.setTextColor(getResources().getColor(R.color.custom_main));
                if(overlayView!=null){
                overlayView.setVisibility(View.GONE);}
                offsetSeekBar.setProgress(eraseView.getOffset()+300);
                eraseView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraseView.setMode(1);
                eraseView.invalidate();
                    if (offsetSeekLayout.getVisibility() == View.GONE)
                    {
                        offsetSeekLayout.setVisibility(View.VISIBLE);
                        offsetSeekLayout.bringToFront();
                    }
                    else
                    {
                        offsetSeekLayout.setVisibility(View.GONE);
                    }

                return;

            case R.id.llRestore:
                resetTints();
                hideSeekLayouts();
                restoreButton.setColorFilter(getResources().getColor(R.color.custom_main));
                restoreLabel.setTextColor(getResources().getColor(R.color.custom_main));
                if(overlayView!=null)
                overlayView.setVisibility(View.VISIBLE);
                offsetSeekBar.setProgress(eraseView.getOffset()+300);
                    if (offsetSeekLayout.getVisibility() == View.GONE)
                    {
                        offsetSeekLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        offsetSeekLayout.setVisibility(View.GONE);
                    }
                eraseView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraseView.setMode(4);
                eraseView.invalidate();
                return;

            case R.id.llZoom:
                resetTints();
                hideSeekLayouts();
                zoomButton.setColorFilter(getResources().getColor(R.color.custom_main));
                zoomLabel.setTextColor(getResources().getColor(R.color.custom_main));
                if(overlayView!=null)
                overlayView.setVisibility(View.GONE);
                // Zoom turns off drawing on eraseView and lets the ZoomTouchListener on mainLayout
                // receive the gestures instead.
                eraseView.setTouchEnabled(false);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                eraseView.setMode(0);
                eraseView.invalidate();
                return;

            case R.id.ivSave:
                final RelativeLayout layprogress =  findViewById(R.id.layprogress);
                final TextView txtv=  findViewById(R.id.txt_view);
                txtv.setText("Image is Saving...");
                layprogress.setVisibility(View.VISIBLE);

                handler = new Handler();
                // The overlay is made visible first, and the save work itself runs 1000 ms later
                // on the main thread.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Returns without hiding the progress overlay when there is no erase view.
                        if (eraseView == null) {
                            return;
                        }
                        resetTints();
                        hideSeekLayouts();
                        outputBitmap =eraseView.getFinalBitmap();

                        Bitmap bitmap=outputBitmap;
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Find the transparent margins around the non-transparent content
                        int left = width, right = width, top = height, bottom = height;
                        // Scans every pixel. left and top keep the smallest column and row holding
                        // content, while right and bottom keep the smallest distance from content
                        // to the far edge. Color.TRANSPARENT is 0, so any pixel with a nonzero
                        // ARGB value counts as content.
                        for (int x = 0; x < width; x++) {
                            for (int y = 0; y < height; y++) {
                                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                                    if (x < left) left = x;
                                    if (width - 1 - x < right) right = width - 1 - x;
                                    if (y < top) top = y;
                                    if (height - 1 - y < bottom) bottom = height - 1 - y;
                                }
                            }
                        }
                        Log.d("gfg", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
                        // The crop width is width - left - right. For example, a width of 100 with
                        // content in columns 10 to 89 gives left 10 and right 10, so the width is
                        // 80.
                        int cropWidth = width - left - right;
                        // Same rule vertically: a height of 50 with content in rows 5 to 44 gives
                        // top 5 and bottom 5, so the crop height is 40.
                        int cropHeight = height - top - bottom;
                        try{
                              // For a fully transparent bitmap no pixel updates the margins, so
                              // left and right stay at width and the crop width is negative;
                              // createBitmap then throws, the catch prints it, and the uncropped
                              // bitmap is kept.
                              bitmap=Bitmap.createBitmap(bitmap,left,top,cropWidth,cropHeight);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        outputBitmap =bitmap;

                        if(!cameFromEdit)
                        {
                            // The cache file name is fixed, so each save overwrites the file from
                            // the previous one.
                            File mFile = new File(EraseImageActivity.this.getCacheDir(), "CropImage1" + ".jpg");
                            try (FileOutputStream fileOutputStream = new FileOutputStream(mFile)) {
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                // PNG encoding keeps the transparent pixels left by erasing; the
                                // quality argument has no effect for PNG.
                                outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                                fileOutputStream.write(bytes.toByteArray());
                                fileOutputStream.flush();
                            } catch (Exception e) {
                                Log.i("Photos to Collage", e.getMessage());
                                // The edit screen would open a missing or stale picture.
                                layprogress.setVisibility(View.GONE);
                                Toast.makeText(EraseImageActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
                                return;
                            }
                                if(overlayView!=null)
                                overlayView.setVisibility(View.GONE);
                                layprogress.setVisibility(View.GONE);
                            // Request code 1025 ties the edit screen's result to onActivityResult,
                            // which finishes this screen on success.
                            startActivityForResult(new Intent(EraseImageActivity.this, EditImageActivity.class).setData(Uri.fromFile(mFile)),1025);
                        }
                        else
                        {
                            if(overlayView!=null)
                            overlayView.setVisibility(View.GONE);
                                layprogress.setVisibility(View.GONE);

                            // Returns RESULT_OK with no intent data; the trimmed image is only
                            // reachable through the static outputBitmap.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, 1000);
                return;

            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result from the edit screen finishes this screen as well, passing RESULT_OK
        // up the chain.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1025) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The handler stays null until the first save tap.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes any open seek panel first and only finishes the activity when neither panel
        // is visible.
        if ((offsetSeekLayout.getVisibility() == View.VISIBLE) || (thresholdSeekLayout.getVisibility() == View.VISIBLE))
        {
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.GONE);
        }
        else
        {
            finish();
        }
    }
}
