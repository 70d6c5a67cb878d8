/*
 * A photo-editing screen. In the background it decodes the image whose path comes in the intent's
 * data, then binds its views and listeners and lets the user layer GPU adjustments, a lookup
 * effect, text stickers and a masked blur over the picture. editMode picks the active sub-editor:
 * 0 is the main bar, 1 is text, 2 is blur and 3 is adjust. The back key and the toolbar menu
 * branch on editMode to commit or revert, then return to 0. In adjust mode the live *Level fields
 * are edited while the saved* copies hold the last committed values. Saving captures what
 * backLayout draws as a JPEG, either as a file on API Q and below or through MediaStore above it,
 * then opens the share screen.
 */
package com.es.sunsetphotoeditor.activities;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.es.sunsetphotoeditor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import me.grantland.widget.AutofitTextView;

import unnamed.AbcClickListener;
import unnamed.ActivityRegistry;
import unnamed.AdjustClickListener;
import unnamed.AlignClickListener;
import unnamed.BaseActivity;
import unnamed.BitmapLoader;
import unnamed.BitmapTransforms;
import unnamed.BlurTouchListener;
import unnamed.ChangeColorClickListener;
import unnamed.ChangeFontClickListener;
import unnamed.ChangeTextClickListener;
import unnamed.CircleClickListener;
import unnamed.ColorAdapter;
import unnamed.ContrastClickListener;
import unnamed.DisplayUtils;
import unnamed.EffectAdapter;
import unnamed.EffectClickListener;
import unnamed.ExposureClickListener;
import unnamed.FrameClickListener;
import unnamed.GalleryAdapter;
import unnamed.HeartClickListener;
import unnamed.HighlightClickListener;
import unnamed.ImageViewTinter;
import unnamed.MultiTouchListener;
import unnamed.PermissionRequestListener;
import unnamed.ShadowClickListener;
import unnamed.SharpenClickListener;
import unnamed.SliderChangeListener;
import unnamed.StickerView;
import unnamed.TemperatureClickListener;
import unnamed.TextClickListener;
import unnamed.TextInputWatcher;
import unnamed.TextViewTinter;
import unnamed.ViewUtils;

/**
 * Most fields stay null until LoadImageTask.onPostExecute binds the views, so code that touches
 * them must run after that point or tolerate null.
 */
public class EditImageActivity extends BaseActivity {
    public static final int NO_FLAG = 0;
    public TextView frameLabel;
    public Uri savedUri;
    public TextView adjustLabel;
    public MediaScannerConnection mediaScanner;
    public TextView effectLabel;
    public File savedFile;
    public AutofitTextView textOverlay;
    public TextView heartLabel;
    public boolean imagesReady;
    public TextView abcLabel;
    public Bitmap sourceBitmap;
    public TextView textLabel;
    public Bitmap sourceBitmapCopy;
    public TextView contrastLabel;
    public Bitmap maskBitmap;
    public TextView exposureLabel;
    public int halfScreenWidth;
    public TextView highlightLabel;
    public boolean touchedTextItem;
    public TextView shadowLabel;
    public ColorAdapter colorAdapter;
    public TextView sharpenLabel;
    public String colorHex;
    public TextView temperatureLabel;
    public int sliderStepWidth;
    public int colorPosition;
    public EditText textInput;
    public int fontPosition;
    public EffectAdapter effectAdapter;
    public String[] backgroundFiles;
    public String[] maskNames;
    public LinearLayout changePanel;
    public String fontPath;
    public LinearLayout controlPanel;
    public GalleryAdapter frameListAdapter;
    public int backgroundColor;
    public GPUImageView gpuView;
    public String screenTitle;
    public int whiteColor;
    public ImageView abcButton;
    public MenuItem saveMenuItem;
    public ImageView adjustButton;
    public Drawable doneIcon;
    public ImageView effectButton;
    public ImageView frameButton;
    public ImageView heartButton;
    public ImageView textButton;
    public RelativeLayout abcLayout;
    public RelativeLayout adjustLayout;
    public RelativeLayout effectLayout;
    public RelativeLayout frameLayout;
    public RelativeLayout blurLayout;
    public RelativeLayout heartLayout;
    public RelativeLayout photoLayout;
    public RelativeLayout textLayout;
    public RelativeLayout backLayout;
    public ImageView alignButton;
    public RelativeLayout sliderLayout;
    public ImageView blurImage;
    public RelativeLayout textEditLayout;
    public ImageView contrastButton;
    public RecyclerView frameRecycler;
    public ImageView exposureButton;
    public RecyclerView textRecycler;
    public ImageView highlightButton;
    public String savedPath;
    public ImageView shadowButton;
    public SeekBar slider;
    public ImageView sharpenButton;
    public ImageView temperatureButton;
    public RelativeLayout contrastLayout;
    public RelativeLayout exposureLayout;
    public String textContent;
    public RelativeLayout highlightLayout;
    public long lastTapTime;
    public RelativeLayout shadowLayout;
    public TextView titleLabel;
    public RelativeLayout sharpenLayout;
    public TextView sliderValueLabel;
    public RelativeLayout temperatureLayout;
    public ImageView circleButton;
    public ImageView frameImage;
    public int screenWidth;
    public ImageView photoPreview;
    public int thumbSize;
    /**
     * Zero is contrast's neutral value: applyFilters adds no contrast filter at 0.
     */
    public int contrastLevel = 0;
    /**
     * Six is the neutral middle of the 13 slider steps: applyFilters adds no gamma filter at 6,
     * and updateSliderProgress shows it as 0.
     */
    public int exposureLevel = 6;
    /**
     * Any name containing "thumb_effect_01" means no lookup effect. Other names are turned into an
     * asset file name in applyFilters.
     */
    public String effectName = "thumb_effect_01";
    /**
     * Together with lastTapTime this holds the double-tap state that dispatchTouchEvent uses to
     * open a sticker's text editor.
     */
    public boolean awaitingSecondTap = false;
    public int highlightLevel = 0;
    /**
     * Which sub-editor is open. onKeyDown and onOptionsItemSelected treat 1 as text, 2 as blur and
     * 3 as adjust, and every exit path sets it back to 0.
     */
    public int editMode = 0;
    /**
     * Hex strings that ColorAdapter lists when the edit handle of a sticker with empty text is
     * hit. Each one must be parseable by Color.parseColor when applied.
     */
    public String[] textColors = {"#ffffff", "#000000", "#747474", "#FF0000", "#0F7A00", "#00FF13", "#00FBFF", "#0036FF",
            "#f9d1fa", "#001683", "#FFFF00", "#FF00F0", "#FFD100", "#FF003A", "#970040", "#6400B8", "#0093DC",
            "#6D6000", "#FF9E00"};
    /**
     * The saved* fields hold the last committed adjust values, starting at the same neutral values
     * as the live levels. Saving in mode 3 copies live into saved, and back or cancel copies saved
     * into live and re-renders.
     */
    public int savedContrast = 0;
    public int savedExposure = 6;
    public int savedHighlight = 0;
    public int savedShadow = 0;
    public int savedSharpen = 0;
    public int savedTemperature = 6;
    public int savedVignette = 0;
    public int shadowLevel = 0;
    public int sharpenLevel = 0;
    public int temperatureLevel = 6;
    /**
     * Picks the slider's tool for the value label and title: updateToolTitle maps 1 through 7 to
     * its string resources, and 0 means no tool is active.
     */
    public int toolMode = 0;
    public int vignetteLevel = 0;
    /**
     * Only the file name's extension on API Q and below uses this. The bitmap itself is compressed
     * as JPEG in both save branches.
     */
    public String saveFormat = "jpg";

    /**
     * Moves the slider and its floating value label to a step. Modes 1 and 6 show progress minus
     * 6, so step 6 reads 0 and step 0 reads -6; the other modes show the raw step. Mode 0 leaves
     * the text as it was. Any exception, such as views that are not yet bound, is swallowed.
     */
    public static void updateSliderProgress(EditImageActivity activity, int progress) {
        try {
            activity.slider.setProgress(progress);
            int toolMode = activity.toolMode;
            if (toolMode == 1) {
                activity.sliderValueLabel.setText(String.valueOf(progress - 6));
            } else if (toolMode == 2) {
                activity.sliderValueLabel.setText(String.valueOf(progress));
            } else if (toolMode == 3) {
                activity.sliderValueLabel.setText(String.valueOf(progress));
            } else if (toolMode == 4) {
                activity.sliderValueLabel.setText(String.valueOf(progress));
            } else if (toolMode == 5) {
                activity.sliderValueLabel.setText(String.valueOf(progress));
            } else if (toolMode == 6) {
                activity.sliderValueLabel.setText(String.valueOf(progress - 6));
            } else if (toolMode == 7) {
                activity.sliderValueLabel.setText(String.valueOf(progress));
            }

            RelativeLayout.LayoutParams sliderLabelParams = (RelativeLayout.LayoutParams)
                    activity.sliderValueLabel.getLayoutParams();

            // The left margin centers the label on the step. For example, with screenWidth 1080
            // and thumbSize 90, halfScreenWidth is 540 and sliderStepWidth is 75, so progress 8
            // gives 2*75 + 450 = 600 and progress 6 gives 450.
            sliderLabelParams.setMargins((progress - 6) * activity.sliderStepWidth +
                    (activity.halfScreenWidth - activity.thumbSize),
                    DisplayUtils.dpToPx(
                            activity, 5.0f), 0, 0);
            activity.sliderValueLabel.setLayoutParams(sliderLabelParams);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the toolbar title to the current adjust tool. A toolMode outside 1 to 7 leaves the
     * title unchanged, and failures, including OutOfMemoryError, are swallowed.
     */
    public static void updateToolTitle(EditImageActivity activity) {
        try {
            int toolMode = activity.toolMode;
            if (toolMode == 1) {
                activity.titleLabel.setText(activity.getResources().getString(R.string.editexposure));
            } else if (toolMode == 2) {
                activity.titleLabel.setText(activity.getResources().getString(R.string.editcontrast));
            } else if (toolMode == 3) {
                activity.titleLabel.setText(activity.getResources().getString(R.string.editsharpen));
            } else if (toolMode == 4) {
                activity.titleLabel.setText(activity.getResources().getString(R.string.edithightlightsave));
            } else if (toolMode == 5) {
                activity.titleLabel.setText(activity.getResources().getString(R.string.editshadowsave));
            } else if (toolMode == 6) {
                activity.titleLabel.setText(activity.getResources().getString(R.string.edittemperature));
            } else if (toolMode == 7) {
                activity.titleLabel.setText(activity.getResources().getString(R.string.editvignette));
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Paints the main-bar icons and labels and the six adjust-tool icons and labels white. The
     * only colour it applies is R.color.white; the caller tints whichever one should stand out.
     */
    public static void tintControlIcons(EditImageActivity activity) {
        ImageViewTinter.tint(activity, R.color.white, activity.frameButton);
        TextViewTinter.tint(activity, R.color.white, activity.frameLabel);
        ImageViewTinter.tint(activity, R.color.white, activity.adjustButton);
        TextViewTinter.tint(activity, R.color.white, activity.adjustLabel);
        ImageViewTinter.tint(activity, R.color.white, activity.effectButton);
        TextViewTinter.tint(activity, R.color.white, activity.effectLabel);
        ImageViewTinter.tint(activity, R.color.white, activity.heartButton);
        TextViewTinter.tint(activity, R.color.white, activity.heartLabel);
        ImageViewTinter.tint(activity, R.color.white, activity.textButton);
        TextViewTinter.tint(activity, R.color.white, activity.abcLabel);
        ImageViewTinter.tint(activity, R.color.white, activity.abcButton);
        TextViewTinter.tint(activity, R.color.white, activity.textLabel);
        ImageViewTinter.tint(activity, R.color.white, activity.exposureButton);
        ImageViewTinter.tint(activity, R.color.white, activity.contrastButton);
        ImageViewTinter.tint(activity, R.color.white, activity.highlightButton);
        ImageViewTinter.tint(activity, R.color.white, activity.shadowButton);
        ImageViewTinter.tint(activity, R.color.white, activity.sharpenButton);
        ImageViewTinter.tint(activity, R.color.white, activity.temperatureButton);

        TextViewTinter.tint(activity, R.color.white, activity.exposureLabel);
        TextViewTinter.tint(activity, R.color.white, activity.contrastLabel);
        TextViewTinter.tint(activity, R.color.white, activity.highlightLabel);
        TextViewTinter.tint(activity, R.color.white, activity.shadowLabel);
        TextViewTinter.tint(activity, R.color.white, activity.sharpenLabel);
        TextViewTinter.tint(activity, R.color.white, activity.temperatureLabel);
    }

    // Renders the current filter over the source copy into the photo preview.
    public final void renderPreview() {
        // The GPUImage behind gpuView carries the filter that applyFilters just set, so FilterTask
        // renders sourceBitmapCopy through that same filter off the UI thread.
        GPUImage gpuImage = this.gpuView.getGPUImage();
        new FilterTask(new ImageTarget(this.photoPreview), this.sourceBitmapCopy)
                .execute(new GPUImage[]{gpuImage});
    }

    /**
     * Enables or disables clicks on the seven bottom-bar layouts together. Sub-editor exits pass
     * true to give the main bar back.
     */
    public final void setPanelClickable(boolean flag) {
        this.frameLayout.setClickable(flag);
        this.effectLayout.setClickable(flag);
        this.heartLayout.setClickable(flag);
        this.textLayout.setClickable(flag);
        this.abcLayout.setClickable(flag);
        this.adjustLayout.setClickable(flag);
        this.photoLayout.setClickable(flag);
    }

    @SuppressLint({"WrongConstant"})
    public final void hideKeyboard() {
        this.textInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    /**
     * Builds one filter group in a fixed order: gamma, contrast, sharpen, highlight/shadow, white
     * balance, vignette, then lookup. Each filter is added only when its level differs from
     * neutral. It updates gpuView and the preview, and any exception, such as a failed asset
     * decode, leaves both as they were.
     */
    public final void applyFilters() {
        try {
            boolean someChange = false;
            GPUImageFilterGroup gpuComposite = new GPUImageFilterGroup();

            if (this.exposureLevel != 6) {
                someChange = true;
                // This reduces to gamma = 1 - (level - 6) * 0.1. Level 8 gives 0.8 and level 3
                // gives 1.3, so steps above neutral lower the gamma.
                float exposureValue = 2.0f - ((this.exposureLevel - 6) * 0.1f + 1.0f);

                GPUImageGammaFilter exposureFilter = new GPUImageGammaFilter();
                exposureFilter.setGamma(exposureValue);
                gpuComposite.addFilter(exposureFilter);
            }

            if (this.contrastLevel != 0) {
                someChange = true;
                // Level 5 gives a contrast of 1.5, and negative levels give values below 1.
                float contrastValue = this.contrastLevel * 0.1f + 1.0f;

                GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
                contrastFilter.setContrast(contrastValue);
                gpuComposite.addFilter(contrastFilter);
            }
            if (this.sharpenLevel != 0) {
                someChange = true;
                // Sharpness grows linearly from 0, so level 4 gives 0.4.
                float sharpenValue = this.sharpenLevel * 0.1f;
                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                sharpenFilter.setSharpness(sharpenValue);
                gpuComposite.addFilter(sharpenFilter);
            }
            // Highlights and shadows share one filter, so a change to either adds it with both
            // values. Highlight level 5 gives 1 - 0.4 = 0.6, and shadow level 5 gives 0.4.
            if (this.highlightLevel != 0 || this.shadowLevel != 0) {
                someChange = true;
                float highlightValue = 1.0f - this.highlightLevel * 0.08f;
                float shadowValue = this.shadowLevel * 0.08f;
                GPUImageHighlightShadowFilter highlightFilter = new GPUImageHighlightShadowFilter();
                highlightFilter.setHighlights(highlightValue);
                highlightFilter.setShadows(shadowValue);
                gpuComposite.addFilter(highlightFilter);
            }
            if (this.temperatureLevel != 6) {
                someChange = true;
                // Starts at 5000 and moves 200 per step below neutral and 400 per step above.
                // Level 4 gives 4600 and level 9 gives 6200.
                float tempValue = (this.temperatureLevel - 6) * (this.temperatureLevel < 6 ? 200 : 400) + 5000.0f;
                GPUImageWhiteBalanceFilter temperatureFilter = new GPUImageWhiteBalanceFilter();
                temperatureFilter.setTemperature(tempValue);
                gpuComposite.addFilter(temperatureFilter);
            }
            if (this.vignetteLevel != 0) {
                someChange = true;
                PointF vignettePoint = new PointF();
                vignettePoint.x = 0.5f;
                vignettePoint.y = 0.5f;
                // A black vignette centered on the image, starting at 0.3. Its end moves inward as
                // the level rises: level 10 ends at 0.9.
                gpuComposite.addFilter(new GPUImageVignetteFilter(vignettePoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 1.0f - this.vignetteLevel * 0.01f));
            }
            if (!this.effectName.contains("thumb_effect_01")) {
                someChange = true;
                GPUImageTwoInputFilter effectFilter = new GPUImageLookupFilter();
                // The thumbnail name becomes the lookup asset name by dropping "thumb_" and
                // swapping "jpg" for "png", so "thumb_effect_05.jpg" becomes "effect_05.png". It
                // is decoded within 512 by 512.
                effectFilter.setBitmap(BitmapLoader.decodeAsset(this, new int[]{512, 512}, this.effectName.replace("thumb_", "").replace("jpg", "png")));
                gpuComposite.addFilter(effectFilter);
            }
            // With at least one active filter the group replaces gpuView's filter, then both views
            // re-render.
            if (someChange) {
                this.gpuView.setFilter(gpuComposite);
                this.gpuView.requestRender();
                renderPreview();
                return;
            }
            // With every level neutral and no effect, a plain pass-through filter replaces any
            // earlier group, so removing the last adjustment really clears it.
            this.gpuView.setFilter(new GPUImageFilter());
            this.gpuView.requestRender();
            renderPreview();
        } catch (Exception e) {
        }
    }

    /**
     * Lists the "background" asset folder, prefixes each name with "background/" and shows the
     * resulting paths in frameRecycler through a new GalleryAdapter. If listing throws,
     * backgroundFiles keeps its earlier value, which is null on the first call, and then no
     * adapter is set.
     */
    public final void loadBackgroundFrames() {
        Log.d("MEMORY_CHECK", "loadFrame start");
        try {
            this.backgroundFiles = getAssets().list("background");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.backgroundFiles != null) {
            ArrayList<String> paths = new ArrayList<>();
            for (String fileName : this.backgroundFiles) {
                paths.add("background/" + fileName);
            }
            this.backgroundFiles = paths.toArray(new String[paths.size()]);
            this.frameListAdapter = new GalleryAdapter(this.backgroundFiles, this);
            this.frameRecycler.setAdapter(this.frameListAdapter);
            // This must follow the adapter's creation, because setFrameListener writes into
            // frameListAdapter.
            setFrameListener();
        }
        Log.d("MEMORY_CHECK", "loadFrame finish");
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean handled = false;
        if (this.textEditLayout != null && this.blurLayout != null && this.changePanel != null) {
            // Sticker hit-testing runs only while the text editor, blur layer and adjust panel are
            // all hidden.
            if (this.textEditLayout.getVisibility() == View.GONE && this.blurLayout.getVisibility() == View.GONE && this.changePanel.getVisibility() == View.GONE) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.touchedTextItem = false;
                    // Event coordinates are window-relative, so subtracting photoLayout's absolute
                    // left and top puts the point in the same space the sticker hit tests use.
                    int touchX = ((int) motionEvent.getX()) - ViewUtils.getAbsoluteLeft(this.photoLayout);
                    int touchY = ((int) motionEvent.getY()) - ViewUtils.getAbsoluteTop(this.photoLayout);
                    // Children are scanned from the last index down, so the sticker drawn on top
                    // wins when several overlap; the loop stops at the first sticker hit.
                    for (int childIndex = this.photoLayout.getChildCount() - 1; childIndex >= 0; childIndex--) {
                        try {
                            if (this.photoLayout.getChildAt(childIndex) instanceof StickerView) {
                                StickerView stickerView = (StickerView) this.photoLayout.getChildAt(childIndex);
                                float x = touchX;
                                float y = touchY;
                                // Handle hits count only on the focused sticker. Delete and rotate
                                // hits just mark the touch as on a sticker, so the ACTION_UP step
                                // does not clear focus.
                                if (stickerView.hitsDeleteHandle(x, y) && stickerView.isFocusable()) {
                                    this.touchedTextItem = true;
                                    break;
                                }
                                if (stickerView.hitsRotateHandle(x, y) && stickerView.isFocusable()) {
                                    this.touchedTextItem = true;
                                    break;
                                }
                                // An edit-handle hit on a sticker with empty text swaps
                                // frameRecycler to the color list, sized to the row's height.
                                // Otherwise it opens the text editor loaded with that sticker's
                                // settings.
                                if (stickerView.hitsEditHandle(x, y) && stickerView.isFocusable()) {
                                    this.touchedTextItem = true;
                                    if (stickerView.getText().equals("")) {
                                        this.colorAdapter = new ColorAdapter(this.textColors, this, this.frameRecycler.getHeight());
                                        this.frameRecycler.setAdapter(this.colorAdapter);
                                        this.colorAdapter.listener = new ColorAdapter.OnColorSelectListener() {
                                        };
                                    } else {
                                        this.titleLabel.setText(getResources().getString(R.string.edittext));
                                        // Entering mode 1 routes the back key and the menu to the
                                        // text-editing branches, which later write back to the
                                        // sticker marked by setEdit(true).
                                        editMode = 1;
                                        stickerView.setEdit(true);
                                        this.saveMenuItem.setIcon(this.doneIcon);
                                        this.textEditLayout.setVisibility(View.VISIBLE);
                                        this.textRecycler.setVisibility(View.GONE);
                                        this.textInput.setVisibility(View.VISIBLE);
                                        // The align and circle tags, read back from the sticker
                                        // here, are what the menu save later writes into the
                                        // sticker, so they must hold Integers.
                                        this.alignButton.setTag(Integer.valueOf(stickerView.getAlign()));
                                        this.textInput.requestFocus();
                                        // Align tags map 1 to center, 2 to left and 3 to right.
                                        if (this.alignButton.getTag().equals(1)) {
                                            this.textOverlay.setGravity(Gravity.CENTER);
                                            this.alignButton.setImageResource(R.drawable.bt_aligncenter);
                                        } else if (this.alignButton.getTag().equals(2)) {
                                            this.textOverlay.setGravity(Gravity.LEFT);
                                            this.alignButton.setImageResource(R.drawable.bt_alignleft);
                                        } else if (this.alignButton.getTag().equals(3)) {
                                            this.textOverlay.setGravity(Gravity.RIGHT);
                                            this.alignButton.setImageResource(R.drawable.bt_alignright);
                                        }
                                        this.circleButton.setTag(Integer.valueOf(stickerView.getCircle()));
                                        // Circle tag 0 clears the overlay's shadow with radius 0,
                                        // and 1 adds a white shadow offset by 4 on each axis.
                                        if (this.circleButton.getTag().equals(0)) {
                                            this.circleButton.setImageResource(R.drawable.bt_color_circle);
                                            this.textOverlay.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
                                        } else if (this.circleButton.getTag().equals(1)) {
                                            this.circleButton.setImageResource(R.drawable.bt_circlepressed);
                                            this.textOverlay.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);
                                        }
                                        // Only non-empty values overwrite the overlay, so a
                                        // sticker with no stored color or font keeps the overlay's
                                        // current ones.
                                        applyTextStyle(stickerView.getColor(), stickerView.getFont(), stickerView.getText());
                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.textInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    break;
                                } else {
                                    // The scale handle works like delete and rotate: it only marks
                                    // the touch so focus survives ACTION_UP.
                                    if (stickerView.hitsScaleHandle(x, y) && stickerView.isFocusable()) {
                                        this.touchedTextItem = true;
                                        break;
                                    }
                                    // A tap on a sticker's body selects it. Other stickers lose
                                    // focus, and this one becomes focusable and is raised so later
                                    // scans and drawing see it on top.
                                    if (stickerView.getContentRect().contains(x, y)) {
                                        this.touchedTextItem = true;
                                        if (!stickerView.isFocusable()) {
                                            clearFocus();
                                            stickerView.setFocusable(true);
                                            stickerView.bringToFront();
                                        }
                                        // A second tap within 300 ms opens the text editor.
                                        if (awaitingSecondTap && System.currentTimeMillis() - this.lastTapTime <= 300L) {
                                            awaitingSecondTap = false;
                                            // Double-tapping a sticker with empty text consumes
                                            // the second tap but opens nothing.
                                            if (!stickerView.getText().equals("")) {
                                                this.titleLabel.setText(getResources().getString(R.string.edittext));
                                                editMode = 1;
                                                stickerView.setEdit(true);
                                                this.saveMenuItem.setIcon(this.doneIcon);
                                                this.textEditLayout.setVisibility(View.VISIBLE);
                                                this.textRecycler.setVisibility(View.GONE);
                                                this.textInput.setVisibility(View.VISIBLE);
                                                this.alignButton.setTag(Integer.valueOf(stickerView.getAlign()));
                                                this.textInput.requestFocus();
                                                if (this.alignButton.getTag().equals(1)) {
                                                    this.textOverlay.setGravity(Gravity.CENTER);
                                                    this.alignButton.setImageResource(R.drawable.bt_aligncenter);
                                                } else if (this.alignButton.getTag().equals(2)) {
                                                    this.textOverlay.setGravity(Gravity.LEFT);
                                                    this.alignButton.setImageResource(R.drawable.bt_alignleft);
                                                } else if (this.alignButton.getTag().equals(3)) {
                                                    this.textOverlay.setGravity(Gravity.RIGHT);
                                                    this.alignButton.setImageResource(R.drawable.bt_alignright);
                                                }
                                                this.circleButton.setTag(Integer.valueOf(stickerView.getCircle()));
                                                if (this.circleButton.getTag().equals(0)) {
                                                    this.circleButton.setImageResource(R.drawable.bt_circle);
                                                    this.textOverlay.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
                                                } else if (this.circleButton.getTag().equals(1)) {
                                                    this.circleButton.setImageResource(R.drawable.bt_circle_pressed);
                                                    this.textOverlay.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);
                                                }
                                                applyTextStyle(stickerView.getColor(), stickerView.getFont(), stickerView.getText());
                                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.textInput, InputMethodManager.SHOW_IMPLICIT);
                                            }
                                        } else {
                                            // A first tap, or any tap after more than 300 ms, only
                                            // records the time, so a slow second tap restarts the
                                            // wait instead of opening the editor.
                                            awaitingSecondTap = true;
                                            this.lastTapTime = System.currentTimeMillis();
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure on one child is logged and the scan moves on to the next
                            // lower child.
                            Log.i("Photos to Collage", e.getMessage());
                        }
                    }
                }
                // On release, a touch that began off every sticker clears all selection. While the
                // color list is showing, a release inside that row keeps the selection.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The row's top in the window, where the event's point is measured.
                    int rowTop = ViewUtils.getAbsoluteTop(this.frameRecycler);
                    Rect rect = new Rect(0, rowTop, this.screenWidth, this.frameRecycler.getHeight() + rowTop);
                    if (!this.touchedTextItem) {
                        if (this.frameRecycler.getAdapter() != this.colorAdapter) {
                            clearFocus();
                        } else if (!rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                            clearFocus();
                        }
                    }
                }
            }
            try {
                // Exceptions thrown while delivering to child views are swallowed, leaving handled
                // false.
                handled = super.dispatchTouchEvent(motionEvent);
            } catch (Exception ignored) {
            }
        }
        return handled;
    }

    /**
     * Copies a sticker's text, color and font into the overlay and into the fields the menu save
     * reads later. An empty string means "keep the current value". The color must be valid for
     * Color.parseColor, and the font path is relative to the assets folder.
     */
    public final void applyTextStyle(String color, String fontPath, String text) {
        if (!text.equals("")) {
            this.textOverlay.setText(text);
            this.textInput.setText(text);
            this.textContent = text;
        }
        if (!color.equals("")) {
            this.textOverlay.setTextColor(Color.parseColor(color));
            this.colorHex = color;
        }
        if (!fontPath.equals("")) {
            this.textOverlay.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
            this.fontPath = fontPath;
        }
    }

    /**
     * Clears the edit flag on every sticker, so the next text save finds no sticker being edited
     * and adds a new sticker instead of overwriting one.
     */
    public final void clearEditingState() {
        for (int i = 0; i < this.photoLayout.getChildCount(); i++) {
            try {
                if (this.photoLayout.getChildAt(i) instanceof StickerView) {
                    ((StickerView) this.photoLayout.getChildAt(i)).setEdit(false);
                }
            } catch (Exception e) {
                Log.i("Photos to Collage", e.getMessage());
            }
        }
    }

    /**
     * Makes every sticker non-focusable. Because dispatchTouchEvent tests handles only on
     * focusable stickers, this also turns off all handle hits until a sticker body is tapped
     * again.
     */
    public final void clearFocus() {
        for (int i = 0; i < this.photoLayout.getChildCount(); i++) {
            try {
                if (this.photoLayout.getChildAt(i) instanceof StickerView) {
                    this.photoLayout.getChildAt(i).setFocusable(false);
                }
            } catch (Exception e) {
                Log.i("Photos to Collage", e.getMessage());
            }
        }
    }

    public final void setFrameListener() {
        // Requires frameListAdapter to be set; loadBackgroundFrames calls this right after
        // creating it.
        this.frameListAdapter.listener = new EditImageStickerListener(this);
    }

    /** The gallery lists' listener: GalleryAdapter reaches the screen through it. */
    public static class EditImageStickerListener implements GalleryAdapter.StickerSelectListener {
        /**
         * The screen this listener was built for, passed in by setFrameListener.
         */
        public final EditImageActivity activity;

        public EditImageStickerListener(EditImageActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Renders a bitmap through a GPUImage's current filter in the background and shows the result
     * in the callback's view. The first element of the execute array is the GPUImage used. The
     * callback must be an ImageTarget, because onPostExecute casts it to one.
     */
    public static class FilterTask extends AsyncTask {
        public final FilterCallback callback;
        public final Bitmap overlayBitmap;

        public FilterTask(FilterCallback filterCallback, Bitmap bitmap) {
            this.callback = filterCallback;
            this.overlayBitmap = bitmap;
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            GPUImage[] gpuImages = (GPUImage[]) objArr;
            Bitmap bitmap;
            // With no overlay bitmap the GPUImage's own current image is rendered. With one, that
            // bitmap is rendered instead, and if rendering throws, the unfiltered bitmap is shown
            // as a fallback.
            if (this.overlayBitmap == null) {
                bitmap = gpuImages[0].getBitmapWithFilterApplied();
            } else {
                try {
                    bitmap = gpuImages[0].getBitmapWithFilterApplied(this.overlayBitmap);
                } catch (Exception e) {
                    bitmap = this.overlayBitmap;
                }
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the UI thread, where the result is placed into the target ImageView.
            Bitmap bitmap = (Bitmap) result;
            ((ImageTarget) this.callback).imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Declares no methods. FilterTask reaches the view by casting to ImageTarget.
     */
    public interface FilterCallback {
    }

    public static class ImageTarget implements FilterCallback {
        /**
         * The view that FilterTask's result is drawn into.
         */
        public final ImageView imageView;

        public ImageTarget(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * Decodes the image at imagePath twice, each within 1440 by 1440. The first becomes
     * sourceBitmap, narrowed to maxWidth, and the second becomes sourceBitmapCopy. onPostExecute
     * then binds every view and listener of the screen.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Bitmap[]> {
        public final String imagePath;
        public final int maxWidth;

        public LoadImageTask(String imagePath, int maxWidth) {
            this.imagePath = imagePath;
            this.maxWidth = maxWidth;
        }

        @Override
        public void onPreExecute() {
            EditImageActivity.this.showLoading();
        }

        @Override
        public Bitmap[] doInBackground(Void... voids) {
            Bitmap[] bitmapArray = new Bitmap[]{null, null};

            try {
                Bitmap bitmap = BitmapLoader.decodeFile(new int[]{1440, 1440}, new File(this.imagePath).getAbsolutePath());
                // This second decode becomes sourceBitmapCopy, the bitmap FilterTask renders for
                // the preview. Unlike the first, it is not narrowed to maxWidth.
                Bitmap bitmap2 = BitmapLoader.decodeFile(new int[]{1440, 1440}, new File(this.imagePath).getAbsolutePath());

                if (bitmap != null) {
                    if (bitmap.getWidth() > this.maxWidth) {
                        // Keeps the aspect ratio, multiplying before dividing so integer division
                        // loses less. For example, 1440x1080 with maxWidth 1080 becomes 1080x810.
                        bitmap = BitmapTransforms.resize(bitmap, this.maxWidth, bitmap.getHeight() * this.maxWidth / bitmap.getWidth());
                    }
                }
                bitmapArray[0] = bitmap;
                bitmapArray[1] = bitmap2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmapArray;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onPostExecute(Bitmap[] bitmapArray) {
            // The loading indicator is hidden before the null check, so it also goes away when the
            // screen closes on failure.
            EditImageActivity.this.hideLoading();
            Bitmap bitmap = bitmapArray[0];
            Bitmap bitmap2 = bitmapArray[1];

            if (bitmap == null || bitmap2 == null) {
                try {
                    Toast.makeText(EditImageActivity.this, "Couldn't handle this image, It has large size!", Toast.LENGTH_SHORT).show();
                    EditImageActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // sourceBitmap feeds gpuView, and sourceBitmapCopy feeds the filtered preview. Erasing
            // and blurring later replace both.
            EditImageActivity.this.sourceBitmap = bitmap;
            EditImageActivity.this.sourceBitmapCopy = bitmap2;

            // Views are bound here rather than in onCreate, so any method that reads them before
            // this point meets null fields.
            EditImageActivity.this.photoLayout = EditImageActivity.this.findViewById(R.id.rlPhoto);
            EditImageActivity.this.backLayout = EditImageActivity.this.findViewById(R.id.rlBack);
            // The frame area is a square as wide as the screen, centered in its parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(EditImageActivity.this.screenWidth, EditImageActivity.this.screenWidth);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            EditImageActivity.this.backLayout.setLayoutParams(layoutParams);
            EditImageActivity.this.gpuView = EditImageActivity.this.findViewById(R.id.gpuView);
            EditImageActivity.this.gpuView.setImage(EditImageActivity.this.sourceBitmap);
            EditImageActivity.this.photoPreview = EditImageActivity.this.findViewById(R.id.ivPhoto1);
            // The preview first shows the unfiltered bitmap. applyFilters replaces it with a
            // rendered copy later.
            EditImageActivity.this.photoPreview.setImageBitmap(EditImageActivity.this.sourceBitmap);
            EditImageActivity.this.photoPreview.setOnTouchListener(new MultiTouchListener());
            int[] maskDimensions = {300, 300};
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only bounds; inScaled false keeps the mask at its stored
            // pixel size without density scaling.
            options.inJustDecodeBounds = true;
            options.inScaled = false;

            try {
                BitmapFactory.decodeResource(EditImageActivity.this.getResources(), R.drawable.bt_mask, options);
            } catch (OutOfMemoryError e) {
            }

            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int reqWidth = maskDimensions[0];
            int reqHeight = maskDimensions[1];
            int inSampleSize = 1;

            // Finds the largest power-of-two sample size that keeps both halved dimensions above
            // 300. For example, a 1200x1200 mask gives halves of 600: 600/1 is above 300, so the
            // size becomes 2, and 600/2 is not, so it stops at 2 and decodes at 600x600.
            if (outHeight > reqHeight || outWidth > reqWidth) {
                int halfHeight = outHeight / 2;

                // The loop body is empty; its update clause does the doubling.
                for (int halfWidth = outWidth / 2; halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth; inSampleSize *= 2) {
                }
            }

            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            Bitmap decodedBitmap = null;

            try {
                decodedBitmap = BitmapFactory.decodeResource(EditImageActivity.this.getResources(), R.drawable.bt_mask, options);
            } catch (OutOfMemoryError e) {
            }

            EditImageActivity.this.maskBitmap = decodedBitmap;

            int maskSize = EditImageActivity.this.screenWidth * 2 / 5;
            // The mask becomes a square two fifths of the screen width, so 1080 gives 432.
            // RenderTask uses it for the blur.
            EditImageActivity.this.maskBitmap = BitmapTransforms.resize(decodedBitmap, maskSize, maskSize);
            // Marks the source and mask as ready. RenderTask clears the flag while it runs and
            // sets it again when done.
            EditImageActivity.this.imagesReady = true;

            EditImageActivity.this.frameRecycler = EditImageActivity.this.findViewById(R.id.rvSelect);
            EditImageActivity.this.frameImage = EditImageActivity.this.findViewById(R.id.ivFrame);
            // The frame view starts with the first background asset, decoded within 1440 by 1440.
            EditImageActivity.this.frameImage.setImageBitmap(BitmapLoader.decodeAsset(EditImageActivity.this, new int[]{1440, 1440}, "background/bg_01.jpg"));
            EditImageActivity.this.frameRecycler.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));

            EditImageActivity.this.frameLayout = EditImageActivity.this.findViewById(R.id.icFrame);
            EditImageActivity.this.frameButton = EditImageActivity.this.findViewById(R.id.btnFrame);
            EditImageActivity.this.frameLabel = EditImageActivity.this.findViewById(R.id.tvFrame);
            // The frame tab starts in the highlight colour, while the other tabs keep their layout
            // colours.
            ImageViewTinter.tint(EditImageActivity.this, R.color.custom_main, EditImageActivity.this.frameButton);
            TextViewTinter.tint(EditImageActivity.this, R.color.custom_main, EditImageActivity.this.frameLabel);
            EditImageActivity.this.frameLayout.setOnClickListener(new FrameClickListener(EditImageActivity.this));

            EditImageActivity.this.adjustLayout = EditImageActivity.this.findViewById(R.id.icAdjust);
            EditImageActivity.this.adjustButton = EditImageActivity.this.findViewById(R.id.btnAdjust);
            EditImageActivity.this.adjustLabel = EditImageActivity.this.findViewById(R.id.tvAdjust);
            EditImageActivity.this.adjustLayout.setOnClickListener(new AdjustClickListener(EditImageActivity.this));

            EditImageActivity.this.effectLayout = EditImageActivity.this.findViewById(R.id.icEffect);
            EditImageActivity.this.effectButton = EditImageActivity.this.findViewById(R.id.btnEffect);
            EditImageActivity.this.effectLabel = EditImageActivity.this.findViewById(R.id.tvEffect);
            EditImageActivity.this.effectLayout.setOnClickListener(new EffectClickListener(EditImageActivity.this));

            EditImageActivity.this.heartLayout = EditImageActivity.this.findViewById(R.id.icHeart);
            EditImageActivity.this.heartButton = EditImageActivity.this.findViewById(R.id.btnHeart);
            EditImageActivity.this.heartLabel = EditImageActivity.this.findViewById(R.id.tvHeart);
            EditImageActivity.this.heartLayout.setOnClickListener(new HeartClickListener(EditImageActivity.this));

            EditImageActivity.this.abcLayout = EditImageActivity.this.findViewById(R.id.icAbc);
            EditImageActivity.this.abcButton = EditImageActivity.this.findViewById(R.id.btnAbc);
            EditImageActivity.this.abcLabel = EditImageActivity.this.findViewById(R.id.tvAbc);
            EditImageActivity.this.abcLayout.setOnClickListener(new AbcClickListener(EditImageActivity.this));

            EditImageActivity.this.textLayout = EditImageActivity.this.findViewById(R.id.icText);
            EditImageActivity.this.textButton = EditImageActivity.this.findViewById(R.id.btnText);
            EditImageActivity.this.textLabel = EditImageActivity.this.findViewById(R.id.tvText);
            EditImageActivity.this.textLayout.setOnClickListener(new TextClickListener(EditImageActivity.this));

            EditImageActivity.this.textEditLayout = EditImageActivity.this.findViewById(R.id.rlText);
            EditImageActivity.this.textRecycler = EditImageActivity.this.findViewById(R.id.rvText);
            EditImageActivity.this.textOverlay = EditImageActivity.this.findViewById(R.id.aflText);
            EditImageActivity.this.textInput = EditImageActivity.this.findViewById(R.id.edText);
            EditImageActivity.this.findViewById(R.id.ivChangeText).setOnClickListener(new ChangeTextClickListener(EditImageActivity.this));
            // The text input uses a fixed Roboto Light asset font whatever font the overlay shows.
            EditImageActivity.this.textInput.setTypeface(Typeface.createFromAsset(EditImageActivity.this.getAssets(), "font/Roboto-Light.ttf"));
            // The watcher receives the screen so it can mirror typed text into the overlay state.
            EditImageActivity.this.textInput.addTextChangedListener(new TextInputWatcher(EditImageActivity.this));

            EditImageActivity.this.findViewById(R.id.ivChangeFont).setOnClickListener(new ChangeFontClickListener(EditImageActivity.this));
            EditImageActivity.this.findViewById(R.id.ivChangeColor).setOnClickListener(new ChangeColorClickListener(EditImageActivity.this));
            EditImageActivity.this.alignButton = EditImageActivity.this.findViewById(R.id.ivAlign);
            EditImageActivity.this.alignButton.setOnClickListener(new AlignClickListener(EditImageActivity.this));
            EditImageActivity.this.circleButton = EditImageActivity.this.findViewById(R.id.ivCircle);
            EditImageActivity.this.circleButton.setOnClickListener(new CircleClickListener(EditImageActivity.this));

            EditImageActivity.this.blurLayout = EditImageActivity.this.findViewById(R.id.rlBlur);
            EditImageActivity.this.blurImage = EditImageActivity.this.findViewById(R.id.ivBlur);
            EditImageActivity.this.blurImage.setOnTouchListener(new BlurTouchListener(EditImageActivity.this));

            EditImageActivity.this.exposureButton = EditImageActivity.this.findViewById(R.id.btnChangeExposure);
            EditImageActivity.this.contrastButton = EditImageActivity.this.findViewById(R.id.btnChangeContrast);
            EditImageActivity.this.sharpenButton = EditImageActivity.this.findViewById(R.id.btnChangeSharpen);
            EditImageActivity.this.temperatureButton = EditImageActivity.this.findViewById(R.id.btnChangeTemperature);
            EditImageActivity.this.highlightButton = EditImageActivity.this.findViewById(R.id.btnChangeHighlight);
            EditImageActivity.this.shadowButton = EditImageActivity.this.findViewById(R.id.btnChangeShadow);
            EditImageActivity.this.exposureLayout = EditImageActivity.this.findViewById(R.id.ivChangeExposure);
            EditImageActivity.this.contrastLayout = EditImageActivity.this.findViewById(R.id.ivChangeContrast);
            EditImageActivity.this.sharpenLayout = EditImageActivity.this.findViewById(R.id.ivChangeSharpen);
            EditImageActivity.this.temperatureLayout = EditImageActivity.this.findViewById(R.id.ivChangeTemperature);
            EditImageActivity.this.highlightLayout = EditImageActivity.this.findViewById(R.id.ivChangeHighlight);
            EditImageActivity.this.shadowLayout = EditImageActivity.this.findViewById(R.id.ivChangeShadow);
            EditImageActivity.this.exposureLabel = EditImageActivity.this.findViewById(R.id.tvChangeExposure);
            EditImageActivity.this.contrastLabel = EditImageActivity.this.findViewById(R.id.tvChangeContrast);
            EditImageActivity.this.sharpenLabel = EditImageActivity.this.findViewById(R.id.tvChangeSharpen);
            EditImageActivity.this.temperatureLabel = EditImageActivity.this.findViewById(R.id.tvChangeTemperature);
            EditImageActivity.this.highlightLabel = EditImageActivity.this.findViewById(R.id.tvChangeHighlight);
            EditImageActivity.this.shadowLabel = EditImageActivity.this.findViewById(R.id.tvChangeShadow);
            EditImageActivity.this.controlPanel = EditImageActivity.this.findViewById(R.id.llControl);
            EditImageActivity.this.changePanel = EditImageActivity.this.findViewById(R.id.llChange);
            EditImageActivity.this.sliderLayout = EditImageActivity.this.findViewById(R.id.rlSlider);
            EditImageActivity.this.slider = EditImageActivity.this.findViewById(R.id.sbSlider);
            EditImageActivity.this.sliderValueLabel = EditImageActivity.this.findViewById(R.id.tvSlider);

            try {
                Bitmap sliderBitmap = BitmapFactory.decodeResource(EditImageActivity.this.getResources(), R.drawable.my_thumb);
                // The thumb is 30 dp and each tick is a third of that. Ticks sit one tick-size
                // below the thumb's height, and the 12 gaps share the width left after one thumb
                // on each side. For example, screenWidth 1080 and thumbSize 90 give ticks of 30, a
                // top margin of 120 and a step of 75.
                EditImageActivity.this.thumbSize = DisplayUtils.dpToPx(EditImageActivity.this, 30.0f);
                EditImageActivity.this.slider.setThumb(new BitmapDrawable(EditImageActivity.this.getResources(), BitmapTransforms.resize(sliderBitmap, EditImageActivity.this.thumbSize, EditImageActivity.this.thumbSize)));
                int indicatorSize = EditImageActivity.this.thumbSize / 3;
                int topMargin = EditImageActivity.this.thumbSize + indicatorSize;
                EditImageActivity.this.halfScreenWidth = EditImageActivity.this.screenWidth / 2;
                EditImageActivity.this.sliderStepWidth = (EditImageActivity.this.screenWidth - EditImageActivity.this.thumbSize * 2) / 12;

                // One tick mark for each of the 13 slider steps.
                int leftMargin = EditImageActivity.this.thumbSize - indicatorSize / 2;
                for (int step = 0; step < 13; step++) {
                    RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(indicatorSize, indicatorSize);
                    indicatorParams.setMargins(leftMargin, topMargin, 0, 0);
                    ImageView indicator = new ImageView(EditImageActivity.this);
                    indicator.setLayoutParams(indicatorParams);
                    indicator.setImageBitmap(sliderBitmap);
                    EditImageActivity.this.sliderLayout.addView(indicator);
                    leftMargin += EditImageActivity.this.sliderStepWidth;
                }

                // The slider was inflated before the ticks were added, so raising it keeps the
                // thumb drawn above them.
                EditImageActivity.this.slider.bringToFront();
                EditImageActivity.this.slider.setOnSeekBarChangeListener(new SliderChangeListener(EditImageActivity.this));
            } catch (Exception e3) {
            }

            EditImageActivity.this.exposureLayout.setOnClickListener(new ExposureClickListener(EditImageActivity.this));
            EditImageActivity.this.contrastLayout.setOnClickListener(new ContrastClickListener(EditImageActivity.this));
            EditImageActivity.this.sharpenLayout.setOnClickListener(new SharpenClickListener(EditImageActivity.this));
            EditImageActivity.this.highlightLayout.setOnClickListener(new HighlightClickListener(EditImageActivity.this));
            EditImageActivity.this.shadowLayout.setOnClickListener(new ShadowClickListener(EditImageActivity.this));
            EditImageActivity.this.temperatureLayout.setOnClickListener(new TemperatureClickListener(EditImageActivity.this));
            // Frames load last, because loadBackgroundFrames needs frameRecycler bound and its
            // layout manager set.
            EditImageActivity.this.loadBackgroundFrames();
        }
    }

    /**
     * Blends the source through the mask at (x, y), in place on a clear picture of the source's
     * size. imagesReady is false while this runs.
     */
    public class RenderTask extends AsyncTask {
        /**
         * Where the mask's top-left corner sits on the source, in source pixels.
         */
        public int x;
        public int y;

        public RenderTask(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the background work, so readers of imagesReady see
            // false during the render.
            imagesReady = false;
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            try {
                // The masked cut-out is drawn at the same (x, y) onto a transparent ARGB_8888
                // bitmap of the source's size and then recycled, since only the drawn copy is
                // kept.
                Bitmap bitmap = BitmapTransforms.applyMask(sourceBitmap, maskBitmap, x, y);
                Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(result).drawBitmap(bitmap, x, y, new Paint());
                bitmap.recycle();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failure returns null, which clears blurImage in onPostExecute.
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // On the UI thread: the result goes into the blur layer, and the flag opens the way
            // for the next render.
            blurImage.setImageBitmap((Bitmap) result);
            imagesReady = true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Adds this screen to the ActivityRegistry, reads the colours, builds the toolbar and
        // starts the decode. The intent must carry a data Uri with a path, because
        // getData().getPath() is dereferenced directly.
        super.onCreate(bundle);
        Log.d("MEMORY_CHECK", "oncreate start");
        setContentView(R.layout.activity_edit_image);
        ActivityRegistry.getInstance().add(this);

        Intent intent = getIntent();

        backgroundColor = ContextCompat.getColor(this, R.color.all_bg);
        whiteColor = ContextCompat.getColor(this, R.color.white);

        // screenTitle has no initial value, so on a fresh instance the title falls back to the
        // editphoto string.
        if (TextUtils.isEmpty(screenTitle)) {
            screenTitle = getResources().getString(R.string.editphoto);
        }

        doneIcon = ContextCompat.getDrawable(this, R.drawable.bt_done);
        // Mutating gives this screen its own drawable state, so changes to doneIcon do not reach
        // other users of the same resource.
        doneIcon.mutate();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(backgroundColor);
        toolbar.setTitleTextColor(whiteColor);
        titleLabel = findViewById(R.id.toolbarTitle);
        titleLabel.setTextColor(whiteColor);
        titleLabel.setText(screenTitle);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.bt_cross).mutate());
        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        screenWidth = DisplayUtils.getScreenWidth(this);
        showLoading();

        // Screen width serves as the maximum bitmap width, the same width that sizes the square
        // frame area.
        new LoadImageTask(intent.getData().getPath(), screenWidth).execute();
    }

    @Override
    @SuppressLint("PrivateResource")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // saveMenuItem exists only after the menu is inflated. The text-editing paths set its icon
        // and so rely on this having run.
        saveMenuItem = menu.findItem(R.id.menu_save);
        saveMenuItem.setIcon(doneIcon);
        // The second setIcon replaces the first with a fresh drawable from resources.
        saveMenuItem.setIcon(getResources().getDrawable(R.drawable.bt_done));
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode == 0) {
                finish();
            } else {
                if (editMode == 1) {
                    // Leaving text mode by back throws the edit away: the editing flags are
                    // cleared so no sticker keeps waiting for the edited text.
                    clearEditingState();
                    editMode = 0;
                    textEditLayout.setVisibility(RelativeLayout.GONE);
                    titleLabel.setText(getResources().getString(R.string.editphoto));
                    setPanelClickable(true);
                    saveMenuItem.setIcon(doneIcon);
                    return false;
                }
                if (editMode == 2) {
                    editMode = 0;
                    blurLayout.setVisibility(RelativeLayout.GONE);
                    blurImage.setVisibility(ImageView.GONE);
                    titleLabel.setText(getResources().getString(R.string.editphoto));
                    setPanelClickable(true);
                    saveMenuItem.setIcon(doneIcon);
                    return false;
                }
                if (editMode == 3) {
                    // Leaving adjust mode by back reverts every live level to the last committed
                    // values, and re-renders so the preview drops the uncommitted changes.
                    exposureLevel = savedExposure;
                    contrastLevel = savedContrast;
                    highlightLevel = savedHighlight;
                    shadowLevel = savedShadow;
                    sharpenLevel = savedSharpen;
                    temperatureLevel = savedTemperature;
                    vignetteLevel = savedVignette;
                    applyFilters();
                    editMode = 0;
                    toolMode = 0;

                    controlPanel.setVisibility(LinearLayout.VISIBLE);
                    changePanel.setVisibility(LinearLayout.GONE);
                    sliderLayout.setVisibility(RelativeLayout.GONE);
                    titleLabel.setText(getResources().getString(R.string.editphoto));
                    setPanelClickable(true);
                    saveMenuItem.setIcon(doneIcon);
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 1023 brings back the erased bitmap, shown in both views and kept as the picture that
        // filters and the blur start from. Code 1025 means the share screen finished, so this
        // screen closes with OK too.
        if (resultCode == RESULT_OK && requestCode == 1023) {
            // The erased bitmap is read from a static field of EraseImageActivity, and the same
            // object becomes both sourceBitmap and sourceBitmapCopy.
            sourceBitmap = EraseImageActivity.outputBitmap;
            sourceBitmapCopy = EraseImageActivity.outputBitmap;
            gpuView.setImage(EraseImageActivity.outputBitmap);
            gpuView.requestRender();
            photoPreview.setImageBitmap(EraseImageActivity.outputBitmap);
        } else if (resultCode == RESULT_OK && requestCode == 1025) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (editMode == 0) {
            if (menuItem.getItemId() == R.id.menu_save) {
                int sdkInt = Build.VERSION.SDK_INT;
                // On API Q and below the save writes a file path, which needs
                // WRITE_EXTERNAL_STORAGE. Above Q it goes through MediaStore without asking. Both
                // the dialog's request and the direct request use code 102.
                if (sdkInt <= Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        String message = getString(R.string.permission_write_storage_rationale);
                        // Below API M the rationale check is false, so the permission is requested
                        // directly.
                        if (sdkInt >= Build.VERSION_CODES.M ? shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE") : false) {
                            String title = getString(R.string.permission_title_rationale);
                            PermissionRequestListener permissionListener = new PermissionRequestListener(this, "android.permission.WRITE_EXTERNAL_STORAGE", 102);
                            String ok = getString(R.string.label_ok);
                            String cancel = getString(R.string.label_cancel);
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                            dialogBuilder.setTitle(title);
                            dialogBuilder.setMessage(message);
                            dialogBuilder.setPositiveButton(ok, permissionListener);
                            dialogBuilder.setNegativeButton(cancel, null);
                            dialogBuilder.show();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                        }
                    } else {
                        new SaveImageTask().execute();
                    }
                } else {
                    new SaveImageTask().execute();
                }
            } else if (menuItem.getItemId() == android.R.id.home) {
                finish();
            }
        } else if (editMode == 1) {
            if (menuItem.getItemId() == R.id.menu_save) {
                // The text save snapshots the overlay through its drawing cache. The cache is
                // copied into a new bitmap before it is disabled, because disabling the cache
                // releases it.
                textContent = textOverlay.getText().toString();
                // With empty text nothing is created or changed, but the code below still leaves
                // text mode.
                if (!textContent.equals("")) {
                    textOverlay.setDrawingCacheEnabled(true);
                    textOverlay.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    Bitmap createBitmap = Bitmap.createBitmap(textOverlay.getDrawingCache());
                    textOverlay.setDrawingCacheEnabled(false);
                    boolean stickerEdit = false;
                    // Only the first sticker found with editing set receives the new text, color,
                    // font, alignment and circle, and its edit flag is cleared.
                    for (int i = 0; i < photoLayout.getChildCount(); i++) {
                        try {
                            if ((photoLayout.getChildAt(i) instanceof StickerView) && ((StickerView) photoLayout.getChildAt(i)).editing) {
                                stickerEdit = true;
                                ((StickerView) photoLayout.getChildAt(i)).setEdit(false);
                                ((StickerView) photoLayout.getChildAt(i)).setText(textContent);
                                ((StickerView) photoLayout.getChildAt(i)).setColor(colorHex);
                                ((StickerView) photoLayout.getChildAt(i)).setFont(fontPath);
                                ((StickerView) photoLayout.getChildAt(i)).setAlign((Integer) alignButton.getTag());
                                ((StickerView) photoLayout.getChildAt(i)).setCircle((Integer) circleButton.getTag());
                                ((StickerView) photoLayout.getChildAt(i)).setTextBitmap(createBitmap, false);
                                break;
                            }
                        } catch (Exception e) {
                            Log.i("Photos to Collage", e.getMessage());
                        }
                    }
                    // With no sticker being edited, a new sticker tagged "text" is added to
                    // photoLayout with the snapshot and the current style values.
                    if (!stickerEdit) {
                        StickerView stickerView = new StickerView(this, true);
                        // The new sticker fills the parent and is aligned top and bottom to the view
                        // with id image.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
                        photoLayout.addView(stickerView, layoutParams);
                        stickerView.setTextBitmap(createBitmap, true);
                        stickerView.setTag("text");
                        stickerView.setColor(colorHex);
                        stickerView.setFont(fontPath);
                        stickerView.setText(textContent);
                        stickerView.setAlign((Integer) alignButton.getTag());
                        stickerView.setCircle((Integer) circleButton.getTag());
                    }
                }
            } else if (menuItem.getItemId() == android.R.id.home) {
                // Home in text mode discards the edit by clearing the editing flags.
                clearEditingState();
            }
            // Every exit from text mode, save or not, hides the editor and the keyboard and gives
            // the main bar back.
            textEditLayout.setVisibility(RelativeLayout.GONE);
            editMode = 0;
            titleLabel.setText(getResources().getString(R.string.editphoto));
            setPanelClickable(true);
            hideKeyboard();
        } else if (editMode == 2) {
            // Saving applies the rendered blur, if any, as the picture that filters start from.
            Bitmap blurBitmap = blurImage.getDrawable() != null ? ((BitmapDrawable) blurImage.getDrawable()).getBitmap() : null;
            if (menuItem.getItemId() == R.id.menu_save && blurBitmap != null) {
                // Both source fields take the blur bitmap. photoPreview gets it directly, without
                // renderPreview.
                sourceBitmap = blurBitmap;
                sourceBitmapCopy = blurBitmap;
                gpuView.setImage(sourceBitmap);
                photoPreview.setImageBitmap(sourceBitmap);
            }
            // Blur mode closes whether or not anything was applied.
            blurLayout.setVisibility(RelativeLayout.GONE);
            blurImage.setVisibility(ImageView.GONE);
            editMode = 0;
            titleLabel.setText(getResources().getString(R.string.editphoto));
            setPanelClickable(true);
        } else if (editMode == 3) {
            // Save commits the live levels as the new saved values. Any other item, such as home,
            // reverts to the saved values and re-renders.
            if (menuItem.getItemId() == R.id.menu_save) {
                savedExposure = exposureLevel;
                savedContrast = contrastLevel;
                savedHighlight = highlightLevel;
                savedShadow = shadowLevel;
                savedSharpen = sharpenLevel;
                savedTemperature = temperatureLevel;
                savedVignette = vignetteLevel;
            } else {
                exposureLevel = savedExposure;
                contrastLevel = savedContrast;
                highlightLevel = savedHighlight;
                shadowLevel = savedShadow;
                sharpenLevel = savedSharpen;
                temperatureLevel = savedTemperature;
                vignetteLevel = savedVignette;
                applyFilters();
            }
            // Whichever way adjust mode ends, the main bar returns, the adjust panel and slider
            // hide, and toolMode resets.
            controlPanel.setVisibility(LinearLayout.VISIBLE);
            changePanel.setVisibility(LinearLayout.GONE);
            sliderLayout.setVisibility(RelativeLayout.GONE);
            editMode = 0;
            toolMode = 0;
            titleLabel.setText(getResources().getString(R.string.editphoto));
            setPanelClickable(true);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    // Saves the composed image on the UI thread once the (empty) background step completes.
    public class SaveImageTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] objArr) {
            return "";
        }

        @Override
        public void onPostExecute(Object result) {
            // An empty path is the failure signal checked at the end. Any exception thrown in the
            // block below leaves it empty.
            String path = "";
            try {
                // The image saved is whatever backLayout draws, captured through its drawing cache
                // at high quality.
                EditImageActivity.this.backLayout.setDrawingCacheEnabled(true);
                EditImageActivity.this.backLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                Bitmap drawingCache = EditImageActivity.this.backLayout.getDrawingCache();
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    File file = new File(Environment.getExternalStorageDirectory(), "Pictures/Sunset Photo Editor");
                    file.mkdirs();
                    // The name concatenates month, day, year, hour, minute and second without
                    // padding or separators. Calendar.MONTH counts from 0.
                    Calendar instance = Calendar.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.valueOf(instance.get(Calendar.MONTH)));
                    sb.append(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                    sb.append(String.valueOf(instance.get(Calendar.YEAR)));
                    sb.append(String.valueOf(instance.get(Calendar.HOUR_OF_DAY)));
                    sb.append(String.valueOf(instance.get(Calendar.MINUTE)));
                    sb.append(String.valueOf(instance.get(Calendar.SECOND)));
                    sb.append(".");
                    sb.append(EditImageActivity.this.saveFormat);
                    EditImageActivity.this.savedFile = new File(file, sb.toString());
                    // A failed write goes on to the outer catch, which leaves the path empty.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(EditImageActivity.this.savedFile)) {
                        if (!drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                            throw new IOException("Couldn't write " + EditImageActivity.this.savedFile);
                        }
                        fileOutputStream.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        throw e;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        throw e2;
                    }
                    // The connection's client scans the new file once connected and disconnects
                    // when the scan completes.
                    EditImageActivity.this.mediaScanner = new MediaScannerConnection(EditImageActivity.this, new MediaScanListener(EditImageActivity.this.savedFile.toString()));
                    EditImageActivity.this.mediaScanner.connect();
                    EditImageActivity.this.backLayout.setDrawingCacheEnabled(false);
                    path = EditImageActivity.this.savedFile.toString();
                } else {
                    // Above API Q the image is inserted through MediaStore as a pending entry,
                    // written, and then marked not pending so other apps can see it.
                    Log.d("save_debug", "savePhoto: started");
                    Calendar instance = Calendar.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.valueOf(instance.get(Calendar.MONTH)));
                    sb.append(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                    sb.append(String.valueOf(instance.get(Calendar.YEAR)));
                    sb.append(String.valueOf(instance.get(Calendar.HOUR_OF_DAY)));
                    sb.append(String.valueOf(instance.get(Calendar.MINUTE)));
                    sb.append(String.valueOf(instance.get(Calendar.SECOND)));
                    String timeStamp = sb.toString();
                    // The display name uses the current milliseconds, so names of separate saves
                    // differ.
                    String displayName = "Photo Editor" + System.currentTimeMillis() + ".jpg";
                    // The target collection is images on the primary external volume.
                    Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
                    ContentValues contentValues = new ContentValues();
                    String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg");
                    contentValues.put("_display_name", displayName);
                    contentValues.put("mime_type", mimeTypeFromExtension);
                    contentValues.put("date_added", timeStamp);
                    contentValues.put("date_modified", timeStamp);
                    contentValues.put("_size", Integer.valueOf(drawingCache.getByteCount()));
                    contentValues.put("width", Integer.valueOf(drawingCache.getWidth()));
                    contentValues.put("height", Integer.valueOf(drawingCache.getHeight()));
                    // The entry goes into the same Pictures subfolder that the file branch writes
                    // to.
                    contentValues.put("relative_path", "Pictures/Sunset Photo Editor");
                    contentValues.put("is_pending", Integer.valueOf(1));
                    // If insert returns null, opening the stream throws. Because savedUri is null,
                    // the catch below then skips the delete and rethrows.
                    EditImageActivity.this.savedUri = EditImageActivity.this.getApplicationContext().getContentResolver().insert(contentUri, contentValues);
                    try {
                        OutputStream openOutputStream = EditImageActivity.this.getApplicationContext().getContentResolver().openOutputStream(EditImageActivity.this.savedUri);
                        boolean written = drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
                        openOutputStream.close();
                        if (!written) {
                            throw new IOException("Couldn't write " + EditImageActivity.this.savedUri);
                        }
                        // Only is_pending is updated, which publishes the finished entry.
                        contentValues.clear();
                        contentValues.put("is_pending", Integer.valueOf(0));
                        EditImageActivity.this.getApplicationContext().getContentResolver().update(EditImageActivity.this.savedUri, contentValues, null, null);
                    } catch (Exception e3) {
                        Log.d("save_debug", "savePhoto: failed");
                        e3.printStackTrace();
                        // The pending entry goes, and the outer catch leaves the path empty.
                        if (EditImageActivity.this.savedUri != null) {
                            EditImageActivity.this.getApplicationContext().getContentResolver().delete(EditImageActivity.this.savedUri, null, null);
                        }
                        throw e3;
                    }
                    // The path handed on is rebuilt from the storage root, the relative path and
                    // the display name, rather than read back from the inserted entry.
                    String scanPath = new File(Environment.getExternalStorageDirectory() + "/Pictures/Sunset Photo Editor/", displayName).getPath();
                    EditImageActivity.this.mediaScanner = new MediaScannerConnection(EditImageActivity.this, new MediaScanListener(scanPath));
                    EditImageActivity.this.mediaScanner.connect();
                    EditImageActivity.this.backLayout.setDrawingCacheEnabled(false);
                    Log.d("save_debug", "savePhoto: finished ");
                    Log.d("tag", "Path: " + new File(Environment.getExternalStorageDirectory() + "/Pictures/Sunset Photo Editor", displayName).getPath());
                    path = new File(Environment.getExternalStorageDirectory() + "/Pictures/Sunset Photo Editor/", displayName).getPath();
                }
            } catch (Exception e4) {
            }
            EditImageActivity.this.savedPath = path;
            // A failure shows a toast and keeps the screen open. A success opens the share screen
            // with code 1025, then finishes this task's activities and removes this screen from
            // the ActivityRegistry.
            if (EditImageActivity.this.savedPath.equals("")) {
                Toast.makeText(EditImageActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(EditImageActivity.this, ShareImageScreen.class);
                // The path is parsed as a Uri without a scheme, and the share screen receives it
                // as its data.
                intent.setData(Uri.parse(EditImageActivity.this.savedPath));
                EditImageActivity.this.startActivityForResult(intent, 1025);
                EditImageActivity.this.finishAffinity();
                ActivityRegistry.getInstance().remove(EditImageActivity.this);
            }
        }
    }

    /**
     * Client of the scanner connection stored in mediaScanner. It scans one path when connected
     * and disconnects when that scan completes.
     */
    public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String path;

        public MediaScanListener(String path) {
            this.path = path;
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type leaves the scanner to work out the file's type itself.
            EditImageActivity.this.mediaScanner.scanFile(this.path, null);
        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            // Disconnects through the activity's mediaScanner field, the connection this client
            // was attached to when the save created it.
            EditImageActivity.this.mediaScanner.disconnect();
        }
    }
}
