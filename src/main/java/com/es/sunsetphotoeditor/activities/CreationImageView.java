/*
 * Shows the saved creations as swipeable pages, starting at the index passed in the "pos" extra,
 * and lets the user delete or share the page on screen. The activity and its adapter hold one
 * shared ArrayList of file paths, so removing a path through the adapter also removes it from
 * imagePaths. Each page is an ImageView tagged with its path. After a delete, the dirty flag makes
 * getItemPosition look each tag up in the list, so the removed page is dropped and later pages
 * shift down. Deletion runs only from the confirmation dialog's delete button.
 */
package com.es.sunsetphotoeditor.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.es.sunsetphotoeditor.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityHelper;
import unnamed.BaseCompatActivity;
import unnamed.BasePagerAdapter;
import unnamed.BitmapLoader;

public class CreationImageView extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Replaced in onCreate by the loaded list, which is then handed to the adapter as its items,
     * so both names refer to the same list object.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ViewPager pager;
    public ImagePagerAdapter pagerAdapter;

    public static class ImagePagerAdapter extends BasePagerAdapter {
        public Context context;
        public ArrayList<String> items;
        /**
         * Stays false until the first delete; while false, every page keeps its position on a data
         * change and no page is rebuilt.
         */
        public boolean dirty;

        public ImagePagerAdapter(Context context, ArrayList<String> path) {
            this.context = context;
            items = path;
        }

       @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            // Each page is built anew whenever the pager instantiates it, using the bitmap that
            // BitmapLoader.decodeFile returns for the path and a 720 by 720 size.
            imageView.setImageBitmap(BitmapLoader.decodeFile(new int[]{720, 720}, items.get(position)));
            // The path as tag is what getItemPosition searches for; two pages with the same path
            // would both resolve to the first matching index.
            imageView.setTag(items.get(position));
            container.addView(imageView);
            return imageView;
        }

        /** After a delete the deleted picture's page leaves and the others take their new places. */
        @Override
        public int getItemPosition(Object object) {
            if (!dirty) {
                return POSITION_UNCHANGED;
            }
            // Example: with paths [a, b, c] and b deleted, the page tagged c finds index 1 and
            // moves there. The page tagged b gets -1, so it returns POSITION_NONE and the pager
            // destroys it.
            int index = items.indexOf(((View) object).getTag());
            return index < 0 ? POSITION_NONE : index;
        }
    }

    /**
     * Builds an untitled dialog with a transparent background from delete_dialog, filled with the
     * given title, message and delete-button label. It cannot be cancelled, so only its two
     * buttons close it. The position is fixed when the dialog opens, so it is the page that was
     * current at the tap.
     */
    public void showDeleteDialog(final int position, String title, String msg, String btnName) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_dialog);
        ((TextView) dialog.findViewById(R.id.tvtitel)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvmsg)).setText(msg);
        final TextView tvlater = dialog.findViewById(R.id.tvlater);
        TextView tvDelete = dialog.findViewById(R.id.tvExit);
        tvDelete.setText(btnName);
        tvDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The dialog is dismissed first, so it closes even if deleteImage throws.
                    deleteImage(CreationImageView.this, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvlater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // If the dialog window cannot be shown, it is dismissed instead of being left half open.
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }

    /**
     * The list and pager change only when the file exists and File.delete succeeds. Otherwise it
     * prints a line, or nothing if the file is already gone, and the pages stay as they are. Any
     * exception, such as one from an out-of-range position, is printed and swallowed.
     */
    public static void deleteImage(CreationImageView activity, int position) {
        try {
            File file = new File(activity.imagePaths.get(position));
            if (file.exists()) {
                if (file.delete()) {
                    // Moves to the previous page first; from page 0 this asks for -1, which
                    // ViewPager clamps to the first page.
                    activity.pager.setCurrentItem(position - 1);
                    // Set before the removal and the notifications so that getItemPosition
                    // recomputes positions from the tags instead of reporting them unchanged.
                    activity.pagerAdapter.dirty = true;
                    // This also removes the path from imagePaths, since both names refer to the
                    // same list.
                    activity.pagerAdapter.items.remove(position);
                    activity.pagerAdapter.notifyDataSetChanged();
                    activity.pagerAdapter.notifyDataSetChanged();
                    activity.pagerAdapter.dirty = true;
                    activity.pagerAdapter.notifyDataSetChanged();
                    System.out.println("file Deleted :" + file.getPath());
                } else {
                    System.out.println("file not Deleted :" + activity.imagePaths.get(position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back always reopens MyCreationActivity and closes this screen, rather than just
        // returning to whatever came before.
        startActivity(new Intent(this, MyCreationActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_imageview);

       ActivityHelper.getInstance().initViewer(this);
       int pagerIndex = getIntent().getIntExtra("pos", 0);
        imagePaths = MyCreationActivity.loadCreatedImages();
        pager = findViewById(R.id.pagerView);
        pagerAdapter = new ImagePagerAdapter(this, imagePaths);
        pager.setAdapter(pagerAdapter);
        // The adapter is set first so that the index from the "pos" extra (0 if absent) refers to
        // the loaded list.
        pager.setCurrentItem(pagerIndex);
        findViewById(R.id.iv_home).setOnClickListener(this);
        findViewById(R.id.ic_back).setOnClickListener(this);
        findViewById(R.id.lldelete).setOnClickListener(this);
        findViewById(R.id.llshare10).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                onBackPressed();
                return;
            case R.id.iv_home:
                // Home finishes with RESULT_OK for the caller, unlike back, which starts
                // MyCreationActivity.
                setResult(RESULT_OK);
                finish();
                return;
            case R.id.lldelete:
                try {
                    // The delete dialog opens only when there is a page to delete; otherwise a
                    // toast says the image cannot be retrieved.
                    if (imagePaths.size() != 0) {
                        showDeleteDialog(pager.getCurrentItem(), getString(R.string.deletetitle), getString(R.string.deletmsg), getString(R.string.deletebtn));
                        return;
                    } else {
                        Toast.makeText(this, getString(R.string.toast_cannot_retrieve_selected_image), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.llshare10:
                // With no images there is nothing to share, as with delete.
                if (imagePaths.size() == 0) {
                    Toast.makeText(this, getString(R.string.toast_cannot_retrieve_selected_image), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shares the current page's file together with a line naming the app and a Play
                // Store address built from the package name.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                // The file is exposed through a content URI under this provider authority; the
                // authority must match the manifest provider, or getUriForFile throws.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CreationImageView.this, "com.es.sunsetphotoeditor.provider", new File(imagePaths.get(pager.getCurrentItem()))));
                startActivity(Intent.createChooser(share, "Share Image using"));
                return;
            default:
                return;
        }
    }
}
