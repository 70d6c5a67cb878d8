/*
 * Lets the user trace a freehand outline over an image and cuts that region out for
 * EraseImageActivity. The image URI comes from the "uri_img" extra and is loaded on a separate
 * thread by ImageLoadTask. The outline is read from the static CropView.points list, which Done
 * and CropTask both use, and sourceBitmap holds the current, possibly rotated, picture. Done masks
 * sourceBitmap with the blurred path to make a preview. CropTask then repeats the mask off the UI
 * thread, trims the result to its visible pixels and stores it in EraseImageActivity.outputBitmap
 * before opening that activity with request code 1025. A RESULT_OK returned for that code closes
 * this activity with RESULT_OK as well.
 */
package com.es.sunsetphotoeditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.es.sunsetphotoeditor.R;
import com.google.android.material.snackbar.Snackbar;

import unnamed.ActivityHelper;
import unnamed.BaseLoaderActivity;
import unnamed.CropView;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoadTask;

public class CropImageActivity extends BaseLoaderActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout cropArea;
    public RelativeLayout rootLayout;
    public RelativeLayout progressLayer;
    public RelativeLayout closeView;
    public ImageView rotateIcon;
    public ImageView resetIcon;
    public TextView rotateLabel;
    public TextView resetLabel;
    public ImageView resultImage;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * The picture that is traced on and cut from. Done, reset and rotate all read it, so it must
     * be loaded before any of them is used; rotate replaces it with a rotated copy.
     */
    public Bitmap sourceBitmap;
    public int state;
    public int mode;
    public Uri imageUri;
    public CropView cropView;

    /**
     * Returns all four reset and rotate controls to white. Reset and rotate call it before tinting
     * their own control, so only the control tapped last shows the accent color.
     */
    public final void tintControlsWhite() {
        resetIcon.setColorFilter(getResources().getColor(R.color.white));
        resetLabel.setTextColor(getResources().getColor(R.color.white));
        rotateIcon.setColorFilter(getResources().getColor(R.color.white));
        rotateLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Sizes the crop container to the bitmap's pixel size and puts in a fresh CropView for
     * sourceBitmap. runOnUiThread lets callers on any thread use it, and it runs at once when
     * already on the UI thread. Example: after a 1080 by 720 picture is rotated, the container
     * becomes 720 wide and 1080 high.
     */
    public final void resetCropArea() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropArea.getLayoutParams();
                layoutParams.height = sourceBitmap.getHeight();
                layoutParams.width = sourceBitmap.getWidth();
                cropArea.setLayoutParams(layoutParams);
                cropView = new CropView(CropImageActivity.this, sourceBitmap);
                // The old surface goes, or its image and trace would still show beneath.
                cropArea.removeAllViews();
                cropArea.addView(cropView);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // 1025 is the request code CropTask uses to open EraseImageActivity; a successful result
        // from there ends this screen with the same result, passing it up the chain.
        if(resultCode == RESULT_OK && requestCode == 1025){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_image);

     ActivityHelper.getInstance().initEditor(this);

      progressLayer = findViewById(R.id.layprogress);
      cropArea = findViewById(R.id.cropIt);
      findViewById(R.id.reset).setOnClickListener(this);
      findViewById(R.id.done).setOnClickListener(this);
      closeView = findViewById(R.id.rlCloseView);
      closeView.setOnClickListener(this);
      resultImage = findViewById(R.id.ourImage);
      findViewById(R.id.rotate).setOnClickListener(this);
      findViewById(R.id.back).setOnClickListener(this);
      rootLayout = findViewById(R.id.rootRelative);
     // Kept hidden until Done is tapped; CropTask later sizes its cut-out canvas from this layout.
     rootLayout.setVisibility(View.INVISIBLE);
       resetLabel = findViewById(R.id.tvReset);
        resetIcon = findViewById(R.id.btnReset);
       rotateLabel = findViewById(R.id.tvRotate);
      rotateIcon = findViewById(R.id.btnRotate);
        tintControlsWhite();

        Bundle bundle = getIntent().getExtras();

            // Without the extra, imageUri stays null, and the load below is still started with it.
            if (bundle != null && bundle.containsKey("uri_img")) {
                imageUri = Uri.parse(bundle.getString("uri_img"));

            } else {
                Toast.makeText(this, "Null ...", Toast.LENGTH_SHORT).show();
            }

        // The progress layer is shown before the image starts loading on its own thread, so the UI
        // is not blocked while it loads.
        showProgress();
        new Thread(new ImageLoadTask(this, imageUri, new ImageLoadCallback(this))).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.done:
                rootLayout.setVisibility(View.VISIBLE);
                // An empty point list means nothing was outlined, so Done stops with a white-text
                // snackbar and no crop happens.
                if (CropView.points.size() == 0) {
                    Snackbar snackbar = Snackbar.make(rootLayout, "Please Crop it", Snackbar.LENGTH_SHORT);
                    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    return;
                }
                System.out.println("boolean_value" + true);
                // The preview takes the size of the picture it draws, rotated or not.
                Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
                Canvas canvas = new Canvas(resultBitmap);
                Paint paint = new Paint();
                // The 40-pixel blur softens the mask's edge, so the cut-out fades across its
                // border instead of ending sharply.
                paint.setMaskFilter(new BlurMaskFilter(40.0f, BlurMaskFilter.Blur.NORMAL));
                paint.setAntiAlias(true);
                // The paint fills by default, so the traced path is filled as a closed shape even
                // though it is never explicitly closed.
                Path path = new Path();
                // The path starts at the first point, not at the origin.
                path.moveTo(CropView.points.get(0).x, CropView.points.get(0).y);
                for (int i = 0; i < CropView.points.size(); i++) {
                    path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
                }
                System.out.println("points" + CropView.points.size());
                canvas.drawPath(path, paint);
                // SRC_IN keeps the bitmap only where the mask has already drawn, weighted by the
                // mask's alpha, so pixels outside the outline stay transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(sourceBitmap, 0, 0, paint);
                resultImage.setImageBitmap(resultBitmap);
                // The progress layer stays up until CropTask's onPostExecute hides it.
                progressLayer.setVisibility(View.VISIBLE);
                new CropTask().execute();
                return;
            case R.id.back:
                finish();
                return;
            case R.id.reset:
                tintControlsWhite();
                resetIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                resetLabel.setTextColor(getResources().getColor(R.color.custom_main));
                // The preview is cleared and the crop surface rebuilt for the same sourceBitmap,
                // so the user starts tracing on a fresh surface.
                resultImage.setImageBitmap(null);
                resetCropArea();
                return;
            case R.id.rlCloseView:
                closeView.setVisibility(View.GONE);
                return;
            case R.id.rotate:
                tintControlsWhite();
                rotateIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                rotateLabel.setTextColor(getResources().getColor(R.color.custom_main));
                Bitmap input = sourceBitmap;
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // Example: a 1080 by 720 bitmap becomes a 720 by 1080 copy turned 90 degrees, with
                // filtering on to smooth the resampled pixels.
                sourceBitmap = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
                resultImage.setImageBitmap(null);
                resetCropArea();
                return;
            default:
        }
    }
    /**
     * Builds the final cut-out off the UI thread, then hands over to EraseImageActivity. It reads
     * sourceBitmap, rootLayout's size and CropView.points as they stand when it runs.
     */
    public class CropTask extends AsyncTask<Void, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... arg) {
            // The canvas takes rootLayout's size rather than the bitmap's, so any part of
            // sourceBitmap beyond it is clipped; the trim below then removes any empty margin.
            Bitmap cutOut = Bitmap.createBitmap(rootLayout.getWidth(), rootLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cutOut);
            Paint paint = new Paint();
            paint.setMaskFilter(new BlurMaskFilter(40.f, BlurMaskFilter.Blur.NORMAL));
            paint.setAntiAlias(true);
            Path path = new Path();
            path.moveTo(CropView.points.get(0).x, CropView.points.get(0).y);
            for (int i = 0; i < CropView.points.size(); i++)
                path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(sourceBitmap, 0, 0, paint);
            EraseImageActivity.outputBitmap = cutOut;

            // The bounds start inverted, with the minimums at the full size and the maximums at
            // -1, so the first visible pixel sets all four.
            int minX, minY, maxX, maxY;

            minX = cutOut.getWidth();
            minY = cutOut.getHeight();
            maxX = -1;
            maxY = -1;

            // Find the bounding box of all non-transparent pixels
            for (int y = 0; y < cutOut.getHeight(); y++) {
                for (int x = 0; x < cutOut.getWidth(); x++) {
                    // Shifting the ARGB color right by 24 bits and masking with 0xFF leaves its
                    // alpha byte, from 0 to 255.
                    int alpha = (cutOut.getPixel(x, y) >> 24) & 0xFF;

                    if (alpha > 0) {
                        if (x < minX) {
                            minX = x;
                        }
                        if (x > maxX) {
                            maxX = x;
                        }
                        if (y < minY) {
                            minY = y;
                        }
                        if (y > maxY) {
                            maxY = y;
                        }
                    }
                }
            }
            Bitmap bmp = null;

            // This holds only if at least one pixel was visible; with none, bmp stays null and
            // that null is what EraseImageActivity receives. Example: visible pixels spanning x 10
            // to 49 and y 5 to 24 give a 40 by 20 copy taken from (10, 5).
            if ((maxX >= minX) && (maxY >= minY)) {
                bmp = Bitmap.createBitmap(cutOut, minX, minY, maxX - minX + 1, maxY - minY + 1);
            }

            EraseImageActivity.outputBitmap = bmp;

            return "You are at PostExecute";
        }

        @Override
        public void onProgressUpdate(Integer... a) {
            super.onProgressUpdate(a);
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Opens the eraser with request code 1025, which onActivityResult checks. If it
                // fails to start, the error is printed and the cleanup below still runs.
                startActivityForResult(new Intent(CropImageActivity.this, EraseImageActivity.class), 1025);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Clears the preview and rebuilds the crop surface so this screen is ready for a new
            // trace if the user comes back.
            resultImage.setImageBitmap(null);
            resetCropArea();
            try {
                progressLayer.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivityHelper.getInstance().onCropDone(CropImageActivity.this);

        }

    }

}
