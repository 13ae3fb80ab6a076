/*
 * Static helpers turn profile values into the text and colour resources each row shows: the gender
 * code, a masked phone number, bound or unbound states, and the arrow beside unbound rows.
 * PhotoPicker runs the avatar flow. takePhoto or selectPhoto starts another app for a result, and
 * the hosting activity must pass its activity results to attachToActivityForResult. The resulting
 * file, optionally shrunk to a JPEG, then reaches the listener. The picker remembers the camera's
 * target file between the start and the result, so the same instance must receive that result.
 */
package com.dravara.daxiong.ui.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dravara.common.utils.ToastUtils;
import com.dravara.common.utils.UriUtils;
import com.qb.daxiong.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Texts and colours of the profile rows, and the avatar photo picker.
 */
public class ProfileHelper {

    /**
     * setBindStates compares against this string by content, so an unbound row's text must be
     * exactly this value for the arrow to appear.
     */
    static final String UNBOUND = "未绑定";

    /** 1 男, 2 女; any other code is not set. */
    public static String getGender(int g) {
        return g == 1 ? "男" : g == 2 ? "女" : "未设置";
    }

    public static int getGenderTxtColor(int g) {
        // Uses the same codes as getGender: a set gender gets dark text, and any other code, such
        // as 0, gets light grey.
        return g == 1 || g == 2 ? R.color.color_333333 : R.color.color_999999;
    }

    /** The bound number with its middle four digits hidden, e.g. 138****0001; else "未绑定". */
    public static String getPhoneTxt(String phone) {
        if (TextUtils.isEmpty(phone)) return UNBOUND;
        // Only an 11-character value is masked, keeping characters 0 to 2 and everything from
        // index 7 on. A value of any other length, such as one with a country prefix, is shown
        // whole.
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    public static String getDefinedTxt(String value) {
        // Reports only whether a value is bound, never the value itself.
        return TextUtils.isEmpty(value) ? UNBOUND : "已绑定";
    }

    /** Orange for a row that still can be bound, grey for one that is set for good. */
    public static int getUndefinedTxtColor(String value) {
        return TextUtils.isEmpty(value) ? R.color.primaryOrange : R.color.color_999999;
    }

    /** An unbound row shows an arrow (it opens binding); a bound one shows none. */
    public static void setBindStates(TextView textView, Activity activity) {
        // contentEquals compares character content, so styled text still matches. A drawable id of
        // 0 clears the right-hand drawable of a bound row.
        int arrow = UNBOUND.contentEquals(textView.getText()) ? R.mipmap.ic_profile_arrow : 0;
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
    }

    /**
     * Takes a photo with the camera app or picks one from the gallery, and hands the image file to
     * the listener. With compress, the file handed over is a JPEG copy at most MAX_SIDE pixels on
     * its longer side (an avatar needs no more); an unreadable image then gives no file.
     */
    public static class PhotoPicker {

        public interface PhotoPickerListener {
            /** file is null when no image could be had; uri is where it came from. */
            void onFinish(File file, Uri uri);
        }

        /**
         * The host activity must pass these request codes back unchanged, because
         * attachToActivityForResult ignores every other code.
         */
        static final int REQUEST_TAKE_PHOTO = 101;
        static final int REQUEST_SELECT_PHOTO = 102;
        /**
         * Upper limit in pixels for the longer side of a compressed copy.
         */
        private static final int MAX_SIDE = 480;

        private final Activity activity;
        private final PhotoPickerListener listener;
        private final boolean compress;
        /**
         * Set by takePhoto and read when the camera result arrives. In a fresh instance this is
         * still null, so a camera result reaching that instance is dropped.
         */
        private File photoFile;
        private Uri photoUri;

        public PhotoPicker(Activity activity, PhotoPickerListener listener, boolean compress) {
            this.activity = activity;
            this.listener = listener;
            this.compress = compress;
        }

        /** The camera app writes the photo into a file of ours, shared through the FileProvider. */
        public void takePhoto() {
            // The timestamp gives each shot a new file name, so an earlier photo is never
            // overwritten.
            photoFile = new File(avatarDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus ".fileprovider". It must match the
            // FileProvider the app declares, and the file must lie in one of that provider's
            // configured paths, or getUriForFile throws IllegalArgumentException.
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            start(intent, REQUEST_TAKE_PHOTO);
        }

        public void selectPhoto() {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            start(intent, REQUEST_SELECT_PHOTO);
        }

        private void start(Intent intent, int requestCode) {
            // With no app able to handle the intent, a toast appears instead of the
            // ActivityNotFoundException escaping.
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                ToastUtils.makeToast("没有可用的相机或相册").show();
            }
        }

        /** Takes every activity result; acts on a successful one of its own requests only. */
        public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
            // A cancelled shot or pick never calls the listener at all.
            if (resultCode != Activity.RESULT_OK) return;
            if (requestCode == REQUEST_TAKE_PHOTO && photoFile != null) {
                // If the camera returns OK but wrote nothing, the file is zero-length. The
                // listener then gets null along with the URI.
                finish(photoFile.length() > 0 ? photoFile : null, photoUri);
            } else if (requestCode == REQUEST_SELECT_PHOTO) {
                Uri uri = data == null ? null : data.getData();
                String path = UriUtils.getPathByUri(activity, uri);
                // When UriUtils gives back no path, the listener gets a null file but still
                // receives the URI.
                finish(path == null ? null : new File(path), uri);
            }
        }

        private void finish(File file, Uri uri) {
            // Compression runs only on a non-null file, and it runs on whichever thread called
            // attachToActivityForResult.
            listener.onFinish(file != null && compress ? compress(file) : file, uri);
        }

        private File compress(File source) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first pass reads only the dimensions. A file that is not a decodable image
            // leaves them non-positive, and the method returns null.
            BitmapFactory.decodeFile(source.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) return null;
            int side = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) return null;
            // Scales the decoded side down to exactly 480 (500 px gives scale 0.96). min(1, …)
            // leaves a smaller image at its size and never enlarges it.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Math.max(1, …) keeps a very thin image from getting a zero dimension, which
            // createScaledBitmap rejects.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            File out = new File(avatarDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream on every path. The JPEG is written at quality
            // 85, and a false result or an IOException gives the listener null.
            try (OutputStream stream = new FileOutputStream(out)) {
                return scaled.compress(Bitmap.CompressFormat.JPEG, 85, stream) ? out : null;
            } catch (IOException e) {
                return null;
            }
        }

        /** cache/avatar, the folder res/xml/avatar_paths.xml shares with the camera app. */
        private File avatarDir() {
            File dir = new File(activity.getCacheDir(), "avatar");
            // The result of mkdirs is ignored because it is false when the folder already exists
            // too. A real failure shows up only when a file is written there.
            dir.mkdirs();
            return dir;
        }
    }
}
