// Stand-in for the host's image loader com.weltetia.common.utils.JDImageUtils: fetches through
// Fresco's image pipeline into a plain ImageView, shows the options' loading/failure images, tags
// the view with its state under STATUS_TAG (1 loading, 2 shown, 3 failed) and tells the listener.
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.R;

import java.util.Map;
import java.util.WeakHashMap;

public class JDImageUtils {
    public static final int STATUS_TAG = R.id.jd_image_status;
    /** The load each view waits for; a result of any other load (or a cancelled one) is dropped. */
    private static final Map<ImageView, Object> PENDING = new WeakHashMap<>();

    public static void displayImage(String url, ImageView view) {
        displayImage(url, view, null, (JDImageLoadingListener) null);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options) {
        displayImage(url, view, options, (JDImageLoadingListener) null);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options, boolean firstLoad) {
        displayImage(url, view, options, (JDImageLoadingListener) null);
    }

    public static void displayImage(final String url, final ImageView view, JDDisplayImageOptions options,
                                    final JDImageLoadingListener listener) {
        final JDDisplayImageOptions o = options == null ? new JDDisplayImageOptions() : options;
        if (o.onLoadingRes != 0) {
            view.setImageResource(o.onLoadingRes);
        } else if (o.resetViewBeforeLoading) {
            view.setImageDrawable(null);
        }
        view.setTag(STATUS_TAG, 1);
        if (listener != null) {
            listener.onLoadingStarted(url, view);
        }
        if (url == null || url.isEmpty() || !Fresco.hasBeenInitialized()) {
            fail(url, view, url == null || url.isEmpty() ? o.emptyUriRes : o.onFailRes, listener);
            return;
        }
        final Object token = new Object();
        PENDING.put(view, token);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setBitmapConfig(o.bitmapConfig).build()).build();
        Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(
                new BaseBitmapDataSubscriber() {
                    protected void onNewResultImpl(Bitmap bitmap) {
                        if (PENDING.get(view) != token) {
                            return;
                        }
                        Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                        view.setImageBitmap(copy);
                        view.setTag(STATUS_TAG, 2);
                        if (listener != null) {
                            listener.onLoadingComplete(url, view, copy);
                        }
                    }

                    protected void onFailureImpl(DataSource dataSource) {
                        if (PENDING.get(view) == token) {
                            fail(url, view, o.onFailRes, listener);
                            if (o.onFailDrawable != null) {
                                view.setImageDrawable(o.onFailDrawable);
                            }
                        }
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }

    static void fail(String url, ImageView view, int drawableRes, JDImageLoadingListener listener) {
        if (drawableRes != 0) {
            view.setImageResource(drawableRes);
        }
        view.setTag(STATUS_TAG, 3);
        if (listener != null) {
            listener.onLoadingFailed(url, view, new JDFailReason());
        }
    }

    /** Drops the view's pending load: its image no longer lands on the view. */
    public static void cancelDisplayTask(ImageView view) {
        PENDING.remove(view);
    }

    /** Shows the view's current image in grey (its drawable gets a colour filter of no saturation). */
    public static void imageToGray(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            drawable.mutate();
            drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }
}
