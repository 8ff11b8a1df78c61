/*
 * Tests the profile completion screen, running the album library's gallery screens for real over a
 * media store provider the test installs. Before each test four files are written, registered in
 * MediaStore.files and published under the "media" authority, and storage permissions are granted.
 * The test fills the required fields, checks that each missing one is refused by a toast, then
 * picks pictures and a video, submits once against a forced failure and once for real, and reads
 * the user back from the server. chooseInAlbum builds each gallery screen from the intent the
 * profile screen started and ticks files by their position in the list the provider returns.
 */
package com.shop.jjsp;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.liuzq.imagepreview.GPVideoPlayerActivity;
import com.shop.jjsp.ui.activity.RegistEdtActivity;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Completing the profile (RegistEdtActivity). Pictures and the video are chosen in album's own
 * gallery screens, run for real: the device's media store, which they read, is {@link MediaStore}
 * here, listing files the test writes.
 */
public class ProfileTest extends ShopTestBase {

    /** The device's media store (authority "media"): lists {@link #files}, the newest first. */
    public static class MediaStore extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test read the same list; it
         * is cleared and refilled before each test.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            String kind = uri.getPathSegments().get(1); // content://media/external/images/media
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                // A ".mp4" name marks a video; every other file counts as an image.
                boolean video = f.getName().endsWith(".mp4");
                if (!kind.equals(video ? "video" : "images")) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        case "_data": row[c] = f.getPath(); break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        case "mime_type": row[c] = video ? "video/mp4" : "image/png"; break;
                        // The date falls with the list index, so earlier files count as newer:
                        // shop1 gets 1000, shop2 999 and the video 997.
                        case "date_added": row[c] = 1000L - i; break;
                        case "_size": row[c] = f.length(); break;
                        case "duration": row[c] = 8000L; break;
                        // Any requested column not listed gets a zero value.
                        default: row[c] = 0f;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Only query returns data: inserts return null, and deletes and updates report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private File shop1, shop2, shop3, video;
    private RegistEdtActivity screen;

    @Before
    public void mediaOnTheDevice() throws IOException {
        // The files go in a DCIM folder under the app's external files directory.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        shop1 = write(dir, "shop1.png", "front of the shop");
        shop2 = write(dir, "shop2.png", "the showroom");
        shop3 = write(dir, "shop3.png", "the warehouse");
        video = write(dir, "tour.mp4", "a walk through the shop");
        MediaStore.files.clear();
        MediaStore.files.add(shop1);
        MediaStore.files.add(shop2);
        MediaStore.files.add(shop3);
        MediaStore.files.add(video);
        // Registers the provider under "media", the authority of the content URIs the provider
        // parses.
        Robolectric.setupContentProvider(MediaStore.class, "media");
        // Storage permissions are granted up front so the gallery screens do not stop to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Test
    public void theProfileWithPicturesAndAVideoReachesTheServer() throws IOException {
        loginAs("13500000051", false);
        screen = Robolectric.buildActivity(RegistEdtActivity.class).setup().get();
        assertEquals("完善用户资料", text(screen, R.id.tv_title));

        // the required fields: one missing is refused, then all of them
        submitExpecting("请输入姓名");
        type(R.id.ecv_reg_name, "王老板");
        type(R.id.ecv_reg_phone, "13500000052");
        pickArea("广东省", "深圳市", "南山区");
        assertEquals("广东省深圳市南山区", text(screen, R.id.tv_reg_address));
        type(R.id.ecv_reg_area, "科技园路1号");
        type(R.id.ecv_reg_guimo, "200平米门店");
        submitExpecting("请选择图片");

        // two pictures from the gallery, one removed, one more through the add tile
        tap(screen, R.id.tv_reg_pic);
        // The first gallery opens with a limit of 10; the second, with one picture already in the
        // grid, opens with 8.
        assertEquals(10, chooseInAlbum(shop1, shop2).getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
        RecyclerView grid = screen.findViewById(R.id.recy_reg_pic);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_reg_pic).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Two pictures plus the add tile make three items, and the add tile at position 2 has no
        // delete icon.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, tile(grid, 2).findViewById(R.id.iv_delete).getVisibility());
        tile(grid, 0).findViewById(R.id.iv_delete).performClick();
        // Deleting the first picture leaves shop2 and the add tile, which is now at position 1.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        tile(grid, 1).performClick();
        assertEquals(8, chooseInAlbum(shop3).getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
        assertEquals(3, grid.getAdapter().getItemCount());
        submitExpecting("请选择视频");

        // the video: chosen, opened in the player, removed, chosen again
        tap(screen, R.id.tv_reg_video);
        chooseInAlbum(video);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_reg_video).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_reg_video).getVisibility());
        tap(screen, R.id.iv_reg_video);
        assertEquals(video.getPath(), started(screen, GPVideoPlayerActivity.class).getStringExtra("url"));
        tap(screen, R.id.iv_reg_video_delete);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_reg_video).getVisibility());
        tap(screen, R.id.tv_reg_video);
        chooseInAlbum(video);

        // a failed upload leaves the grid as it was: its add tile still opens the gallery
        server.failNext("User/UserPerfect", 1);
        tap(screen, R.id.tv_reg_confirm);
        waitForToast("服务器繁忙，请稍后再试");
        // After the failed upload the grid still ends with the add tile at position 2, which opens
        // the gallery.
        tile(grid, 2).performClick();
        started(screen, AlbumActivity.class);

        ShadowToast.reset();
        tap(screen, R.id.tv_reg_confirm);
        waitForToast("资料提交成功");
        assertTrue(screen.isFinishing());

        // the server now answers the user as complete, as the app asks it
        String user = post("User/GetUserModel");
        assertTrue(user, user.contains("\"isPerfect\":\"1\""));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Opens the album screen the app just started, ticks the files in its grid, taps its finish
     * button and waits for its answer to reach the app; returns the intent that opened it.
     */
    private Intent chooseInAlbum(File... chosen) {
        // The next started intent must target AlbumActivity, and the gallery screen is built from
        // it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        RecyclerView grid = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        List<File> shown = new ArrayList<>();
        for (File f : MediaStore.files) {
            // Keeps the files of the same kind as the first chosen one, in the provider's order,
            // so a file's grid position is its index there plus one; chooseInAlbum(shop3) ticks
            // position 3.
            if (f.getName().endsWith(".mp4") == chosen[0].getName().endsWith(".mp4")) {
                shown.add(f);
            }
        }
        // Waits until the adapter holds every shown file plus the camera tile.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == shown.size() + 1);
        for (File f : chosen) {
            // position 0 is the camera button
            tile(grid, shown.indexOf(f) + 1).findViewById(com.yanzhenjie.album.R.id.check_box).performClick();
        }
        album.findViewById(com.yanzhenjie.album.R.id.album_menu_finish).performClick();
        // The gallery finishes once its answer has been sent back to the app.
        waitFor(album::isFinishing);
        return intent;
    }

    private static View tile(RecyclerView grid, int position) {
        // Waits until the item at that adapter position is bound, since rows may be laid out after
        // the adapter changes.
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void pickArea(String... names) {
        Dialog[] picker = new Dialog[1];
        // Taps again on each check until the picker dialog is showing, in case the first taps open
        // nothing.
        waitFor(() -> {
            tap(screen, R.id.tv_reg_address);
            picker[0] = ShadowDialog.getLatestDialog();
            return picker[0] != null && picker[0].isShowing();
        });
        View root = picker[0].getWindow().getDecorView();
        for (String name : names) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            // Where several views carry the same name, the last one found is clicked.
            found.get(found.size() - 1).performClick();
        }
        // The picker's confirm button is found by its tag "picker_submit".
        root.findViewWithTag("picker_submit").performClick();
    }

    private void submitExpecting(String toast) {
        // Clearing earlier toasts makes the check read only the toast this tap shows, and the
        // screen must stay open after a refusal.
        ShadowToast.reset();
        tap(screen, R.id.tv_reg_confirm);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static File write(File dir, String name, String content) throws IOException {
        File f = new File(dir, name);
        // Each file's contents begin with its name, so the files differ and none is empty.
        Files.write(f.toPath(), (name + ": " + content).getBytes(StandardCharsets.UTF_8));
        return f;
    }
}
