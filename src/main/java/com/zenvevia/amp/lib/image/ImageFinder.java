/*
 * Resolves image URLs to bitmaps and drawables by checking, in order, a packaged drawable resource
 * whose name matches the image, a cached file under the app's files directory, and finally a
 * network download that saves into that cache. Cache names come from getMd5FileName, and getPath
 * puts them either directly in the files directory or in a per-app-domain subfolder. For URLs on
 * the resizing host, getExtendedUrl appends w, h and mode query parameters, and getWidthParam
 * later reads w back. Asynchronous variants wrap the same lookups in AsyncTasks and report through
 * listener interfaces in onPostExecute. Static fields hold the last sample scale, original width
 * and screen density, and every call shares them.
 */
package com.zenvevia.amp.lib.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.FileService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.WebViewManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ImageFinder {

    static final int REQUIRED_SIZE = 1280;
    static final int REQUIRED_SIZE_SMALL = 640;
    /**
     * Last inSampleSize chosen by getBitmap(Context, String, String), or -1 until that method has
     * run; every caller shares it, so each new decode overwrites it.
     */
    static int resizeScale = -1;
    /**
     * Pixel width of the image last measured by getBitmap(Context, String, String); decode
     * compares a decoded resource's width with it to decide whether to re-read the raw resource.
     */
    static int originalWidth = -1;
    private static final String TAG = "ImageFinder";
    /**
     * Holds the screen densityDpi once getBitmap(Context, InputStream, int) has run with a
     * positive width, and -1 before that; the resize helpers multiply their target sizes by it
     * divided by the default density.
     */
    static double resizeDensity = -1;
    /**
     * URLs that getDrawableAnimateFirstDisplay has already faded in; entries are only added, so
     * each URL animates once per process.
     */
    private static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    /**
     * Set by the constructor's injection; downloadFile creates a fresh instance for each download
     * just to obtain this service.
     */
    @Inject protected HttpAmpService httpAmpService;

    /**
     * LibraryApplication.context must implement HasApplicationComponent, or the cast throws
     * ClassCastException before injection happens.
     */
    @Inject
    public ImageFinder(){
        ((HasApplicationComponent)LibraryApplication.context).getComponent().inject(this);
    }

    /**
     * Callback for the bitmap paths; the synchronous paths call it immediately, and the tasks call
     * it from onPostExecute, possibly with null when download or decode failed.
     */
    public interface BitmapLoadedListener{
        public void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Drawable counterpart of BitmapLoadedListener, called from the same kinds of places.
     */
    public interface DrawableLoadedListener{
        public void onDrawableLoaded(Drawable drawable);
    }

    /**
     * Resolves from resources or cache on the calling thread and calls the listener at once on a
     * hit. On a miss it either starts a background download or, when downloads are off, delivers
     * the placeholder. If neither applies, or the image name is blank, the listener is never
     * called.
     */
    public static void getBitmap(String remoteUrl, int width, int height, boolean crop, boolean downloadIfNecessary,
                                 boolean allowPlaceholder, BitmapLoadedListener bitmapLoadedListener){
        String imageName = getImageName(remoteUrl);
        Context ctx = LibraryApplication.context;
        //Check for bad data, if rest data is bad, bad things can happen
        if (imageName == null || imageName.trim().length() == 0) {
            return;
        }
        imageName = imageName.trim();
        remoteUrl = remoteUrl.trim();
        // The cache name is derived before sizing parameters are appended, so all size variants of
        // one URL map to the same local file.
        String filename = getMd5FileName(remoteUrl, imageName);

        // Any explicit size or crop adds query parameters; with -1, -1 and no crop the URL stays
        // as given.
        if(width != -1 || height != -1 || crop){
            remoteUrl = getExtendedUrl(ctx, width, height, crop, remoteUrl);
        }

        String path = getPath(filename);

        // The extended URL is passed only so getLocalBitmap can read its w parameter.
        Bitmap result = getLocalBitmap(imageName, remoteUrl, filename, path);

        if(result != null){
            bitmapLoadedListener.onBitmapLoaded(result);
        }
        else{
            if(downloadIfNecessary){
                // The task takes its name from the extended URL and saves to the path computed
                // above.
                new DownloadBitmapTask(getImageName(remoteUrl), remoteUrl, path, width, bitmapLoadedListener).execute();
            }
            else if(allowPlaceholder){
                // getPlaceholderId returns 0 when R.drawable has no placeholder field, and then
                // nothing is delivered.
                int id = getPlaceholderId(ctx);
                if(id != 0){
                    result = BitmapFactory.decodeResource(ctx.getResources(), id);
                    bitmapLoadedListener.onBitmapLoaded(result);
                }
            }
        }
    }

    /**
     * Square request with crop that downloads if needed; it goes to the overload whose listener
     * comes before the flags.
     */
    public static void getBitmap(String remoteUrl, int width, BitmapLoadedListener bitmapLoadedListener){
        getBitmap(remoteUrl, width, width, true, bitmapLoadedListener, true, true);
    }

    /**
     * Resolves images the same way as the other overload but handles a miss differently: with
     * downloadIfNecessary false, a download still starts unless a placeholder was actually
     * delivered. The listener is therefore reached on every path except a blank image name.
     */
    public static void getBitmap(String remoteUrl, int width, int height, boolean crop, BitmapLoadedListener bitmapLoadedListener,
                                 boolean downloadIfNecessary, boolean allowPlaceholder){
        String imageName = getImageName(remoteUrl);
        Context ctx = LibraryApplication.context;
        //Check for bad data, if rest data is bad, bad things can happen
        if (imageName == null || imageName.trim().length() == 0) {
            return;
        }
        imageName = imageName.trim();
        remoteUrl = remoteUrl.trim();
        String filename = getMd5FileName(remoteUrl, imageName);

        if(width != -1 || height != -1 || crop){
            remoteUrl = getExtendedUrl(ctx, width, height, crop, remoteUrl);
        }

        String path = getPath(filename);

        Bitmap result = getLocalBitmap(imageName, remoteUrl, filename, path);

        if(result != null){
            bitmapLoadedListener.onBitmapLoaded(result);
        }
        else if(downloadIfNecessary){
            new DownloadBitmapTask(getImageName(remoteUrl), remoteUrl, path, width, bitmapLoadedListener).execute();
        }
        else{
            if(allowPlaceholder){
                int id = getPlaceholderId(ctx);
                if(id != 0){
                    result = BitmapFactory.decodeResource(ctx.getResources(), id);
                    bitmapLoadedListener.onBitmapLoaded(result);
                    return;
                }
            }
            // no placeholder was delivered, so fall back to downloading
            new DownloadBitmapTask(getImageName(remoteUrl), remoteUrl, path, width, bitmapLoadedListener).execute();
        }
    }

    /**
     * Downloads into the cache on a worker thread and hands the decoded bitmap, or null, to the
     * listener in onPostExecute; like any AsyncTask, each instance can be executed only once.
     */
    private static class DownloadBitmapTask extends AsyncTask<Void, Void, Bitmap>{
        private String imageName;
        private String remoteUrl;
        private String path;
        private int width;
        private BitmapLoadedListener listener;

        private DownloadBitmapTask(String imageName, String remoteUrl, String path, int width, BitmapLoadedListener listener){
            this.imageName = imageName;
            this.remoteUrl = remoteUrl;
            // The path is the one the caller looks the image up at, so the download is found there.
            this.path = path;
            this.width = width;
            this.listener = listener;
        }

        @Override
        protected Bitmap doInBackground(Void... voids){
            // width goes on to the stream decode, where a positive value records the screen
            // density in resizeDensity.
            return downloadRemoteBitmap(imageName, remoteUrl, path, width);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap){
            super.onPostExecute(bitmap);
            // Called even with a null bitmap, so listeners must handle a failed download.
            listener.onBitmapLoaded(bitmap);
        }
    }

    /**
     * Decodes a packaged drawable resource off the UI thread and delivers it through the listener.
     */
    public static void getLocalBitmap(int resId, BitmapLoadedListener loadedListener){
        new GetLocalBitmapTask(resId, loadedListener).execute();
    }

    private static class GetLocalBitmapTask extends AsyncTask<Void, Void, Bitmap>{
        private int resourceId;
        private BitmapLoadedListener listener;

        private GetLocalBitmapTask(int resourceId, BitmapLoadedListener listener){
            this.resourceId = resourceId;
            this.listener = listener;
        }

        @Override
        protected Bitmap doInBackground(Void... voids){
            return BitmapFactory.decodeResource(LibraryApplication.context.getResources(), resourceId);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap){
            super.onPostExecute(bitmap);
            listener.onBitmapLoaded(bitmap);
        }
    }

    /**
     * Synchronous lookup: a drawable resource named after the cache filename or the image name
     * wins, otherwise the file at path is decoded. Returns null when neither exists, and also when
     * the decode throws OutOfMemoryError, which is caught here rather than propagated.
     */
    public static Bitmap getLocalBitmap(String imageName, String remoteUrl, String filename, String path){
        Context ctx = LibraryApplication.context;
        // w from the query string, or -1 if absent; it only decides whether resizeDensity gets
        // recorded.
        int width = getWidthParam(remoteUrl);
        Bitmap result = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Resources are tried first, so a packaged image always shadows a cached download with the
        // same name.
        int resourceId = getResourceId(filename, imageName);
        if(resourceId != 0){
            // The resource is decoded without applying width on this branch.
            result = BitmapFactory.decodeResource(ctx.getResources(), resourceId);
        }
        else{
            try{
                File file = new File(path);
                // The existence check keeps the common cache miss out of the FileNotFoundException
                // path.
                if(file.exists()){
                    java.io.InputStream is = new FileInputStream(file);
                    if(is != null){
                        try{
                            result = getBitmap(ctx, is, width);
                        }
                        finally{
                            Utils.closeQuietly(is);
                        }
                    }
                }
            }
            catch(OutOfMemoryError oom){
                oom.printStackTrace();
            }
            catch(FileNotFoundException fnfe){
                fnfe.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Synchronous, and a cache miss downloads on the calling thread, so callers must stay off the
     * UI thread unless the image is already local.
     */
    public static Drawable getDrawable(String remoteUrl, int width, int height, boolean crop){
        return getDrawable(getImageName(remoteUrl), remoteUrl, width, height, crop, true, true);
    }

    public static Drawable getDrawable(String imageName, String remoteUrl, int width, int height, boolean crop){
        return getDrawable(imageName, remoteUrl, width, height, crop, true, true);
    }

    /**
     * The String crop replaces the mode value in the built URL, so callers can pick modes other
     * than crop and max.
     */
    public static Drawable getDrawable(String remoteUrl, int width, int height, String crop){
        return getDrawable(getImageName(remoteUrl), remoteUrl, width, height, crop, true, true);
    }

    /**
     * Null yields null. Otherwise it resolves at natural size with no query parameters, downloads
     * inline on a miss and falls back to the placeholder.
     */
    public static Drawable getDrawable(String remoteUrl){
        return (remoteUrl == null) ? null : getDrawable(getImageName(remoteUrl), remoteUrl);
    }

    /**
     * Runs the URL-only lookup on a worker thread and reports the result, possibly the placeholder
     * or null, in onPostExecute; a null listener simply drops it.
     */
    public static void getDrawable(String remoteUrl, DrawableLoadedListener loadedListener){
        new AsyncTask<Drawable, Drawable, Drawable>(){
            protected Drawable doInBackground(Drawable... params){
                return getDrawable(remoteUrl);
            }

            protected void onPostExecute(Drawable result){
                if(loadedListener != null){
                    loadedListener.onDrawableLoaded(result);
                }
            }
        }.execute();
    }

    /**
     * Background form of the String crop lookup, with the same null-listener handling.
     */
    public static void getDrawable(String remoteUrl, int width, int height, String crop, DrawableLoadedListener loadedListener){

        new AsyncTask<Drawable, Drawable, Drawable>(){
            protected Drawable doInBackground(Drawable... params){
                return getDrawable(remoteUrl, width,height,crop);
            }

            protected void onPostExecute(Drawable result){
                if(loadedListener != null){
                    loadedListener.onDrawableLoaded(result);
                }
            }
        }.execute();
    }

    /**
     * Shortcut with no size parameters and no crop.
     */
    public static void getDrawableAnimateFirstDisplay(final Context context, final String remoteUrl, final ImageView imageView){
        getDrawableAnimateFirstDisplay(context, remoteUrl, imageView, -1, -1, false);
    }

    /**
     * Loads on a worker thread and sets the drawable on the view. The first time each URL appears
     * in this process, the view fades in over one second; later displays of the same URL show
     * without animation.
     */
    public static void getDrawableAnimateFirstDisplay(final Context context, final String remoteUrl, final ImageView imageView, final int width, final int height, final boolean crop){
        new AsyncTask<Drawable, Drawable, Drawable>(){
            protected Drawable doInBackground(Drawable... params){
                return getDrawable(getImageName(remoteUrl), remoteUrl, width, height, crop);
            }

            protected void onPostExecute(Drawable result){
                // A null result leaves the view untouched and the URL unrecorded, so a later
                // successful load still animates.
                if(imageView != null && result != null){
                    imageView.setImageDrawable(result);
                    boolean isNewImage = !displayedImages.contains(remoteUrl);
                    if(isNewImage){
                        Animation fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fadein);
                        fadeInAnim.setDuration(1000L);
                        fadeInAnim.setInterpolator(new LinearInterpolator());
                        imageView.startAnimation(fadeInAnim);
                        displayedImages.add(remoteUrl);
                    }
                }
            }
        }.execute();
    }

    /**
     * Checks resources and cache synchronously, with download and placeholder both disabled, and
     * calls the listener at once on a hit. On a miss a background task downloads and reports
     * later, so the listener is called once either way.
     */
    public static void loadDrawable(final String imageName,
                                    final String remoteUrl,
                                    int width,
                                    int height,
                                    boolean crop,
                                    DrawableLoadedListener drawableLoadedListener){
        Drawable drawable = getDrawable(imageName, remoteUrl, width, height, crop, false, false);
        if(drawable != null){
            drawableLoadedListener.onDrawableLoaded(drawable);
        }
        else{
            // The task receives the URL as the caller gave it, without size parameters; only width
            // is passed on to decoding.
            DownloadDrawableTask drawableTask = new DownloadDrawableTask(imageName, remoteUrl, width, drawableLoadedListener);
            drawableTask.execute();
        }
    }

    /**
     * Drawable twin of DownloadBitmapTask, with the same once-only execution and listener call on
     * completion.
     */
    private static class DownloadDrawableTask extends AsyncTask<Void, Void, Drawable>{

        private String imageName;
        private String remoteUrl;
        private String filename;
        private String path;
        private int width;
        private DrawableLoadedListener listener;

        private DownloadDrawableTask(String imageName, String remoteUrl, int width, DrawableLoadedListener listener){
            this.imageName = imageName;
            this.remoteUrl = remoteUrl;
            this.filename = getMd5FileName(remoteUrl, imageName);
            this.path = getPath(filename);
            this.width = width;
            this.listener = listener;
        }

        @Override
        protected Drawable doInBackground(Void... voids){
            // The drawable wraps whatever bitmap the download and decode produced.
            return downloadRemoteImage(imageName, remoteUrl, path, width);
        }

        @Override
        protected void onPostExecute(Drawable drawable){
            super.onPostExecute(drawable);
            listener.onDrawableLoaded(drawable);
        }
    }

    /**
     * Natural-size lookup for an explicit image name, with download and placeholder both enabled.
     */
    public static Drawable getDrawable(String imageName, String remoteUrl){
        return getDrawable(imageName, remoteUrl, -1);
    }

    /**
     * Child apps keep files under a folder named by their domain ID, the parent app directly in
     * files; e.g. name abc.png in domain 42 gives filesDir/42/abc.png. The fallback in
     * downloadRemoteBitmap builds the same split by hand.
     */
    public static String getPath(String filename){
        Context ctx = LibraryApplication.context;
        return AppDomain.amCurrentlyInParentApp() ? ctx.getFilesDir()+"/"+ filename : ctx.getFilesDir()+"/"+ AppDomain.getAppDomainID() +"/"+filename;
    }

    /**
     * Width-only request: for the resizing host this appends w and mode=max and leaves height
     * open.
     */
    public static Drawable getDrawable(String imageName, String remoteUrl, int width){
        return getDrawable(imageName, remoteUrl, width, -1, false);
    }

    /**
     * Core synchronous drawable lookup behind the public overloads. It checks the name, finds the
     * cache path from the unextended URL, tries resources and cache, then downloads inline if
     * allowed, then uses the placeholder if allowed. Returns null when no enabled step produces a
     * drawable.
     */
    private static Drawable getDrawable(String imageName, String remoteUrl, int width, int height, boolean crop, boolean downloadIfNecessary, boolean allowPlaceHolder){
        Context ctx = LibraryApplication.context;
        Drawable result = null;
        //Check for bad data, if rest data is bad, bad things can happen
        if (imageName == null || imageName.trim().length() == 0) {
            return null;
        }
        imageName = imageName.trim();
        // remoteUrl must be non-null here, even though only imageName is checked above.
        remoteUrl = remoteUrl.trim();
        String filename = getMd5FileName(remoteUrl, imageName);

        if(width != -1 || height != -1 || crop){
            remoteUrl = getExtendedUrl(ctx, width, height, crop, remoteUrl);
        }

        String path = getPath(filename);

        result = getLocalDrawable(imageName, remoteUrl, filename, path);

        if(result == null){
            if(downloadIfNecessary){
                // The download runs on the calling thread, saves the file, then decodes it back
                // from disk.
                result = downloadRemoteImage(imageName, remoteUrl, path, width);
                if(result != null){
                    Log.d(TAG, "returning downloaded image");
                    return result;
                }
            }

            if(allowPlaceHolder){
                int id = getPlaceholderId(ctx);
                if(id != 0){
                    // The placeholder is found by reflection, so builds without one skip this
                    // step.
                    result = ctx.getResources().getDrawable(id);
                }
            }
        }
        return result;
    }

    /**
     * Unlike the boolean overload, size parameters are always requested with mode=max, and the
     * mode value is then swapped for the caller's string. Example: width 300, height -1, crop
     * "fit" on the resizing host gives url?w=300&mode=fit; on other hosts nothing is appended and
     * the replace finds nothing.
     */
    private static Drawable getDrawable(String imageName, String remoteUrl, int width, int height, String crop, boolean downloadIfNecessary, boolean allowPlaceHolder){
        Context ctx = LibraryApplication.context;
        Drawable result = null;
        //Check for bad data, if rest data is bad, bad things can happen
        if (imageName == null || imageName.trim().length() == 0) {
            return null;
        }
        imageName = imageName.trim();
        remoteUrl = remoteUrl.trim();
        String filename = getMd5FileName(remoteUrl, imageName);

        remoteUrl = getExtendedUrl(ctx, width, height, false, remoteUrl);

        if (crop != null){
            remoteUrl = remoteUrl.replace("mode=max", "mode=" + crop);
        }

        String path = getPath(filename);

        result = getLocalDrawable(imageName, remoteUrl, filename, path);

        if(result == null){
            if(downloadIfNecessary){
                result = downloadRemoteImage(imageName, remoteUrl, path, width);
                if(result != null){
                    Log.d(TAG, "returning downloaded image");
                    return result;
                }
            }

            if(allowPlaceHolder){
                int id = getPlaceholderId(ctx);
                if(id != 0){
                    result = ctx.getResources().getDrawable(id);
                }
            }
        }
        return result;
    }

    /**
     * Adds parameters only when the URL contains the resizing host substring and the resize_images
     * boolean resource is true; other URLs come back unchanged. Width and height appear only when
     * positive and mode is always set. Examples: 200, -1, false gives url?w=200&mode=max, and 200,
     * 100, true gives url?w=200&h=100&mode=crop.
     */
    public static String getExtendedUrl(Context ctx, int width, int height, boolean crop, String remoteUrl){
        if(remoteUrl.contains("media.example") && ctx.getResources().getBoolean(R.bool.resize_images)){
            String w = null;
            String h = null;
            String mode = null;
            if(width > 0){
                w = "w="+width;
            }
            if(height > 0){
                h = "h="+height;
            }
            if(crop){
                mode = "mode=crop";
            }
            else{
                mode = "mode=max";
            }
            if(w != null || h != null || mode != null){
                remoteUrl += "?";
            }
            if(w != null){
                remoteUrl += w;
                if(h != null || mode != null){
                    remoteUrl += "&";
                }
            }
            if(h != null){
                remoteUrl += h;
                if(mode != null){
                    remoteUrl += "&";
                }
            }
            if(mode != null){
                remoteUrl += mode;
            }
        }
        return remoteUrl;
    }

    /**
     * Synchronous load at natural size, then a proportional shrink so neither side exceeds
     * maxDimension; the cast requires the result to be a BitmapDrawable.
     */
    public static Drawable getDrawableMaxDimension(String remoteUrl, int maxDimension){
        BitmapDrawable bitmapDrawable = (BitmapDrawable)getDrawable(remoteUrl);
        return resizeDrawableToMaxDimension(bitmapDrawable, maxDimension);
    }

    /**
     * Async variant: the shrink runs inside the listener in onPostExecute, and the result is set
     * on the view directly.
     */
    public static void setDrawableMaxDimension(final ImageView imageView, String remoteUrl, final int maxDimension){
        getDrawable(remoteUrl, new DrawableLoadedListener(){
            @Override
            public void onDrawableLoaded(Drawable drawable){
                imageView.setImageDrawable(resizeDrawableToMaxDimension((BitmapDrawable)drawable, maxDimension));
            }
        });
    }

    /**
     * Like the max-dimension helper but bounds only height; width follows the aspect ratio.
     */
    public static Drawable getDrawableMaxHeight(String remoteUrl, int maxHeight){
        BitmapDrawable bitmapDrawable = (BitmapDrawable)getDrawable(remoteUrl);
        return resizeDrawableToMaxHeight(bitmapDrawable, maxHeight);
    }

    /**
     * Finds w only when it is the first query parameter, because the guard needs '?w='. E.g.
     * img.png?w=300&mode=max yields 300, while img.png?mode=max&w=300 yields -1, as does a value
     * that is not a number.
     */
    public static int getWidthParam(String url){
        int width = -1;
        if(url.contains("?w=")){
            try{
                int widthIndex = url.indexOf("w=");
                int widthEndIndex = url.indexOf("&", widthIndex);
                if(widthEndIndex == -1){//if there are no more params
                    widthEndIndex = url.length();
                }
                width = Integer.parseInt(url.substring(widthIndex + 2, widthEndIndex));
            } catch (NumberFormatException e){
                Log.w(TAG, "Could not parse image width parameter in url");
            }
        }
        return width;
    }

    /**
     * Drawable counterpart of getLocalBitmap, except that a matching resource is scaled to the
     * requested width. Example: a 100x50 resource with w=300 gets scale 3.0 and becomes a 300x150
     * bitmap.
     */
    public static Drawable getLocalDrawable(String imageName, String remoteUrl, String filename, String path){
        Context ctx = LibraryApplication.context;
        int width = getWidthParam(remoteUrl);
        Drawable result = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        int resourceId = getResourceId(filename, imageName);
        if(resourceId != 0){
            // The third argument is a null theme.
            result = ResourcesCompat.getDrawable(ctx.getResources(), resourceId, null);
            if(width > 0){
                float scale = (float)width / result.getIntrinsicWidth();
                // The cast requires the resource to be a BitmapDrawable.
                result = new BitmapDrawable(LibraryApplication.context.getResources(), Bitmap.createScaledBitmap(((BitmapDrawable)result).getBitmap(), (int)(result.getIntrinsicWidth()*scale), (int)(result.getIntrinsicHeight()*scale), true));
            }
        }
        else{
            try{
                File file = new File(path);
                if(file.exists()){
                    java.io.InputStream is = new FileInputStream(file);
                    if(is != null){
                        // Cached files are decoded without applying width to the pixels.
                        try{
                            result = getDrawable(ctx, is, width);
                        }
                        finally{
                            Utils.closeQuietly(is);
                        }
                    }
                }
            }
            catch(OutOfMemoryError oom){
                oom.printStackTrace();
            }
            catch(FileNotFoundException fnfe){
                fnfe.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Loads a packaged drawable on a worker thread. With an Activity it resolves through that
     * context and its theme, otherwise through the application resources with no theme.
     */
    private static class getLocalDrawableTask extends AsyncTask<Void, Void, Drawable>{
        private Activity activity;
        private int resourceId;
        private DrawableLoadedListener listener;

        private getLocalDrawableTask(Activity activity, int resourceId, DrawableLoadedListener listener){
            this.activity = activity;
            this.resourceId = resourceId;
            this.listener = listener;
        }

        private getLocalDrawableTask(int resourceId, DrawableLoadedListener listener){
            this.resourceId = resourceId;
            this.listener = listener;
        }

        @Override
        protected Drawable doInBackground(Void... voids){
            return activity != null ? ContextCompat.getDrawable(activity, resourceId) : ResourcesCompat.getDrawable(LibraryApplication.context.getResources(), resourceId, null);
        }

        @Override
        protected void onPostExecute(Drawable result){
            super.onPostExecute(result);
            listener.onDrawableLoaded(result);
        }
    }

    public static void getLocalDrawable(Activity activity, int resourceId, DrawableLoadedListener listener){
        new getLocalDrawableTask(activity, resourceId, listener).execute();
    }

    public static void getLocalDrawable(int resourceId, DrawableLoadedListener listener){
        new getLocalDrawableTask(resourceId, listener).execute();
    }

    public static String getImageName(String remoteUrl){
        String[] imagePieces = remoteUrl.split("/");
        return imagePieces[imagePieces.length-1];
    }

    /**
     * Tries a drawable under the hashed cache filename first, then under the plain image name; 0
     * means neither exists.
     */
    public static int getResourceId(String filename, String imageName){
        int resId = checkResources(filename);
        if(resId == 0){
            resId = checkResources(imageName);
        }
        return resId;
    }

    /**
     * Null-safe check of packaged resources only, never cached files; returns 0 for empty input or
     * no match.
     */
    public static int getCachedImageResourceId(String remoteUrl){
        int resourceId = 0;
        if(!Utils.isNullOrEmpty(remoteUrl)){
            String imageName = getImageName(remoteUrl);
            if(!Utils.isNullOrEmpty(imageName)){
                imageName = imageName.trim();
                String filename = getMd5FileName(remoteUrl, imageName);
                if(!Utils.isNullOrEmpty(filename)){
                    resourceId = getResourceId(filename, imageName);
                }
            }
        }
        return resourceId;
    }

    /**
     * The app resources give the new drawable its density.
     */
    private static Drawable downloadRemoteImage(String imageName, String remoteUrl, String path, int width){
        Context ctx = LibraryApplication.context;
        Bitmap bitmap = downloadRemoteBitmap(imageName, remoteUrl, path, width);
        return bitmap == null ? null : new BitmapDrawable(ctx.getResources(), bitmap);
    }

    /**
     * Downloads and saves the file, then decodes it from path. Returns null if the download fails
     * or the decode runs out of memory. If path is missing after a successful save, it moves the
     * file saved under the name that was used for the save to path when it can, and reads it.
     */
    private static Bitmap downloadRemoteBitmap(String imageName, String remoteUrl, String path, int width){
        Context ctx = LibraryApplication.context;
        Bitmap result = null;
        // The save uses the name hashed from this remoteUrl and imageName, which is what the
        // fallback below looks for.
        boolean downloadSuccessful = downloadFile(imageName, remoteUrl, ctx);
        if(downloadSuccessful){
            try{
                java.io.InputStream is = new FileInputStream(new File(path));
                if(is != null){
                    try{
                        result = getBitmap(ctx, is, width);
                    }
                    finally{
                        Utils.closeQuietly(is);
                    }
                }
            }
            catch(OutOfMemoryError oom){

            }
            catch(FileNotFoundException fnfe){
                // couldn't find where the new file was put where we expected it
                String publicPath = "";
                if(AppDomain.amCurrentlyInParentApp()){
                    publicPath = LibraryApplication.context.getFilesDir() + "";
                }
                else{
                    publicPath = LibraryApplication.context.getFilesDir() + "/" + AppDomain.getAppDomainID();
                }
                File newFile;
                try{
                    newFile = new File(publicPath + "/" + ImageFinder.getMd5FileName(remoteUrl, imageName));
                    // move the file to path so later lookups at path find it
                    if(newFile.renameTo(new File(path))){
                        newFile = new File(path);
                    }
                    java.io.InputStream is = new FileInputStream(newFile);
                    if(is != null){
                        try{
                            result = getBitmap(ctx, is, width);
                        }
                        finally{
                            Utils.closeQuietly(is);
                        }
                    }
                }
                catch(FileNotFoundException fnf){}
            }
        }
        return result;
    }

    /**
     * Decodes a local file sized to the rectangle, with EXIF rotation applied.
     */
    public static Bitmap getBitmap(String filename, Rect rect){
        return getBitmap(filename, rect.width(), rect.height(), true);
    }

    /**
     * Square bound with EXIF rotation applied.
     */
    public static Bitmap getBitmap(String filename, int maxDimen){
        return getBitmap(filename, maxDimen, maxDimen, true);
    }

    public static Bitmap getBitmap(String filename, int width, int height){
        return getBitmap(filename, width, height, true);
    }

    /**
     * Decodes a file path with a power-of-two subsample. The loop halves until both halves fall
     * below size, the larger requested side, then doubles once more. Example: 4000x3000 with size
     * 1000 reaches scale 4 at 1000x750; the extra doubling makes 8, so the decode is about
     * 500x375.
     */
    public static Bitmap getBitmap(String filename, int width, int height, boolean adjustRotation){
        int size = (width > height) ? width : height;
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        decode(filename, o);

        //Find correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while(true){
            if(width_tmp/2 < size && height_tmp/2 < size){
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        scale *= 2;

        //decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        Bitmap newImg = decode(filename, o2);
        int rotate = 0;

        //try rotating image based on exif data
        if(adjustRotation){
            try{
                ExifInterface ei = new ExifInterface(filename);
                int r = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                switch(r){
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate=90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate=180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate=-90;
                        break;

                    case ExifInterface.ORIENTATION_NORMAL:
                        rotate=0;
                        break;
                }
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }

        Bitmap adjustedBmp;
        if(rotate == 0){
            adjustedBmp = newImg;
        }
        else{
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            adjustedBmp = Bitmap.createBitmap(newImg, 0, 0, newImg.getWidth(), newImg.getHeight(), matrix, false);
            // The unrotated source is recycled because only the rotated copy is returned.
            newImg.recycle();
            Log.d(TAG, "returning bmp with width:" + adjustedBmp.getWidth() + " height:" + adjustedBmp.getHeight());
        }
        return adjustedBmp;
    }

    /**
     * Decodes an in-memory image with a sample size from getScale.
     */
    public static Bitmap getBitmap(byte[] byteArr){
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = getScale(byteArr);
        return BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length, o2);
    }

    /**
     * Halves while both halves stay at least 700, so the smaller side ends between 700 and 1399
     * when it started at 700 or more. Example: 3000x2000 halves once to 1500x1000 with scale 2,
     * then 500 falls below 700 and the loop stops.
     */
    private static int getScale(byte[] byteArr){
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length, o);

        //Find correct scale value. It should be the power of 2.
        int REQUIRED_SIZE = 700;
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while(true){
            if(width_tmp/2 < REQUIRED_SIZE || height_tmp/2 < REQUIRED_SIZE){
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        return scale;
    }

    /**
     * Decodes for full-screen use, limited to 1.5 times the screen width. It measures bounds,
     * records the original width, takes the smallest power-of-two scale whose halves fall below
     * the limit, and forces at least 2 for any image over it. Example: screen 1080 gives 1620;
     * 2000x1500 stops at scale 1 since 1000 and 750 are below 1620, then the oversize rule makes
     * it 2.
     */
    public static Bitmap getBitmap(Context ctx, String imageName, String remoteUrl) {

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Even this bounds pass may download the file when it is neither a resource nor cached.
        decode(ctx, imageName, remoteUrl, -1, o);

        //Find correct scale value. It should be the power of 2.
        int REQUIRED_SIZE = (int)(LibraryApplication.getScreenWidth() * 1.5);
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        setOriginalWidth(width_tmp);
        int scale = 1;
        while(true) {
            if(width_tmp/scale/2 < REQUIRED_SIZE && height_tmp/scale/2 < REQUIRED_SIZE) {
                break;
            }
            scale *= 2;
        }

        if (scale == 1 && (o.outWidth > REQUIRED_SIZE || o.outHeight > REQUIRED_SIZE)) {
            scale = 2;
        }
        setResizeScale(scale);

        //decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        o2.inDensity = DisplayMetrics.DENSITY_HIGH;
        o2.inScreenDensity = DisplayMetrics.DENSITY_HIGH;
        return ImageFinder.decode(ctx, imageName, remoteUrl,-1, o2);
    }

    /**
     * Shared by both passes above: packaged resource first, then the cached file, downloading it
     * when it is absent.
     */
    private static Bitmap decode(Context ctx, String imageName, String remoteUrl, int width, BitmapFactory.Options o){
        Bitmap result = null;
        String filename = getMd5FileName(remoteUrl, imageName);

        int resourceId = getResourceId(filename, imageName);
        if(resourceId != 0){
            result = BitmapFactory.decodeResource(ctx.getResources(), resourceId, o);
        }
        if(result != null){
            //only reload the resource if we did not scale
            if(o.inSampleSize == 1){
                if(result.getWidth() != originalWidth){
                    //A different width than the original means a rescaled version, so read the raw resource instead.
                    java.io.InputStream is = ctx.getResources().openRawResource(resourceId);
                    BitmapDrawable bmd = new BitmapDrawable(ctx.getResources(), is);
                    Utils.closeQuietly(is);
                    result = bmd.getBitmap();
                }
            }
        }
        else if(resourceId == 0 || !o.inJustDecodeBounds){
            String path = "";
            if(AppDomain.amCurrentlyInChildApp()){
                path = ctx.getFilesDir()+"/"+AppDomain.getAppDomainID()+"/"+filename;
            }
            else{
                path = ctx.getFilesDir()+"/"+filename;
            }

            File f = new File(path);
            if(f.exists()){
                result = BitmapFactory.decodeFile(path, o);
            }
            else{
                // A missing file triggers a download on the calling thread; the decode then reads
                // that same path.
                boolean downloadSuccessful = downloadFile(imageName, remoteUrl, ctx);
                if(downloadSuccessful){
                    result = BitmapFactory.decodeFile(path, o);
                }
            }
        }
        return result;
    }

    public static String getMd5FileName(String imagePath, String resourceName){
        String web = imagePath.split("//").length < 2 ? imagePath : imagePath.split("//")[1];
        int index = web.indexOf("/") + 1;

        // use the md5 of the path, falling back to the plain resource name
        if(index < imagePath.length()){
            return WebViewManager.getMD5ImagePath(imagePath);
        }
        else{
            return resourceName;
        }
    }

    /**
     * Lowercases the name and drops its last extension before the drawable lookup, so Logo.PNG
     * looks up logo. A name whose first character is not a letter returns 0 at once, since
     * resource names start with a letter.
     */
    protected static int checkResources(String filename) {

        int resId = 0;
        if (filename.length() > 0 && (!Character.isLetter(filename.charAt(0)))) {
            return resId;
        }

        int i = filename.lastIndexOf(".");
        String imageNameNoExt = null;
        if (i != -1) {
            imageNameNoExt = filename.substring(0, i);
            imageNameNoExt = imageNameNoExt.toLowerCase();
        } else {
            imageNameNoExt = filename.toLowerCase();
        }
        resId = LibraryApplication.context.getResources().getIdentifier(
                imageNameNoExt, "drawable",
                LibraryApplication.context.getPackageName());
        return resId;
    }

    /**
     * Reports whether a file exists for the URL with size parameters applied, under the folder
     * getPath uses. An empty name from getMd5FileName counts as not cached.
     */
    public static boolean isFileCached(String remoteUrl, int width, int height, boolean crop){
        String filename = getMd5FileName(ImageFinder.getExtendedUrl(LibraryApplication.context, width, height, crop, remoteUrl), "");
        boolean cached = false;

        if(!filename.equals("")){
            String path = "";
            path = getPath(filename);

            File f = new File(path);
            if(f.exists()){
                cached = true;
            }
        }
        return cached;
    }

    /**
     * Fetches only in connected mode and saves the stream under the hashed name through
     * FileService. Returns false in other modes or when the request yields no stream. Spaces
     * become %20 for the request, but the saved name hashes the URL with its spaces intact.
     */
    private static boolean downloadFile(String imageName, String remoteUrl, Context ctx){
        boolean downloadSuccessful = false;
        remoteUrl = remoteUrl.trim();
        Log.d(TAG, "downloading from remote URL:" + remoteUrl);

        // connected mode allows downloading
        if(ConnectionModeService.isConnectedMode() && remoteUrl != null){
            // This static method needs an instance only to receive the injected HttpAmpService.
            ImageFinder util = new ImageFinder();
            HttpAmpService http = util.httpAmpService;
            http.setUrl(remoteUrl.replaceAll(" ", "%20"));
            InputStream is = http.get();
            if(is != null){
                downloadSuccessful = FileService.save(is, getMd5FileName(remoteUrl, imageName));
            }
        }
        else{
            Log.d(TAG, "no internet, can't download");
        }

        return downloadSuccessful;
    }

    /**
     * Reflection lets this compile and run whether or not R.drawable.placeholder exists; any
     * failure yields 0, which callers treat as no placeholder.
     */
    private static int getPlaceholderId(Context ctx)  {
        try {
            Field field = R.drawable.class.getDeclaredField("placeholder");
            return field.getInt(R.drawable.class);
        }
        catch (Exception e) {
            return 0;
        }
    }

    private static Drawable getDrawable(Context ctx, InputStream is, int width){
        Bitmap bitmap = getBitmap(ctx, is, width);
        return new android.graphics.drawable.BitmapDrawable(ctx.getResources(), bitmap);
    }

    /**
     * Decodes the whole stream without subsampling. As a side effect, a positive width stores the
     * screen densityDpi in resizeDensity, which later scales every resize target.
     */
    private static Bitmap getBitmap(Context ctx, InputStream is, int width){
        BitmapFactory.Options o = new BitmapFactory.Options();
        if(width <= 0){
            o.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        }
        else{
            int densityDpi = ctx.getResources().getDisplayMetrics().densityDpi;
            o.inDensity = densityDpi;
            resizeDensity = densityDpi;
        }
        // The wrapper keeps skips made during decoding moving forward.
        return BitmapFactory.decodeStream(new FlushedInputStream(is));
    }

    /**
     * Returns null without calling BitmapFactory when the file is absent.
     */
    public static Bitmap decode(String filename, BitmapFactory.Options o) {
        Bitmap img = null;
        File f = new File(filename);
        if ( f.exists() ) {
            img = BitmapFactory.decodeFile(filename, o);
        }
        return img;
    }

    /**
     * Keeps skip going until n bytes are skipped or the stream ends, so a stream that reports
     * short skips does not cut decoding short.
     */
    private static class FlushedInputStream extends FilterInputStream {
        public FlushedInputStream(InputStream inputStream) {
            super(inputStream);
        }

        @Override
        public long skip(long n) throws IOException {
            long totalBytesSkipped = 0L;
            while (totalBytesSkipped < n) {
                long bytesSkipped = in.skip(n - totalBytesSkipped);
                // A zero-byte skip may be a stall rather than the end, so one byte is read to tell
                // them apart.
                if (bytesSkipped == 0L) {
                    int b = read();
                    if (b < 0) {
                        break;
                    }
                    else {
                        bytesSkipped = 1;
                    }
                }
                totalBytesSkipped += bytesSkipped;
            }
            return totalBytesSkipped;
        }
    }

    private static void setResizeScale(int scale){
        ImageFinder.resizeScale = scale;
    }

    /**
     * Value from the latest getBitmap(Context, String, String) call, -1 before any.
     */
    public static int getResizeScale(){
        return ImageFinder.resizeScale;
    }

    private static void setOriginalWidth(int width){
        ImageFinder.originalWidth = width;
    }

    /**
     * Original width from the latest getBitmap(Context, String, String) call, -1 before any.
     */
    public static int getOriginalWidth(){
        return ImageFinder.originalWidth;
    }

    /**
     * Shrinks proportionally so the longer side equals maxDimen, then multiplies both sides by
     * resizeDensity over 160 once a density is recorded. Example: 2000x1000 with max 500 gives
     * scale 0.25 and 500x250, and at densityDpi 480 it becomes 1500x750. Null images and
     * non-positive limits come back unchanged.
     */
    public static Drawable resizeDrawableToMaxDimension(BitmapDrawable image, int maxDimen){
        if(maxDimen > 0 && image != null){
            Bitmap d = image.getBitmap();
            double scale = 1;
            if(d.getWidth() > maxDimen || d.getHeight() > maxDimen){
                // shrink the image
                if(d.getWidth() > d.getHeight()){
                    scale = (double)maxDimen / d.getWidth();
                }
                else{
                    scale = (double)maxDimen / d.getHeight();
                }
            }
            // scale stays 1 when the image already fits, so it is returned as is with no density
            // adjustment.
            if(scale > 0 && scale < 1){
                int newWidth = (int)(d.getWidth() * scale);
                int newHeight = (int)(d.getHeight() * scale);
                if(resizeDensity != -1){
                    newWidth *= (resizeDensity / DisplayMetrics.DENSITY_DEFAULT);
                    newHeight *= (resizeDensity / DisplayMetrics.DENSITY_DEFAULT);
                }
                Bitmap newBitmap = Bitmap.createScaledBitmap(d, newWidth, newHeight, true);
                image = new BitmapDrawable(LibraryApplication.context.getResources(), newBitmap);
            }
        }
        return image;
    }

    /**
     * Same as the max-dimension helper but bounds only height. Example: 800x1200 with max 600
     * gives scale 0.5 and 400x600 before the density adjustment.
     */
    public static Drawable resizeDrawableToMaxHeight(BitmapDrawable image, int maxHeight){
        if(maxHeight > 0 && image != null){
            Bitmap d = image.getBitmap();
            double scale = 1;
            if(d.getHeight() > maxHeight){
                // shrink the image
                scale = (double)maxHeight / d.getHeight();
            }
            if(scale > 0 && scale < 1){
                int newWidth = (int)(d.getWidth() * scale);
                int newHeight = (int)(d.getHeight() * scale);
                if(resizeDensity != -1){
                    newWidth *= (resizeDensity / DisplayMetrics.DENSITY_DEFAULT);
                    newHeight *= (resizeDensity / DisplayMetrics.DENSITY_DEFAULT);
                }
                Bitmap newBitmap = Bitmap.createScaledBitmap(d, newWidth, newHeight, true);
                image = new BitmapDrawable(LibraryApplication.context.getResources(), newBitmap);
            }
        }
        return image;
    }
}
