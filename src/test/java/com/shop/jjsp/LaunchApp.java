/*
 * Finds the launcher activity in the app manifest and starts it. Then, for up to five steps, it
 * lets the main looper run and, if the current screen started another, builds that screen in its
 * place. At the end it prints the class name of the last screen and every text in its view tree,
 * showing where the app lands by itself.
 */
package com.shop.jjsp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.time.Duration;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app in Robolectric from the launcher activity the manifest names, against
 * the server given by -Dshop.server, follows the screens it opens by itself and prints the texts
 * of the one it reaches. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Class<?> launcher = Class.forName(launcherName());
        Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class)).setup().get();
        for (int step = 0; step < 5; step++) {
            // Forty rounds of 100 ms looper time, each with a 25 ms real sleep, give about 4 s of
            // virtual time and 1 s of real time, so answers from other threads can be posted back.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A screen that starts nothing ends the walk early.
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("== " + activity.getClass().getName());
        for (String text : ShopTestBase.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }

    private static String launcherName() throws Exception {
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    String name = activity.getAttribute("android:name");
                    // The first activity with a LAUNCHER category wins; a relative name such as
                    // ".MainActivity" under package com.shop.jjsp becomes
                    // com.shop.jjsp.MainActivity.
                    return name.startsWith(".") ? manifest.getAttribute("package") + name : name;
                }
            }
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }
}
