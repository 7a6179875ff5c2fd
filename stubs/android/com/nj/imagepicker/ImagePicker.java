/*
 * Stand-in for NileshJarad's ImagePicker (no registry serves it): a dialog offering the gallery
 * and the camera; the picked image, scaled to fit the configured size, is saved in the app's
 * cache dir and handed to the listener.
 */
package com.nj.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.imagepicker.listener.ImageResultListener;
import com.nj.imagepicker.result.ImageResult;
import com.nj.imagepicker.utils.DialogConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker extends DialogFragment {
    private static final int GALLERY = 1;
    private static final int CAMERA = 2;

    private DialogConfiguration configuration;
    private ImageResultListener listener;

    public static ImagePicker build(DialogConfiguration configuration, ImageResultListener listener) {
        ImagePicker picker = new ImagePicker();
        picker.configuration = configuration;
        picker.listener = listener;
        picker.setStyle(STYLE_NO_TITLE, 0);
        return picker;
    }

    public ImagePicker show(FragmentManager manager) {
        show(manager, "ImagePicker");
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                        context.getPackageName() + ".com.nj.imagepicker.fileprovider", cameraFile()))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        LinearLayout options = new LinearLayout(context);
        options.setOrientation(configuration.getOptionOrientation());
        options.addView(option("Gallery", new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY));
        options.addView(option("Camera", camera, CAMERA));

        TextView negative = text(configuration.getNegativeText(), configuration.getNegativeTextColor());
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(configuration.getBackgroundColor());
        layout.addView(text(configuration.getTitle(), configuration.getTitleTextColor()));
        layout.addView(options);
        layout.addView(negative);
        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try (InputStream in = requestCode == GALLERY
                ? getContext().getContentResolver().openInputStream(data.getData())
                : new FileInputStream(cameraFile())) {
            Bitmap picked = BitmapFactory.decodeStream(in);
            float scale = Math.min((float) configuration.getResultImageWidth() / picked.getWidth(),
                    (float) configuration.getResultImageHeight() / picked.getHeight());
            Bitmap bitmap = Bitmap.createScaledBitmap(picked, Math.round(picked.getWidth() * scale),
                    Math.round(picked.getHeight() * scale), true);
            File file = File.createTempFile("image", ".jpg", getContext().getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            listener.onImageResult(new ImageResult(bitmap, file.getPath()));
        } catch (IOException e) {
            // An image that can't be read or saved is dropped.
        }
        dismiss();
    }

    private File cameraFile() {
        return new File(getContext().getCacheDir(), "camera.jpg");
    }

    private TextView option(String label, final Intent intent, final int requestCode) {
        TextView option = text(label, configuration.getTitleTextColor());
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(intent, requestCode);
            }
        });
        return option;
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(32, 32, 32, 32);
        return view;
    }
}
