/*
 * Robolectric tests for the Mine tab of MainActivity and the screens it leads to: settings,
 * nickname editing, the phone and WeChat service pages, the version check with its download, and
 * logout. Each test logs a user in or not, seeds orders or the app version on the test server
 * through post and server, then drives the screens by taps. openMine fills the mainController and
 * main fields, and mine, loginDialog and opened read views through them. openSettings calls
 * openMine first when main is still null, so any test can begin there.
 */
package com.shop.jjsp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.bumptech.glide.request.Request;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.shop.jjsp.event.MessageEvent;
import com.shop.jjsp.ui.activity.*;
import com.shop.jjsp.ui.fragment.MineFragment;
import com.shop.jjsp.utils.PreUtils;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.*;
import java.util.zip.ZipFile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, the settings screen and the service pages. */
public class MineTest extends ShopTestBase {

    /**
     * Kept beside main so a test can pause and resume the activity, which is how it makes the tab
     * load its data again.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Test
    public void loggedOutTheTabGatesItsEntriesBehindTheLoginDialog() {
        openMine();
        assertEquals(View.VISIBLE, mine(R.id.ll_unlogin).getVisibility());
        // Each entry is tried in turn. The login dialog must appear and nothing may start. Back
        // then closes it, and the loop waits for the LOGIN fragment to go so that the next pass
        // cannot be satisfied by the previous dialog.
        for (int id : new int[] {R.id.btn_login, R.id.iv_img, R.id.ll_person, R.id.ll_set, R.id.mine_order,
                R.id.ll_fukuan, R.id.ll_fahuo, R.id.ll_wancheng, R.id.ll_tuikuan}) {
            tap(mine(id));
            waitFor(() -> loginDialog() != null && loginDialog().getDialog().isShowing());
            assertNull(shadowOf(main).getNextStartedActivity());
            loginDialog().getDialog().onBackPressed();
            waitFor(() -> loginDialog() == null);
        }
    }

    @Test
    public void loggedInTheTabShowsTheUserAndOpensOrdersAndSettings() {
        String phone = loginAs("13600009011", true);
        openMine();
        waitFor(() -> phone.equals(mineText(R.id.tv_phone)));
        assertEquals(View.GONE, mine(R.id.ll_unlogin).getVisibility());
        // The seeded nickname pairs with the phone's last four digits, so 13600009011 shows as
        // 用户9011.
        assertEquals("用户9011", mineText(R.id.tv_name));
        waitFor(() -> (server.url() + "/img/head.png").equals(shownImage(mine(R.id.iv_img))));

        int[] entries = {R.id.mine_order, R.id.ll_fukuan, R.id.ll_fahuo, R.id.ll_wancheng, R.id.ll_tuikuan};
        // These are the order screen's tab indexes for each entry. With the tabs 全部, 待付款, 待发货,
        // 已发货, 已完成, 退款, the entries open 0, 1, 2, 4 and 5, and no entry here leads to 3 (已发货).
        int[] tabs = {0, 1, 2, 4, 5};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(tabs[i], opened(main, entries[i], OrderActivity.class).getIntExtra("orderIndex", -1));
        }
        for (int id : new int[] {R.id.ll_set, R.id.ll_person, R.id.iv_img}) {
            opened(main, id, SettingActivity.class);
        }
    }

    @Test
    public void theBadgesFollowTheOrders() throws IOException {
        String phone = loginAs("13600009021", true);
        String[] orders = placeOrders(phone, 3);
        openMine();
        // All three new orders are unpaid, so only the to-pay badge shows, with 3.
        waitFor(() -> "3".equals(mineText(R.id.tv_fukuan_count)));
        assertBadges("3", null, null);

        // paid (to ship) and shipped (to receive); the tab asks again when it resumes
        server.setOrderStatus(orders[0], "1");
        server.setOrderStatus(orders[1], "2");
        mainController.pause().resume();
        waitFor(() -> "1".equals(mineText(R.id.tv_fukuan_count)));
        // One order is still unpaid, one is paid and one is shipped, so each of the three badges
        // reads 1.
        assertBadges("1", "1", "1");

        // and when a login is announced
        server.setOrderStatus(orders[2], "1");
        EventBus.getDefault().post(new MessageEvent("userLogin"));
        // The last unpaid order is now paid, so the to-pay count is zero and its badge is hidden
        // instead of showing 0. The wait is on that badge going GONE.
        waitFor(() -> mine(R.id.tv_fukuan_count).getVisibility() == View.GONE);
        // Two orders are waiting to ship and one is shipped.
        assertBadges(null, "2", "1");
    }

    @Test
    public void settingsShowTheUserAndUploadTheAvatarPickedInTheAlbum() throws IOException {
        loginAs("13600009031", true);
        SettingActivity settings = openSettings();
        assertEquals("v1.0.0", text(settings, R.id.tv_version));
        assertEquals("用户9031", text(settings, R.id.tv_name));
        ImageView avatar = settings.findViewById(R.id.iv_img);
        waitFor(() -> (server.url() + "/img/head.png").equals(shownImage(avatar)));

        // 拍照: the camera is a device, only its intent is recorded
        chooseAvatarSource(settings, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(settings).getNextStartedActivity().getAction());

        // 从相册选择: album's own screen over the device's media store
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "me.png");
        Files.write(picture.toPath(), fetch(server.url() + "/img/me.png"));
        // ProfileTest's MediaStore provider is shared between test classes. Clearing it first
        // makes this file the only picture the album can list. It is then registered under the
        // "media" authority.
        ProfileTest.MediaStore.files.clear();
        ProfileTest.MediaStore.files.add(picture);
        Robolectric.setupContentProvider(ProfileTest.MediaStore.class, "media");
        // Storage is granted before the album is chosen. Without it, the version test shows a
        // PermissionActivity being started instead of the screen that was asked for.
        grantStorage();
        chooseAvatarSource(settings, 1);
        // The album is built from the intent the settings screen started, because Robolectric
        // records the intent but does not launch the screen.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView grid = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null); // 0 is the camera button
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitForToast("头像修改成功");
        // After the upload the avatar shows a URL under /upload/. Comparing the bytes it serves
        // with the local file proves that the picked picture made the whole round trip.
        waitFor(() -> String.valueOf(shownImage(avatar)).startsWith(server.url() + "/upload/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(shownImage(avatar)));

        Intent address = opened(settings, R.id.tv_address, AddressActivity.class);
        assertEquals(1, address.getIntExtra("MineMark", 0));
        Intent privacy = opened(settings, R.id.tv_yszc, WebViewDetailActivity.class);
        assertEquals("2", privacy.getStringExtra("type"));
        tap(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aNewNicknameIsSavedAndAnEmptyOneRefused() {
        loginAs("13600009041", true);
        SettingActivity settings = openSettings();
        Intent edit = opened(settings, R.id.tv_name, EditNameActivity.class);
        assertEquals("用户9041", edit.getStringExtra("userName"));

        EditNameActivity screen = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        // Clearing the recorded toasts makes the next assertion see only the toast caused by this
        // tap.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.tv_edit_confirm));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((TextView) screen.findViewById(R.id.ed_name)).setText("老王家居");
        tap(screen.findViewById(R.id.tv_edit_confirm));
        assertTrue(screen.isFinishing());
        // Robolectric does not hand a finished activity's result back to its caller, so the result
        // code and data are passed to settings by hand. Settings then saves the name and shows
        // 修改成功.
        shadowOf(settings).receiveResult(edit, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitForToast("修改成功");
        waitFor(() -> "老王家居".equals(text(settings, R.id.tv_name)));

        // A fresh screen from the same intent checks that back only finishes it.
        EditNameActivity back = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        tap(back.findViewById(R.id.iv_back));
        assertTrue(back.isFinishing());
    }

    @Test
    public void theServicePagesShowTheShopsPhoneAndWeChatIdFromTheFirstStart() {
        openMine();
        // The service pages below expect the phone and WeChat id that the first start of
        // MainActivity stores. Waiting for appWx to be filled makes them available before either
        // page opens.
        waitFor(() -> PreUtils.getString("appWx", "").length() > 0);

        KefuPhoneActivity phone = Robolectric.buildActivity(KefuPhoneActivity.class,
                opened(main, R.id.ll_phone, KefuPhoneActivity.class)).setup().get();
        assertEquals("400-800-6688", text(phone, R.id.tv_phone));
        tap(phone.findViewById(R.id.iv_back));
        assertTrue(phone.isFinishing());
        KefuWxActivity wx = Robolectric.buildActivity(KefuWxActivity.class,
                opened(main, R.id.ll_weixin, KefuWxActivity.class)).setup().get();
        assertEquals("jjsp_kefu", text(wx, R.id.tv_weixin));
        tap(wx.findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copy button puts the WeChat id on the clipboard as its first item, besides showing
        // the toast.
        assertEquals("jjsp_kefu", wx.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        tap(wx.findViewById(R.id.iv_back));
        assertTrue(wx.isFinishing());
    }

    @Test
    public void theVersionCheckToastsOffersAndDownloadsTheUpdate() throws Exception {
        loginAs("13600009051", true);
        SettingActivity settings = openSettings();

        // The server reports the installed version, 1.0.0, with the force flag "0", so the check
        // only toasts.
        server.setAppVersion("1.0.0", "0");
        tap(settings.findViewById(R.id.ll_version));
        waitForToast("已是最新版本");

        // newer, not forced: 取消 only closes the dialog (a forced one's System.exit would end the JVM)
        server.setAppVersion("1.0.1", "0");
        // checkVersion returns the new offer dialog, which lists the server's update notes.
        Dialog offer = checkVersion(settings);
        assertTrue(texts(offer.getWindow().getDecorView()).contains("1. 新增商品视频\n2. 修复已知问题"));
        button(offer, "left").performClick();
        // Idling the main looper for 500 ms lets the dismissal run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(offer.isShowing());

        // forced; 確定 without the storage permission asks for it
        server.setAppVersion("1.1.0", "1");
        // This dialog is the forced one. With storage not yet granted, 確定 starts the permission
        // screen instead of downloading.
        button(checkVersion(settings), "right").performClick();
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // with it: the APK arrives in the download file and goes to the installer
        grantStorage();
        // Mounted external storage gives the download somewhere to write, and jjsp.apk there is
        // the file it is expected to produce.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File apk = new File(Environment.getExternalStorageDirectory(), "jjsp.apk");
        // the device reads the archive as this app, signed as the installed one
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.shop.jjsp";
        archive.signatures = new Signature[] {new Signature("0123abcd")};
        // The installed package gets the same signatures as the archive, and the archive is
        // registered at the APK's path. The app then sees the download as itself, signed alike,
        // and goes on to the installer.
        ShadowPackageManager device = shadowOf(settings.getPackageManager());
        device.getInternalMutablePackageInfo("com.shop.jjsp").signatures = archive.signatures;
        device.setPackageArchiveInfo(apk.getPath(), archive);
        Field cache = FileProvider.class.getDeclaredField("sCache"); // the roots of an earlier test's device
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        button(checkVersion(settings), "right").performClick();
        Dialog progress = ShadowDialog.getLatestDialog(); // CommonProgressDialog
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The content URI is the provider authority, then the "external" root name, then the file
        // name, which matches jjsp.apk under external storage.
        assertEquals("content://com.shop.jjsp.ui.provider.FileProvider/external/jjsp.apk",
                install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (ZipFile zip = new ZipFile(apk)) { // the served placeholder, whole
            assertTrue(zip.getEntry("README.txt") != null);
        }
        assertFalse(progress.isShowing());
        server.setAppVersion("1.0.0", "0"); // the seed's, for other tests
    }

    @Test
    public void aNewerVersionIsOfferedWhateverItsDigitsAndAFailedDownloadIsTold() {
        loginAs("13600009052", true);
        SettingActivity settings = openSettings();
        server.setAppVersion("1.0.1-rc1", "0");
        button(checkVersion(settings), "left").performClick();
        server.setAppVersion("1.1", "0"); // newer than the installed 1.0.0, with fewer digits
        Dialog offer = checkVersion(settings);
        // The server is set back to 1.0.0 for later tests while the 1.1 offer dialog stays open.
        server.setAppVersion("1.0.0", "0");

        grantStorage();
        // With storage unmounted the download cannot be written, so 確定 leads to the failure toast
        // and the progress dialog is closed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        button(offer, "right").performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitForToast("下载更新失败");
        assertFalse(progress.isShowing());
    }

    @Test
    public void logoutClearsTheSessionAndTheTabForgetsTheUser() throws IOException {
        String phone = loginAs("13600009071", true);
        // A stored userId lets the test prove that logout clears it too.
        PreUtils.putString("userId", "7");
        // Of two unpaid orders the first is marked shipped, so the badges read 1 to pay, none to
        // ship and 1 shipped.
        server.setOrderStatus(placeOrders(phone, 2)[0], "2");
        openMine();
        waitFor(() -> phone.equals(mineText(R.id.tv_phone)));
        assertBadges("1", null, "1");
        SettingActivity settings = openSettings();

        // 取消 keeps the session
        tap(settings.findViewById(R.id.tv_unlogin));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("確定退出登陸?"));
        tap(button(ShadowDialog.getLatestDialog(), "left"));
        // After 取消 the session is untouched and isLogin is still "1".
        assertEquals("1", PreUtils.getString("isLogin", ""));

        tap(settings.findViewById(R.id.tv_unlogin));
        tap(button(ShadowDialog.getLatestDialog(), "right"));
        // Confirming logout shows the login dialog over the settings screen, under the tag LOGIN.
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("LOGIN") != null);
        assertEquals("0", PreUtils.getString("isLogin", ""));
        // The default "x" tells a missing key apart from one that holds an empty string. ""
        // therefore means that logout stored an empty token.
        assertEquals("", PreUtils.getString("userToken", "x"));
        assertEquals("", PreUtils.getString("userId", "x"));
        assertTrue(((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("LOGIN"))
                .getDialog().isShowing());

        // back on the tab: logged out, no badge left over from the user
        mainController.pause().resume();
        assertEquals(View.VISIBLE, mine(R.id.ll_unlogin).getVisibility());
        assertBadges(null, null, null);

        // closing the login dialog closes the settings screen too
        tap(((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("LOGIN"))
                .getDialog().findViewById(R.id.iv_login_back));
        waitFor(settings::isFinishing);
    }

    /** Orders as the logged-in user places them at checkout; answers their ids. */
    private static String[] placeOrders(String phone, int count) throws IOException {
        post("User/AddAddress", "username", "Wang", "userphone", phone, "province", "440000", "city", "440100",
                "country", "440106", "address", "No.1", "isdefault", "1");
        String addressId = data(post("User/GetAddressList")).getAsJsonArray("list").get(0)
                .getAsJsonObject().get("id").getAsString();
        String[] orders = new String[count];
        for (int i = 0; i < count; i++) {
            orders[i] = data(post("Cart/PayOrder", "addressId", addressId,
                    "idList", "[{\"productId\":\"5\",\"count\":\"1\"}]"))
                    .getAsJsonObject("payModel").get("orderId").getAsString();
        }
        return orders;
    }

    private void openMine() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Pager page 4 is the Mine tab. The wait lasts until its fragment has a view holding the
        // logged-out block.
        main.mVpContent.setCurrentItem(4);
        waitFor(() -> mine(R.id.ll_unlogin) != null);
    }

    private SettingActivity openSettings() {
        if (main == null) {
            openMine();
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                opened(main, R.id.ll_set, SettingActivity.class)).setup().get();
        // The nickname is filled in only after the screen loads the user, so the test waits for it
        // before returning the screen.
        waitFor(() -> text(settings, R.id.tv_name).length() > 0);
        return settings;
    }

    /** A view of the Mine tab (other tabs reuse some ids). */
    private <V extends View> V mine(int id) {
        // This takes the first MineFragment among the activity's fragments. If there is none,
        // get() throws NoSuchElementException.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment)
                .findFirst().get().getView().findViewById(id);
    }

    private String mineText(int id) {
        return ((TextView) mine(id)).getText().toString();
    }

    private DialogFragment loginDialog() {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LOGIN");
    }

    /** The to-pay, to-ship and third badge as shown; null for a hidden one. */
    private void assertBadges(String... shown) {
        List<String> badges = new ArrayList<>();
        for (int id : new int[] {R.id.tv_fukuan_count, R.id.tv_fahuo_count, R.id.tv_tuihuo_count}) {
            badges.add(mine(id).getVisibility() == View.VISIBLE ? mineText(id) : null);
        }
        assertEquals(Arrays.asList(shown), badges);
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static void chooseAvatarSource(SettingActivity settings, int item) {
        tap(settings.findViewById(R.id.iv_img));
        // The avatar tap opens a list dialog. Item 0 is 拍照 (the camera) and item 1 is 从相册选择 (the
        // album).
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(item);
        waitFor(() -> true);
    }

    private static Dialog checkVersion(SettingActivity settings) {
        // The latest dialog is recorded first so that an earlier dialog still on screen is not
        // mistaken for the new offer.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(settings.findViewById(R.id.ll_version));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** NormalDialog's "left" (取消) or "right" (確定) button. */
    private static View button(Dialog dialog, String side) {
        // NormalDialog tags its buttons "normal_dialog_left" and "normal_dialog_right", and the
        // tag is how the button is found in the window.
        return dialog.getWindow().getDecorView().findViewWithTag("normal_dialog_" + side);
    }

    /** Taps the view and returns the intent of the screen it opened. */
    private Intent opened(Activity from, int id, Class<?> screen) {
        // On MainActivity the id is looked up only in the Mine fragment, because other tabs use
        // the same ids.
        tap(from == main ? mine(id) : from.findViewById(id));
        return started(from, screen);
    }

    /** The URL of the picture Glide has loaded into the view, or null while none has arrived. */
    private static String shownImage(ImageView view) {
        // The request is read back from the view's tag, and its private model field holds the URL
        // that was loaded. It is returned only once the request is complete. A missing field
        // becomes an AssertionError, so the test fails instead of waiting forever.
        Request request = (Request) view.getTag(); // where Glide keeps the view's request
        try {
            Field model = GenericRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            return request != null && request.isComplete() ? (String) model.get(request) : null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The data of a server reply, checked for success. */
    private static JsonObject data(String reply) {
        JsonObject json = new JsonParser().parse(reply).getAsJsonObject();
        // A reply succeeds only when its code is 1. The raw reply is the failure message, so a
        // failed call shows what the server sent.
        assertEquals(reply, 1, json.get("code").getAsInt());
        return json.getAsJsonObject("data");
    }
}
