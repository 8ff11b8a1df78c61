package com.shop.jjsp.utils.photocrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.shop.jjsp.base.Constants;

import java.io.File;

/**
 * Camera capture for the avatar.
 */
public class CropImageUtils {
    /**
     * Must match the provider authority declared for the app, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.shop.jjsp.ui.provider.FileProvider";
    private static CropImageUtils instance;

    /**
     * Created lazily on first use; the instance holds no state.
     */
    public static CropImageUtils getInstance() {
        if (instance == null) {
            instance = new CropImageUtils();
        }
        return instance;
    }

    /**
     * Starts the camera writing to takePhoto.jpg in the app's cache dir (shared through the
     * FileProvider, which must expose cache-path); the result comes back as REQUEST_CODE_CAMERA.
     */
    public void takePhoto(Activity activity) {
        File file = new File(activity.getCacheDir(), Constants.IMAGE_NAME_TAKE_PIC);
        // A content URI rather than a file URI, which newer Android versions refuse to pass to
        // another app.
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Without the write grant the camera app cannot save into the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, Constants.REQUEST_CODE_CAMERA);
    }
}
