package com.evlelia.kidskabparent.utilities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alsalia.mcr_kk_parent.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes photos with the camera or picks them from the gallery, and shrinks them before they are
 * uploaded.
 */
public class EvleliaParentImageUtils {

    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 2;
    private static final int MAX_SIDE = 1024;
    private static final int JPEG_QUALITY = 80;

    /**
     * Starts the picker the user chose, from the screen that will get its result.
     */
    public interface OnImageSourceListener {
        /**
         * photoFile is the file the camera writes into, or null for the gallery.
         */
        void startImageSource(Intent intent, int requestCode, File photoFile);
    }

    public static boolean checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks whether to take a photo or choose one from the gallery, and hands the chosen picker's
     * intent to the listener. Nothing starts when the camera's file can't be made.
     */
    public static void selectImage(final Context context, final OnImageSourceListener listener) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    File photoFile = getOutputMediaFile(context);
                    if (photoFile == null) return;
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri fileUri = FileProvider.getUriForFile(context, "com.alsalia.mcr_kk_parent.provider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    listener.startImageSource(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE, photoFile);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    listener.startImageSource(Intent.createChooser(intent, "Complete action using"), GALLERY_IMAGE_REQUEST_CODE, null);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * A file named IMG_yyyyMMdd_HHmmss.jpg in Pictures/<app name>, or null when that folder can't
     * be created.
     */
    private static File getOutputMediaFile(Context context) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getResources().getString(R.string.app_name));
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
    }

    /**
     * The compressed image of a picker's result: the camera's photoFile, or the gallery's pick,
     * which is first copied out of its content URI so it can be compressed by path. Null when the
     * result is of neither picker.
     */
    public static File getPickedImage(Context context, int requestCode, Intent data, File photoFile) throws IOException {
        File source = null;
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && photoFile != null) {
            source = photoFile;
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE && data != null && data.getData() != null) {
            source = new File(context.getCacheDir(), "gallery_image.jpg");
            try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(source)) {
                copy(in, out);
            }
        }
        return source == null ? null : compressImage(source.toString(), context);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Decodes the image at imagePath at most MAX_SIDE pixels on its longer side (halving while it
     * is larger) and writes it as a JPEG into the app's cache directory. When the image cannot be
     * decoded or written, the original file is returned so the upload still goes ahead.
     */
    public static File compressImage(String imagePath, Context context) {
        File original = new File(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return original;
        }
        File compressed = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return original;
        } finally {
            bitmap.recycle();
        }
        return compressed;
    }
}
