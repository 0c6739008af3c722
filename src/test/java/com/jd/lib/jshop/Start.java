package com.jd.lib.jshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.weltetia.common.login.LoginUserBase;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, and no more: starts one Activity of the module by Intent under Robolectric,
 * lets it settle and prints what it shows. It starts the shop server replacement first, so the
 * screen gets its data, and {@code login=<name>} signs that user in. Then it acts as a user, in the
 * order given, settling after each action, and prints the screen again after the last: {@code click=id}
 * clicks the first shown view with that id ({@code click=id#2} the second, counted from 1), or the
 * nearest view around it that takes clicks, as a finger would, {@code text=id:text} types into an
 * EditText and sends its IME action, {@code item=id:position} clicks that row of a list or
 * RecyclerView, {@code back} presses back, {@code next} starts the newest Activity of this module that
 * the screen started, with its Intent, and the actions after it act on that screen. Views are looked
 * for in the screen's showing dialogs, newest first, then in the Activity's window. Not part of the
 * test run; the README gives its command:
 * <pre>Start &lt;activity class&gt; [login=user] [name=string] [i:name=int] [b:name=boolean] [png=file]
 *       [click=id[#n]] [text=id:text] [item=id:position] [back] [next] ...</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    private int toastsPrinted;
    private int dialogsPrinted;
    /** The shown dialogs before the screen's own, which belong to the screens behind it. */
    private int screenDialogs;
    /** The Intents the screen started, oldest first, and how many of them are printed. */
    private final List<Intent> started = new ArrayList<>();
    private int startedPrinted;

    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\n", args));
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty("start.args").split("\n");
        System.out.println("== shop server " + ShopServer.start());
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), args[0]);
        String png = "target/start.png";
        List<String> actions = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            String name = arg.substring(0, Math.max(0, arg.indexOf('=')));
            String value = arg.substring(arg.indexOf('=') + 1);
            if (arg.equals("back") || arg.equals("next") || name.equals("click") || name.equals("text") || name.equals("item")) {
                actions.add(arg);
            } else if (name.startsWith("i:")) {
                intent.putExtra(name.substring(2), Integer.parseInt(value));
            } else if (name.startsWith("b:")) {
                intent.putExtra(name.substring(2), Boolean.parseBoolean(value));
            } else if (name.equals("png")) {
                png = value;
            } else if (name.equals("login")) {
                LoginUserBase.login(value);
            } else {
                intent.putExtra(name, value);
            }
        }
        Activity activity = Robolectric.buildActivity(Class.forName(args[0]).asSubclass(Activity.class), intent)
                .setup().get();
        settle();
        print(activity);
        boolean printed = true;
        for (String action : actions) {
            // the user's pause: a second goes by (the host's click gate takes one click in half a second)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("== action " + action);
            Intent next = action.equals("next") ? nextScreen() : null;
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } else if (action.equals("next") || !act(activity, action)) {
                System.out.println("== not found " + action);
            }
            settle();
            printed = next != null;
            if (printed) {
                print(activity);
            }
        }
        if (!printed) {
            print(activity);
        }

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png);
    }

    /** The texts, the dialogs showing or shown since the last print, and the toasts and Intents since it. */
    private void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = screenDialogs; i < dialogs.size(); i++) {
            if (dialogs.get(i).isShowing() || i >= dialogsPrinted) {
                System.out.println("== dialog" + (dialogs.get(i).isShowing() ? "" : " (closed)"));
                printTexts(dialogs.get(i).getWindow().getDecorView());
            }
        }
        dialogsPrinted = dialogs.size();
        printToastsAndStarted();
    }

    private void printToastsAndStarted() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(toastsPrinted, toasts.size())) {
            System.out.println("== toast " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        toastsPrinted = toasts.size();
        int newest = started.size();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(newest, next); // it gives the newest first
        }
        for (Intent intent : started.subList(startedPrinted, started.size())) {
            System.out.println("== started " + (intent.getComponent() != null
                    ? intent.getComponent().getClassName() : intent.getAction()) + extras(intent.getExtras()));
        }
        startedPrinted = started.size();
    }

    /**
     * The newest Intent with a component (an Activity of this module; the host's have none) that the
     * screen started, after printing the toasts and Intents not yet printed; null when there is none.
     * The screen it starts has no dialogs and no Intents of its own yet.
     */
    private Intent nextScreen() {
        printToastsAndStarted();
        for (int i = started.size() - 1; i >= 0; i--) {
            if (started.get(i).getComponent() != null) {
                Intent next = started.get(i);
                started.clear();
                startedPrinted = 0;
                screenDialogs = dialogsPrinted = ShadowDialog.getShownDialogs().size();
                return next;
            }
        }
        return null;
    }

    /** Does one action as a user would; false when its view (or row) is not there. */
    private boolean act(Activity activity, String action) {
        List<Dialog> dialogs = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shown.subList(screenDialogs, shown.size())) {
            if (dialog.isShowing()) {
                dialogs.add(0, dialog);
            }
        }
        if (action.equals("back")) {
            if (dialogs.isEmpty()) {
                activity.onBackPressed();
            } else { // back goes to the dialog on top, as on a phone
                dialogs.get(0).onBackPressed();
            }
            return true;
        }
        String name = action.substring(0, action.indexOf('='));
        String value = action.substring(action.indexOf('=') + 1);
        int colon = name.equals("click") ? -1 : value.indexOf(':');
        String idName = colon < 0 ? value : value.substring(0, colon);
        String rest = value.substring(colon + 1);
        int hash = idName.indexOf('#');
        int n = hash < 0 ? 1 : Integer.parseInt(idName.substring(hash + 1));
        idName = hash < 0 ? idName : idName.substring(0, hash);
        Set<Integer> ids = new HashSet<>();
        for (String pkg : new String[] {activity.getPackageName(), Start.class.getPackage().getName(), "android"}) {
            ids.add(activity.getResources().getIdentifier(idName, "id", pkg));
        }
        ids.remove(0);
        List<View> found = new ArrayList<>();
        for (Dialog dialog : dialogs) {
            collect(dialog.getWindow().getDecorView(), ids, found);
        }
        collect(activity.getWindow().getDecorView(), ids, found);
        View view = found.size() >= n ? found.get(n - 1) : null;
        if (name.equals("click") && view != null) {
            View target = view; // a finger on it reaches the nearest view around it that takes clicks
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            (target.isClickable() ? target : view).performClick();
        } else if (name.equals("text") && view instanceof TextView) {
            TextView edit = (TextView) view;
            edit.setText(rest);
            int ime = edit.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            edit.onEditorAction(ime > EditorInfo.IME_ACTION_NONE ? ime : EditorInfo.IME_ACTION_DONE);
        } else if (name.equals("item") && view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            int position = Integer.parseInt(rest);
            if (position >= list.getCount()) {
                return false;
            }
            list.setSelection(position);
            layout(list);
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position,
                    list.getItemIdAtPosition(position));
        } else if (name.equals("item") && view instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) view;
            recycler.scrollToPosition(Integer.parseInt(rest));
            layout(recycler);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(Integer.parseInt(rest));
            if (holder == null) {
                return false;
            }
            holder.itemView.performClick();
        } else {
            return false;
        }
        return true;
    }

    /** The shown views with one of these ids, depth first in drawing order. */
    private static void collect(View view, Set<Integer> ids, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (ids.contains(view.getId())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), ids, found);
            }
        }
    }

    /** Lays the view out again in its place, so that a list shows the row it was scrolled to. */
    private static void layout(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(view.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(view.getHeight(), MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Runs the main thread's work, and what other threads hand back to it, until it is quiet. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(idName(view) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "(" + view.getClass().getSimpleName() + ")";
        }
    }

    private static String extras(Bundle extras) {
        if (extras == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String key : extras.keySet()) {
            text.append(' ').append(key).append('=').append(extras.get(key));
        }
        return text.toString();
    }
}
