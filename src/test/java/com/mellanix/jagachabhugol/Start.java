/*
 * Launches the app like ScreensTest.launch and prints its window's visible views. Each view gets
 * one line with its id name and any text, indented two spaces per level of nesting.
 */
package com.mellanix.jagachabhugol;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here (see README): creates and shows the activity that
 * the manifest's launcher intent resolves to, and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = ScreensTest.launch();
        System.out.println("Started " + screen.getClass().getName() + ":");
        print(screen.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // Hidden or gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only app resources have 0x7f as the top byte; framework ids and NO_ID get no name, since
        // -1 >>> 24 is 0xff.
        String id = view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
