/*
 * Lets the user choose a photo from the gallery, the document picker or the camera through
 * ImagePicker, then forwards the first chosen file to CropImageActivity. The buttons record the
 * requested source in the static PickerState.action before opening a picker, so the permission
 * callback can reopen the same source. onActivityResult routes picker request codes to ImagePicker
 * handlers or builds the file list itself, and each path reports through one ImagePickerCallback.
 * When the crop screen returns RESULT_OK this screen finishes with RESULT_OK too, and onDestroy
 * clears the picker settings stored in default preferences.
 */
package com.es.sunsetphotoeditor.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.es.sunsetphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePicker;
import unnamed.ImagePickerCallback;
import unnamed.PermissionActivity;
import unnamed.PickerFiles;
import unnamed.PickerState;

public class ImageSelectActivity extends PermissionActivity
{
    /**
     * Passed as the extra argument to every ImagePicker open call in this class.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * The message argument becomes the dialog body. When the write permission is missing, a dialog
     * explains first, and its OK button requests the permission with code 101 only while
     * permissionRequested is 0, then sets it to 1; later OK taps show a toast instead. When the
     * permission is already granted, the request is issued straight away.
     */
    public void requestStoragePermission(String message)
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            String rationale = getString(R.string.permission_title_rationale);
            DialogInterface.OnClickListener callback = new DialogInterface.OnClickListener()
            {
                @Override public void onClick(DialogInterface dialog, int which)
                {
                    if (permissionRequested == 0)
                    {
                        ActivityCompat.requestPermissions(ImageSelectActivity.this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 101);
                        permissionRequested = 1;
                    }

                    else
                    {
                        Toast.makeText(ImageSelectActivity.this, "Please Allow The Storage Permission First", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(rationale);
            builder.setMessage(message);
            builder.setPositiveButton("OK", callback);
            // CANCEL only dismisses the dialog without requesting anything.
            builder.setNegativeButton("CANCEL", null);
            builder.show();
        }
        else
        {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 101);

        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent)
    {
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        // Only RESULT_OK results are handled; any other result code is ignored here.
        if (resultCode == RESULT_OK)
        {
            // 1032 is the crop screen's request code, started from onImagesPicked below.
            if (requestCode == 1032) {
                setResult(RESULT_OK);
                finish();
            }
            else {
                ImagePickerCallback callback;
                callback = new ImagePickerCallback() {
                    @Override
                    public void onCanceled(final int source, int type) {

                        // Only source 3 deletes anything: the path stored under the last-photo
                        // preference key is read and, if that file exists, it is deleted.
                        if (source == 3) {
                            //Cancel handling, you might wanna remove taken photo if it was canceled
                            SharedPreferences imagePreferences = PreferenceManager.getDefaultSharedPreferences(ImageSelectActivity.this);
                            File photoFile = null;
                            String photoFilePath = imagePreferences.getString("pl.aprilapps.easyphotopicker.last_photo", null);
                            if (photoFilePath != null) {
                                File f = new File(photoFilePath);
                                if (f.exists()) {
                                    photoFile = f;
                                }
                            }

                            if (photoFile != null) photoFile.delete();
                        }
                    }

                    @Override
                    public void onImagesPicked(List files, int source, int type) {
                        Intent intent = new Intent(ImageSelectActivity.this, CropImageActivity.class);
                        // Only the first picked file is used, passed as a file URI string; an
                        // empty list would throw IndexOutOfBoundsException here.
                        intent.putExtra("uri_img", Uri.fromFile((File) files.get(0)).toString());
                        startActivityForResult(intent, 1032);
                    }
                };

                // Each of the three picker codes contains every bit of 0x36c (4972 is 0x136c, 9068
                // is 0x236c, 2924 is 0xb6c), so the test is nonzero for them; 1032 was already
                // handled above.
                boolean isPickerRequest = (requestCode & 0x36c) > 0;

                if (isPickerRequest) {
                    // Clearing bit 0x4000 maps a flagged code back to its base, e.g. 4972 | 0x4000
                    // = 21356 becomes 4972 again.
                    int type = requestCode & (~0x4000);
                    if (type == 4972 || type == 9068 || type == 2924) {

                        if (resultCode == Activity.RESULT_OK) {
                            // For 2924 and 4972, an intent recognised as a camera result skips
                            // these branches and reaches the camera handling further down.
                            if (type == 2924 && !ImagePicker.isCameraResult(returnedIntent)) {
                                ImagePicker.handleDocumentsResult(returnedIntent, this, callback);
                            } else if (type == 4972 && !ImagePicker.isCameraResult(returnedIntent)) {
                                try {
                                    // A multiple selection arrives as ClipData, while a single
                                    // pick only sets the intent's data URI; both paths fill the
                                    // same list.
                                    ClipData clipData = returnedIntent.getClipData();
                                    ArrayList<File> mFiles = new ArrayList<File>();

                                    if (clipData == null) {
                                        mFiles.add(PickerFiles.fileFromUri(this, returnedIntent.getData()));
                                    } else {
                                        for (int i = 0; i < clipData.getItemCount(); i++) {
                                            mFiles.add(PickerFiles.fileFromUri(this, clipData.getItemAt(i).getUri()));
                                        }
                                    }

                                    // When the copy preference is true the files are copied before
                                    // the callback; either way the callback gets source 1 and the
                                    // stored type.
                                    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pl.aprilapps.easyimage.copy_picked_images", false)) {

                                        PickerFiles.copyFiles(this, mFiles);
                                        callback.onImagesPicked(mFiles, 1, ImagePicker.getStoredType(this));

                                    } else {
                                        callback.onImagesPicked(mFiles, 1, ImagePicker.getStoredType(this));
                                    }

                                } catch (Exception e) {
                                    // Any failure while resolving the URIs or copying ends in a
                                    // toast, and the crop screen is not opened.
                                    e.printStackTrace();
                                    Toast.makeText(this, getString(R.string.toast_cannot_retrieve_selected_image), Toast.LENGTH_SHORT).show();
                                }


                            } else if (type == 9068) {
                                // 9068 always goes to the camera handler, whatever the intent
                                // holds.
                                ImagePicker.handleCameraResult(this, callback);
                            } else if (ImagePicker.isCameraResult(returnedIntent)) {
                                ImagePicker.handleCameraResult(this, callback);
                            } else {
                                // Any remaining case is treated as a documents result.
                                ImagePicker.handleDocumentsResult(returnedIntent, this, callback);
                            }
                        } else {
                            switch (type) {
                                case 2924: {
                                    callback.onCanceled(2, ImagePicker.getStoredType(ImageSelectActivity.this));
                                    break;
                                }
                                case 4972: {
                                    callback.onCanceled(1, ImagePicker.getStoredType(ImageSelectActivity.this));
                                    break;
                                }
                                default: {
                                    callback.onCanceled(3, ImagePicker.getStoredType(ImageSelectActivity.this));
                                    break;
                                }

                            }


                        }
                    }
                }





        }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);

        findViewById(R.id.ivGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // The chosen source is stored before any permission prompt so
                    // onRequestPermissionsResult can reopen the same picker.
                    PickerState.action=1;
                    // Below Android 10 the write permission is checked first; from Android 10 on
                    // the picker opens without that check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (ContextCompat.checkSelfPermission(ImageSelectActivity.this
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }

                        else {

                            // Falls back to the document picker when the gallery cannot be opened.
                            if(ImagePicker.canOpenGallery(ImageSelectActivity.this))
                            {
                                ImagePicker.openGallery(ImageSelectActivity.this, DEFAULT_FLAG);
                            }
                            else {
                                ImagePicker.openDocuments(ImageSelectActivity.this, DEFAULT_FLAG);
                            }


                        }
                    }
                    else {
                        if(ImagePicker.canOpenGallery(ImageSelectActivity.this))
                        {
                            ImagePicker.openGallery(ImageSelectActivity.this, DEFAULT_FLAG);
                        }
                        else {
                            ImagePicker.openDocuments(ImageSelectActivity.this, DEFAULT_FLAG);
                        }
                    }
                }
                catch  (Exception e)
                {
                    // Failures here only log the exception message.
                    Log.i("Photos to Collage",e.getMessage());
                }

            }
        });

        findViewById(R.id.ivCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    PickerState.action=2;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                        ImagePicker.openCamera(ImageSelectActivity.this, DEFAULT_FLAG);
                    }
                    else {

                        ImagePicker.openCamera(ImageSelectActivity.this, DEFAULT_FLAG);

                    }


                }
                catch  (Exception e)
                {
                    Log.i("Photos to Collage",e.getMessage());
                }
            }
        });

    }

    @Override public void onDestroy() {
        // Removes the four picker settings from default preferences before super.onDestroy, so a
        // later picker session starts without them.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        edit.remove("pl.aprilapps.folder_name")
                .remove("pl.aprilapps.easyimage.allow_multiple")
                .remove("pl.aprilapps.easyimage.copy_taken_photos")
                .remove("pl.aprilapps.easyimage.copy_picked_images")
                .apply();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        // Only code 102 is handled here; other codes, including the 101 used by
        // requestStoragePermission, go to the superclass.
        if(requestCode==102)
        {

            try
            {
                // With an empty grantResults array, as after an interrupted request, this indexing
                // throws and the catch below reopens the picker for the stored action anyway.
                if(grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {

                    // Action 1 reopens the gallery or documents and action 2 the camera; any other
                    // value opens nothing.
                    if(PickerState.action==1)
                    {
                        if(ImagePicker.canOpenGallery(ImageSelectActivity.this))
                        {
                            ImagePicker.openGallery(ImageSelectActivity.this, DEFAULT_FLAG);
                        }
                        else {
                            ImagePicker.openDocuments(ImageSelectActivity.this, DEFAULT_FLAG);
                        }
                    }
                    else  if(PickerState.action==2)
                    {
                        ImagePicker.openCamera(ImageSelectActivity.this, DEFAULT_FLAG);
                    }
                }
            }
            catch  (Exception e)
            {
                try
                {
                    if(PickerState.action==1)
                    {
                        if(ImagePicker.canOpenGallery(ImageSelectActivity.this))
                        {
                            ImagePicker.openGallery(ImageSelectActivity.this, DEFAULT_FLAG);
                        }
                        else {
                            ImagePicker.openDocuments(ImageSelectActivity.this, DEFAULT_FLAG);
                        }
                    }
                    else  if(PickerState.action==2)
                    {
                        ImagePicker.openCamera(ImageSelectActivity.this, DEFAULT_FLAG);
                    }
                }
                catch  (Exception e1)
                {
                    // A second failure is only printed, leaving the screen as it was.
                    e1.printStackTrace();
                }
            }



        }
        else {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }

    }

}
