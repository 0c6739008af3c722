package com.jd.lib.jshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import com.weltetia.common.login.LoginUserBase;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, and no more: starts one Activity of the module by Intent under Robolectric,
 * lets it settle and prints what it shows. It starts the shop server replacement first, so the
 * screen gets its data, and {@code login=<name>} signs that user in. Not part of the test run; the
 * README gives its command:
 * <pre>Start &lt;activity class&gt; [login=user] [name=string] [i:name=int] [b:name=boolean] [png=file]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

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
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            String name = arg.substring(0, arg.indexOf('='));
            String value = arg.substring(arg.indexOf('=') + 1);
            if (name.startsWith("i:")) {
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

        System.out.println("== screen " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("== dialog" + (dialog.isShowing() ? "" : " (closed)"));
            printTexts(dialog.getWindow().getDecorView());
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            System.out.println("== toast " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("== started " + (started.getComponent() != null
                    ? started.getComponent().getClassName() : started.getAction()) + extras(started.getExtras()));
        }

        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png);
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
