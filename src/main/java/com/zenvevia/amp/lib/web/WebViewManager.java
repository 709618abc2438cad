package com.zenvevia.amp.lib.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.FileService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.connect.ConnectivityService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.res.ResourceUtils;
import com.zenvevia.amp.lib.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class WebViewManager extends AbstractWebviewManager {
	private static final String TAG = "WebViewManager";
	public final static String MIME_TYPE = "text/html";
	public final static String ENCODING = "UTF8";
	private int mItemId;
	private List<ImageData> imagesToDownload = new ArrayList<ImageData>();
	private WebView webView;
    private Resources mResources;
    protected boolean cssDownloadStarted = false;
    static final String TEXT_SIZE_SOUND_PREFS = "ttt_prefs";
    static SharedPreferences mPrefs;
    static String textSizeSmall;
    static String textSizeMedium;
    static String textSizeLarge;
    static String textSizeToUse;
    static String textOption;
	public final static String BASE_URL = "file:///android_res/drawable/";


	public WebViewManager(int aItemId) {
        super(aItemId);
		mItemId = aItemId;
	    mResources = LibraryApplication.context.getResources();
        ((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
        // These fields are static, so every instance overwrites the preferences and the chosen
        // size that the other instances share.
        mPrefs = LibraryApplication.context.getSharedPreferences( TEXT_SIZE_SOUND_PREFS, Context.MODE_PRIVATE );
        textSizeSmall = mPrefs.getString("savedSmallTextSize", "10");
        textSizeMedium = mPrefs.getString("savedMediumTextSize", "13");
        textSizeLarge = mPrefs.getString("savedLargeTextSize", "16");
        textOption = mPrefs.getString("savedTextOption", "medium");
        // Order matters: textSizeToUse must be set before updateCssWithPrefs writes it into the
        // stylesheet. With an unknown option it keeps whatever value an earlier instance left in
        // the static field, and can be null on first use.
        updateTextSizeToUse();
        updateCssWithPrefs();
	}

    private void updateTextSizeToUse(){
        if (textOption.equalsIgnoreCase("small")){
        	textSizeToUse = textSizeSmall;
        }else if (textOption.equalsIgnoreCase("medium")){
        	textSizeToUse = textSizeMedium;
        }else if (textOption.equalsIgnoreCase("large")){
        	textSizeToUse = textSizeLarge;
        }else{
        	// With an invalid option textSizeToUse is not changed.
        	Log.d(TAG, "text option is invalid: "+textOption);
        }
    }
	
    /**
     * Loads the given html and optionally saves it to the application local
     * web files.
     * 
     * @param content
     * @return the processed html document.
     */
    public String getHtmlContent(WebviewManagerDelegate act, String content, boolean save, String itemCat){
        return loadHtmlAndSaveLocally(act, content, save, itemCat);
    }
    
    public String reformatHtml(WebviewManagerDelegate act, String content, String itemCat){
        return loadHtmlAndSaveLocally(act, content, false, itemCat);
    }
    
    public String reformatHtml(WebView aView, String content, String itemCat){
    	webView = aView;
    	return loadHtmlAndSaveLocally(null, content, false, itemCat);
    }

    public String reformatHtml(String content, String itemCat){
    	return loadHtmlAndSaveLocally(null, content, false, itemCat);
    }
    
    @Override 
    public Node getBodyBeginning(String itemCat){
        boolean show_invite = false;
        String showInviteString = LibraryApplication.context.getResources().getString(R.string.show_event_invite);
        if (showInviteString != null) {
        	show_invite = Boolean.parseBoolean(showInviteString);
        }
        Element inviteFragment = null;
        // The invite bar is added only when the show_event_invite resource parses as true and the
        // category is event or schedule, compared without regard to case. Otherwise null is
        // returned.
        if (show_invite && itemCat != null && (itemCat.equalsIgnoreCase("event") || itemCat.equalsIgnoreCase("schedule"))) {
            String htmlText = "<table width=\"100%\" height=\"41\" style=\"background-color: #EEEEEE;\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td align=\"center\"><a href=\"invite:\"><img src=\"http://cdn.example/21/Event_invite_ON.png\" border=\"0\"></a></td></tr></table><table width=\"100%\" height=\"1\" style=\"background-color: #BBBBBB;\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td></td></tr></table>";
        	inviteFragment = Jsoup.parseBodyFragment(htmlText).body();
        }
        return inviteFragment;
    }

    @Override
    public Element getHtmlHead(){
        String stylesheet = getCssPathName();
        String headString = "<head>";
    	headString += "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + stylesheet + "\" />";

        boolean enableJqueryInWebviews  = SettingsManager.getBooleanSetting(mItemId, "EnableJqueryInWebviews", false);
        if (enableJqueryInWebviews) {
        }
        // The jQuery script tag is added whether or not the EnableJqueryInWebviews setting is on,
        // because the if block above is empty.
        headString += "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.2.1/jquery.min.js\"></script>";
        headString += "</head>";
        return Jsoup.parse(headString).head();
    }
    
	private boolean replaceCss(Element aCss){

		boolean wasChanged = false;
		String styleSheetPath = getCssPathName();	
		// Only the presence of a rel attribute is checked, not its value. A link element without
		// rel makes this throw.
		if (aCss.hasAttr("rel")) {
			String href = aCss.attr("href");
			if (!href.equals(styleSheetPath)) {
				aCss.attr("href", styleSheetPath);
				wasChanged = true;
			}
		} else {
			throw new RuntimeException("This element does not reference a css stylesheet");
		}
		return wasChanged;
	}
	
	public void updateCssWithPrefs(){
		String cssFilePath = getCssPathName();
		if(cssFilePath!=null){
			String fileNameUsed = cssFilePath.replace("file://", "");
			File cssFile = new File(fileNameUsed);
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(cssFile);
			} catch (IOException e) {
				Log.d(TAG, "updateCssWithPrefs CSS does not exist!");
			}
			String fileContent = FileService.getStringForInputStream(fis);
			// The bundled asset stylesheet is used only when the file could not be read and there
			// is no network. While online, a null content leaves fileContent null and the
			// font-size step is skipped.
			if(fileContent==null && !ConnectivityService.networkAvailable()){
				fileContent = ResourceUtils.loadAssetToString("styles.css");
			}
			try{
				String links[] = Utils.extractImageLinks(fileContent);
				for(int l=0;l<links.length;l++){
					Log.d(TAG,"extractImageLinks links("+l+")="+links[l]);
					String fullImage = links[l];
					String remote = ImageFinder.getImageName(fullImage);
					if (!Utils.isNullOrEmpty(remote)){
						if(fullImage.contains("http")){
							remote = remote.trim();
							String local = ImageFinder.getMd5FileName(fullImage, remote);
							if (!Utils.isNullOrEmpty(local)) {
								int resId = ImageFinder.getResourceId(local, remote);
								if (resId > 0) {
									fileContent = fileContent.replace(fullImage, "file:///android_res/drawable/" + local);
									// When fullImage already started with the drawable base, the
									// first replace doubles the prefix. This collapses the doubled
									// prefix back to a single one.
									fileContent = fileContent.replace("file:///android_res/drawable/file:///android_res/drawable/","file:///android_res/drawable/");
								} else {
									// If the resource is absent, any earlier rewrite to the local
									// drawable path is turned back into the remote URL, so the
									// page still loads the image over the network.
									String toFind = "file:///android_res/drawable/" + local;
									fileContent = fileContent.replace(toFind, fullImage);
								}
							}
						}
					}
				}
			}catch(Exception e){
			}
			Log.d(TAG, "fileContent="+fileContent);
			
            if (fileContent!=null) {
				int i = fileContent.indexOf(".defaultFont");
				// Both searches return -1 when absent. The declaration is rewritten only when the
				// .defaultFont rule holds a "font-size:" ended by ";" before the rule's closing brace.
				int i1 = fileContent.indexOf("font-size:", i);
				int i2 = fileContent.indexOf(";", i1);
				int end = fileContent.indexOf("}", i);
				if (i != -1 && i1 != -1 && i2 != -1 && (end == -1 || i2 < end)) {
					// Only the declaration under .defaultFont is replaced. Example: with textSizeToUse
					// "13", "font-size:10px;" becomes "font-size: 13px;".
					fileContent = fileContent.substring(0, i1) + "font-size: "+ textSizeToUse + "px;" + fileContent.substring(i2+1);
					InputStream is = new ByteArrayInputStream(fileContent.getBytes());
					// The rewritten stylesheet is saved only when a font-size declaration was
					// found, so the stored styles.css keeps the font size from the preferences.
					FileService.save(is, "styles.css");
				}
            }
		}
	}

	private String getCssPathName(){
		String returnFilePath = null;
		if(ConnectivityService.networkAvailable()){

		String url = LibraryApplication.getAppDomainSetting("DefaultStyleSheet");
		if(url !=null){
			url = url.replaceAll(" ", "%20");
			// The flag limits each manager to one stylesheet download, even though this method
			// runs on every head, link or update request.
			if (!cssDownloadStarted) {
				cssDownloadStarted = true;
				new DownloadCssTask().execute(url, "styles.css");
			}
			
			String path = LibraryApplication.context.getFilesDir()+"/styles.css";
			
			// In a child app the path returned points under the app domain folder. DownloadCssTask
			// still saves to plain "styles.css", and the check below can override this path with
			// the top-level file.
			if (AppDomain.amCurrentlyInChildApp()) {
				path =  LibraryApplication.context.getFilesDir()+"/"+AppDomain.getAppDomainID()+"/styles.css";
			}
			
			
			returnFilePath = "file://"+path;
			Log.d(TAG, "found files dir file:" +returnFilePath);
		}
		}
		// A top-level styles.css that already exists always wins over the network path chosen
		// above. This is also what makes an offline device use the cached copy.
		String path = LibraryApplication.context.getFilesDir()+"/styles.css";

        Log.d(TAG, "looking for css file in files at path:"+path);
        File f = new File(path);
        if(f.exists()){
        	Log.d(TAG, "returning file://"+path);
        	returnFilePath = "file://"+path;
        }
		
		if(returnFilePath ==null){
			//fall back to the css in the assets directory
	        try{
	            //look for asset
	        	Log.d(TAG, "looking for css file in assets:styles.css");
	            // This open is only a probe for whether the asset exists. The stream is not read
	            // and is closed right away.
	            LibraryApplication.context.getAssets().open("styles.css").close();
	            Log.d(TAG, "returning: "+"file:///android_asset/styles.css");
	            return "file:///android_asset/styles.css";
	        }catch(IOException e){
	            Log.e(TAG, "css not in assets");
	        }
		}
		
		if (returnFilePath == null) {
			// The empty string means no stylesheet was found. Callers that build a head or link
			// tag then get an empty href.
			return "";
		}
		return returnFilePath;
	}
        
    
	/**
	 * 
	 * giving an {@link Element} and if the image is background css type image
	 * handles logic to check on the image and determine the following:
	 * if the image is available locally, replace its img src path
	 * if it is missing and a webview is shown, save a placeholder image in its place and replace its path
	 * if it is missing, queue the image for download.
	 * 
	 * @param imgElement
	 * @param isCSSBackground
	 */
    @Override
    public void handleCachedImageOrNewImageDownload(Element imgElement, boolean isCSSBackground) {
        String remoteUrlPath = "";
        String style = "";
        String bkimgString = "background-image:url(";
        String b5string = "background:url(";
        try {
            if (!isCSSBackground) {
                //if this is a normal img tag, lets verify that its src is not empty
                String src = imgElement.attr("src");
                if ("".equals(src)) {
                    return;
                }
                //else, lets go ahead and use it.
                remoteUrlPath = new URI(src).toURL().toString();
            } else {
                //if not, lets find its source.
                style = imgElement.attr("style");
                //lets find the start of the img data. Some are written as "background-image:" and some as "background:".
                String b = bkimgString;
                if (!style.contains(b)) {
                    b = b5string;
                }
                // If neither pattern is present, indexOf returns -1 and start becomes b.length() -
                // 1, so the extracted text is unrelated. A missing ")" makes substring throw, and
                // the catch below then leaves remoteUrlPath as the empty string.
                int start = style.indexOf(b);
                //move the start in.
                start = start + b.length();
                //lets save the image url only.
                String imageUrl = style.substring(start, style.indexOf(")", start));
                if ("".equals(imageUrl) || imageUrl == null) {
                    return;
                }
                remoteUrlPath = imageUrl.replace("\"" , "");
            }

        } catch (Exception e) {
            Log.e(TAG, "unable to handle url:"+imgElement.attr("src"), e);
            return;
        }
        
        // This code runs only after a successful parse.
        String imageName = getMD5ImagePath(remoteUrlPath);
        ImageData localInfo = getLocalImagePathName(imageName);
        String localImagePath = localInfo.getImageName();
        // A missing image is queued for download even when no delegate is set. The placeholder is
        // written under the final name only while a webview is shown, and the download later
        // overwrites it.
        if(!localInfo.isFileExists()){
	        //if delegate is null then no webview is being shown on screen
	        if (delegate != null) {
	            //If the file isn't there, we save a placeholder in its place.
	            InputStream bitmap = getPlaceholder(remoteUrlPath);
	            FileService.save(bitmap, imageName);
	        }
            ImageData imageData = new ImageData(imageName, remoteUrlPath);
            imagesToDownload.add(imageData);
        }
        
        // Without a delegate, a missing image keeps its remote URL. With a delegate, it points to
        // the placeholder file that was just saved.
        if (localInfo.isFileExists() || delegate != null) {
            //Now, if we need to update the images, we replace the cached image...
            if (isCSSBackground) {
                //replace the old image path with the local image handler reference
                //this is a string based replacing, not a fool proof way of verifying if we are replacing the src image.
                if (style.contains(remoteUrlPath)) {
                    String newStyle = style.replace(remoteUrlPath, localImagePath);
                    imgElement.attr("style", newStyle);
                } else {
                    //in this case, its hard to know why this failed in order to give a meaningful error message.
                    Log.w(TAG, "error replacing remote url with local image ref");
                }
            } else {
                //in this case, this is good, update the attribute
                imgElement.attr("src", localImagePath);
            }
        }
    }
    
    /**
     * @param remoteurl
     * @return the input stream for the placeholder resource 
     */
    private InputStream getPlaceholder(String remoteurl) {
        InputStream inputStream = null;
        // Only gif, png and jpg get a placeholder. For any other extension, including a URL with
        // no dot, null is passed to FileService.save.
        String extension = remoteurl.substring(remoteurl.lastIndexOf(".") + 1, remoteurl.length());
        Log.d(TAG,"getting placeholder for ext:"+extension);
        if (extension.equalsIgnoreCase("gif")) {
            Log.d(TAG,"gif");
    		inputStream = mResources.openRawResource(R.raw.image_loading_gif);
        } else if (extension.equalsIgnoreCase("png")) {
            Log.d(TAG,"png");
    		inputStream = mResources.openRawResource(R.raw.image_loading_png);
        } else if (extension.equalsIgnoreCase("jpg")) {
            Log.d(TAG,"jpg");
    		inputStream = mResources.openRawResource(R.raw.image_loading_jpg);
        }
    	return inputStream;
    }
    
    /**
     * executes the task that will download all the images.
     */
    @Override 
    public void startImageDownloads(){
        Log.d(TAG,"begin startImageDownloads");
        // Downloads start only in connected mode. The queue is never cleared here,
        // so a second call downloads the same entries again.
        if (imagesToDownload.size() > 0 && ConnectionModeService.isConnectedMode()) {
            Log.d(TAG,"downloading images");
            try {
                new DownloadImageTask().execute(imagesToDownload);
            } catch (RejectedExecutionException ree) {
                Log.e(TAG, "Spawn new DownloadImageTask Rejected. Too many tasks.", ree);
            }
        }else{
            Log.d(TAG,"not downloading. images size:"+imagesToDownload.size());
        }
    }
    
    /**
     * Receives an html string and parses the document, pointing its first
     * stylesheet link to the current css path.
     * 
     * If the link needed replacing, the updated html is saved to the cache and
     * returned; otherwise the original html is returned.
     * <p/>
     * Note: This logic is the main reason for the AsyncTask class {@link SaveFileTask}
     * as it is not wise to run the method {@link #saveFile(String)}
     * in the main thread.
     * 
     */
    private String replaceCssElement(String anHtml){
        Document doc = Jsoup.parse(anHtml);
        Elements links = doc.head().getElementsByTag("link");
        if (links != null) {
            Element aCssLink = links.first();
            if (aCssLink != null) {
                boolean replaced = replaceCss(aCssLink);
                if (replaced) {
                    String str = doc.html();
                    // On the main thread the write is handed to SaveFileTask. The rewritten html
                    // is still returned right away, before the save finishes.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        new SaveFileTask().execute(str);
                    } else {
                        //in this case, we are not in the main thread, which means there's no UI involvement in saving the file so we can save it directly.
                        saveFile(str);
                    }
                    return str;
                }else{
                    return anHtml;
                }
            }
        }
        // Null is returned when the head has no link element. In that case the caller gets no html
        // even though the file was read.
        return null;
    }
    
    
    private String getContentFileData(){
        //look in the assets first, then in the files directory, to see if our html file exists.
        String html = null;
        if (mItemId > 0) {
            String fName = String.format("%d.html", mItemId);
            try { 
                InputStream inp = LibraryApplication.context.getAssets().open(fName);
                Log.d(TAG, "found asset:" + fName);
                String fileContent = FileService.getStringForInputStream(inp);

                html = replaceCssElement(fileContent);

            } catch (IOException e) {
                // This is always true because mItemId > 0 was already checked. The files directory
                // is tried only when the asset cannot be opened.
                if (mItemId != 0) {
                	String path = LibraryApplication.context.getFilesDir()+"/"+fName;

                    File f = new File(path);
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(f);
                        Log.d(TAG, "found file: "+path);
                        String fileContent = FileService.getStringForInputStream(fis);
                        html = replaceCssElement(fileContent);

                    } catch (FileNotFoundException fnfe) {
                    }
                }
            }
        }
        return html;
    }
    

    private ImageData getLocalImagePathName(String aMDFImageFileName) {
        //strip off extension
    	int extPosition = aMDFImageFileName.lastIndexOf(".");
    	String mdfFileNameNoExt = aMDFImageFileName;
    	if(extPosition!=-1){
    		mdfFileNameNoExt = aMDFImageFileName.substring(0, extPosition);
    	}

    	String path = "";
        // A bundled drawable named after the MD5 file without its extension is used first, then
        // the cache file, then an asset. Example: "ab12.png" looks up the drawable "ab12".
        int resId =  LibraryApplication.context.getResources().getIdentifier(mdfFileNameNoExt, "drawable", LibraryApplication.context.getPackageName());
        ImageData image = null;
        if (resId != 0) {
            image = new ImageData(aMDFImageFileName, true);
        } else {
        	//see if it exists in cache
            String fName = aMDFImageFileName.replace("&amp;", "").replace(";", "");
        	path = LibraryApplication.context.getFilesDir()+"/"+fName;
            File f = new File(path);
            path = "file://"+path;
        	if(f.exists()){
        		image = new ImageData(path, true);
        	}else{
                try {
                    String newFileName = aMDFImageFileName.replace("&amp;", "").replace(";", "");
                    LibraryApplication.context.getAssets().open(newFileName).close();
                    String imagePath = "file:///android_asset/" + newFileName;
                    image = new ImageData(imagePath, true);
                } catch (IOException e) {
                    // The path kept is the cache location where the queued download will save the
                    // image.
                    image = new ImageData(path, false);
                }
        	}
        }
        
        return image;
    }



    /**
     * Saves the content as the html file of the given item id.
     * 
     * @param id
     * @param content
     */
    @Override
    public boolean saveFile(int id, String content) {

    	boolean fileSaved = false;
        //Save the file.
        if (id > 0) {
            String fName = String.format("%d.html", id);
            InputStream iStream = null;
            //converts string into its byte representation,
            //then it opens a stream into that byte representation
            try {
				// If the encoding is unsupported, iStream stays null and is still passed to
				// FileService.save.
				iStream = new ByteArrayInputStream(content.getBytes(ENCODING));
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, "UnsupportedEncodingException thrown trying to convert the content to "+ENCODING);
			}
            // This is always true inside the id > 0 branch.
            if (id != 0) {
                Log.d(TAG, "saving file:"+fName);
                fileSaved = FileService.save(iStream, fName);
            } 
        }
        return fileSaved;
    }

    
    /**
     * separate method used for background thread to save content. 
     * @param content
     * @return
     */
    private boolean saveFile(String content){

    	boolean fileSaved = false;
        //Save the file.
        String fName = String.format("%d.html", mItemId);
        InputStream iStream = null;
        //converts string into its byte representation,
        //then it opens a stream into that byte representation
        try {
            iStream = new ByteArrayInputStream(content.getBytes(ENCODING));
            fileSaved = FileService.save(iStream, fName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fileSaved;
    }
    
    
    /**
     * See the {@link #replaceCssElement(String)} method for reference on why we use this thread
     *
     */
    private class SaveFileTask extends AsyncTask<String, Void, Boolean>{
        @Override
        protected Boolean doInBackground(String... files) {
            return saveFile(files[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Log.d(TAG, "file save success?"+result);
        }
    }
    


   /**
     * This class will download all the images and notify the delegate when the download starts and completes.
     * 
     */
    private class DownloadImageTask extends AsyncTask<List<ImageData>, Integer, Void> {

        @Override
        protected Void doInBackground(List<ImageData>... aList) {

            List<ImageData> imagesToDownload = aList[0];
            //We publish the number of images queued for download.
            publishProgress(imagesToDownload.size());
            for (int i = 0; i < imagesToDownload.size(); i++) {
                ImageData data = imagesToDownload.get(i);
                String remoteUrl = data.getRemoteUrl();
                String imagePath = data.getImageName();
                remoteUrl =  remoteUrl.replaceAll(" ", "%20");
                HttpAmpService aHttp = new HttpAmpService(remoteUrl);
                // The response stream is passed straight to FileService.save. Saving a failed or
                // null response is only logged, and the loop goes on with the next image.
                InputStream inputStream = aHttp.get();

                if (!FileService.save(inputStream, imagePath)) {
                    Log.e(TAG, "Failed to save " + imagePath);
                }
            }
            return null;
        }
        
        @Override
        protected void onProgressUpdate(Integer... values) {
            if (delegate != null && values[0] > 0) {
                delegate.onStartImageDownload();
            }
        }
        
        @Override
        protected void onPostExecute(Void v) {
            if (delegate != null) {
                // The webview is reloaded with mHtmlContent so that the placeholders now resolve
                // to the downloaded files.
                delegate.reloadWebview(mHtmlContent);
                delegate.onCompleteImageDownload();
            }
            
        }
    }
    
    private class DownloadCssTask extends AsyncTask<String, Void, Void>{
        @Override
        protected Void doInBackground(String... anParams) {
            if (anParams.length >= 2) {
                String remoteUrl = anParams[0];
                String filename = anParams[1];
                HttpAmpService aHttp = new HttpAmpService(remoteUrl);
                InputStream inputStream = aHttp.get();
                FileService.save(inputStream, filename);
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(Void v) {
        	// The fresh download overwrote styles.css, so the font size from the preferences is
        	// written into it again before the reload.
        	updateCssWithPrefs();
            if (delegate != null) {
                delegate.reloadWebview(mHtmlContent);
            }
            if (webView != null) {
                webView.reload();
            }
        }
    }
   
   /**
    * This class is used to represent the image states
    */
    private static class ImageData{
        private String imageName;
        private boolean fileExists;
        private String remoteUrl;
        
        /**
         * This constructor is used for images found locally or missing. remoteUrl stays null.
         */
        public ImageData(String anImageName, boolean aFileExists) {
            imageName = anImageName;
            setFileExists(aFileExists);
        }
        
        /**
         * This constructor is used for download queue entries. fileExists defaults to false.
         */
        public ImageData(String anImageName, String aRemoteUrl) {
            imageName = anImageName;
            remoteUrl = aRemoteUrl;
        }
        
        public String getImageName() {
            return imageName;
        }
        
        public String getRemoteUrl() {
            return remoteUrl;
        }
        
        public void setFileExists(boolean aFileExists) {
            this.fileExists = aFileExists;
        }
        
        public boolean isFileExists() {
            return fileExists;
        }
        
    }
}
