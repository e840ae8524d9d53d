/*
 * Helpers shared by the home and video tests. texts() walks a view tree and collects the visible
 * text, and shown() joins that text with "|" so that a test can compare a whole view with one
 * string. laidOut() has to run on a RecyclerView before shown() reads it, or its rows are not
 * bound. article() and row() build HomeBean fixtures, and intent() wraps one as an extra for
 * starting an activity. login() and get() act through AppTestBase and its test server.
 */
package com.valnevio.news.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevio.news.AppTestBase;
import com.valnevio.news.bean.home.HomeBean;

import org.robolectric.RuntimeEnvironment;


import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Helpers of the home and video tests: log in, read what a view shows, find a dialog, ask the server. */
abstract class HomeTestBase extends AppTestBase {

    void login() {
        // Always passes the same mobile number to AppTestBase's login(String), so every home test
        // acts as one account.
        login("13800000000");
    }

    /** The visible texts under v, depth first. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so nothing below it is collected. A
        // null view yields an empty list.
        if (v == null || v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // Children are read in index order, depth first. For example, a layout holding a visible
        // TextView "a" and a gone child that holds "b" yields [a]. Subclasses of TextView, such as
        // buttons and edit boxes, count too.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static String shown(View v) {
        // An empty TextView still adds an entry, so the joined text can hold "||", and a leading
        // "|" means the first visible text was empty.
        return String.join("|", texts(v));
    }

    /** Lays the list out tall enough to bind every row. */
    static RecyclerView laidOut(RecyclerView list) {
        // An exact height of 100000 pixels keeps the RecyclerView from leaving rows off screen, so
        // every adapter position gets a bound view that texts() can read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    /** Lets the click guard's second pass (a repeated tap within a second is dropped). */
    static void later() {
        // Advances the main looper's clock by two seconds, past the one-second window, so the next
        // tap is accepted.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T dialog(FragmentActivity a, Class<T> c) {
        // Returns the first attached fragment of that class, or null if none is attached yet. Idle
        // the main looper first so that a dialog just shown has been committed.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return (T) f;
        return null;
    }

    /**
     * Category "1" and price "0.10" are fixed for every fixture. Callers override what they need,
     * as VideoTest's detail() does with the category.
     */
    static HomeBean article(int id, String url, int shareType) {
        HomeBean b = new HomeBean();
        b.setId(id);
        b.setUrl(url);
        b.setCategoryId("1");
        b.setShareType(shareType);
        b.setPrice("0.10");
        return b;
    }

    /** A feed row of the given view type, built as article() builds one. */
    static HomeBean row(int type, int id, String url, int shareType, String title) {
        HomeBean b = article(id, url, shareType);
        b.setType(type);
        b.setTitle(title);
        return b;
    }

    static Intent intent(Class<?> c, String key, HomeBean b) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, b);
    }

    /** The server's answer to a GET, as text. */
    String get(String pathAndQuery) {
        // The \A delimiter makes next() return the whole body as one token. Any failure, including
        // a refused connection or an empty body that makes next() throw, becomes an
        // AssertionError.
        try (InputStream in = new URL(server.url() + pathAndQuery).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
