package com.shop.jjsp.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Picture picking with the album library.
 */
public class PicUtils {
    private static final String SELECT_RESULT = "select_result";

    /**
     * Picks one picture and hands its path to the activity's onActivityResult as requestCode,
     * RESULT_OK, with an ArrayList<String> extra "select_result". The album library has no
     * cropping, so the aspect and output sizes are not applied.
     */
    public static void openAlbumToSelectSinglePic(final Activity activity, int aspX, int aspY,
                                                  int outX, int outY, final int requestCode) {
        // Runs after the album closes; the activity must match requestCode and read the key in
        // SELECT_RESULT.
        Album.image(activity)
                .singleChoice()
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        ArrayList<String> paths = new ArrayList<>();
                        // Reads only the first entry, the one picked in single choice.
                        paths.add(result.get(0).getPath());
                        Intent data = new Intent();
                        data.putStringArrayListExtra(SELECT_RESULT, paths);
                        deliverResult(activity, requestCode, Activity.RESULT_OK, data);
                    }
                })
                .start();
    }

    /**
     * The album answers through a callback, not an activity result, so the activity's own
     * onActivityResult (protected) is called directly; the override runs as it would for a
     * result from the system.
     */
    private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            // Looked up on Activity, where it is declared; invoke still dispatches to the subclass
            // override.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            // Needed because the method is protected.
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            // an error inside onActivityResult surfaces as itself
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            // Wrapped unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
