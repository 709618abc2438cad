package com.zenvevia.amp.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.zenvevia.amp.lib.FileService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class AmpImageDownloader extends BaseImageDownloader
{
    private static final String TAG = "AmpImageDownloader";	
    @Inject protected HttpAmpService httpAmpService; 
    
    @Inject
    public AmpImageDownloader()
    {
		super(LibraryApplication.context);
        ((HasApplicationComponent)LibraryApplication.context).getComponent()
    		.inject(this);
    }
    
    public AmpImageDownloader(Context context)
    {
        super(context);
        ((HasApplicationComponent)context).getComponent()
        	.inject(this);
    }
    
    @Override
    public InputStream getStream(String uri, Object extra) throws IOException {
    	// Only ImageParams extras carry name and size, and any other extra gets a null stream.
    	if(extra instanceof ImageParams){
    		ImageParams imageParams = (ImageParams) extra;
    		return this.getStream(uri, imageParams.getImageName(), 
           		 imageParams.getWidth(), imageParams.getHeight(), imageParams.isCrop());
    	}else
    		return null; 	
    }

	
    /**
     * 1. Check if the imageName is in resources (contained within the app)
     * 2. If not, check in the files (md5 name and unhashed name)
     * 3. If not, download from the server (only in strong signal mode) and cache it
     */
    private InputStream getStream(String remoteImage, String imageName, int imageWidth, int imageHeight, boolean isCrop)
    {
    	Context ctx = LibraryApplication.context;
    	
    	// With no explicit name, the last path segment of the URL serves as the image name.
    	if(imageName == null){
    		String[] splitRemoteImage = remoteImage.split("/");
    		imageName = splitRemoteImage[splitRemoteImage.length-1].trim();
    	}
		
		remoteImage = remoteImage.trim();
		// The cache file name is derived from the size-extended URL, so each requested size gets
		// its own cached copy.
		remoteImage = getExtendedUrl(remoteImage, imageWidth, imageHeight, isCrop);
		String remoteImageUrl = ImageFinder.getMd5FileName(remoteImage, imageName);
		String imagePath = ctx.getFilesDir()+"/"+remoteImageUrl;

		InputStream stream = getLocalStream(imageName, remoteImage, remoteImageUrl, imagePath);

		if (stream == null) {
			// The download runs only in connected mode, and in any other mode an image with no
			// local copy yields null.
			if (ConnectionModeService.isConnectedMode()&&remoteImage!=null){
				// Spaces are percent-encoded, the only escaping applied before the request.
				// Each download gets its own service, as the loader's threads share this downloader.
				stream = new HttpAmpService(remoteImage.replaceAll(" ", "%20")).get();
			}

			//write the downloaded stream to the file system
			if (stream != null&&FileService.save(stream, remoteImageUrl)){			
				//get local again because before it was null
				stream = getStreamForCachedFile(imagePath);
			}else stream=null;
		}

    	return stream;
    }
	
    private String getExtendedUrl(String remoteImageUrl, int imageWidth, int imageHeight, boolean isCrop) {
    	return ImageFinder.getExtendedUrl(LibraryApplication.context, imageWidth, imageHeight, isCrop, remoteImageUrl);
    }
    
    /**
     * 1. If it's in the resources, return the input stream 
     * 2. If it's a local file, return an input stream 
     * 3. Else return null
     */
    private InputStream getLocalStream(String imageName, String url, String resourceId, String imagePath) {
    	InputStream stream = null;
    	Context ctx = LibraryApplication.context;

		// Bundled resources are checked first by hashed name, then by plain name, and both win
		// over cached files.
		int drawableId = ImageFinder.checkResources(resourceId);		//check with resource id
		if (drawableId == 0) drawableId = ImageFinder.checkResources(imageName);	//check with just the image name
		if (drawableId != 0) {
			stream = getStreamFromDrawable(drawableId);
		} else {
			//get the file at the cache from the MD5 hash file name
			try{
				stream = new FileInputStream(new File(imagePath));
				if(stream != null){
					return stream;
				}
			}catch(OutOfMemoryError oome){
				oome.printStackTrace();
			}catch(FileNotFoundException fe){}
			//get the file at the cache from the unhashed file name
			try{
				// This is the fallback for files saved under their unhashed name.
				imagePath=ctx.getFilesDir()+"/"+imageName;
				stream = new FileInputStream(new File(imagePath));
				if(stream != null){
					return stream;
				}
			}catch(OutOfMemoryError oome){
				oome.printStackTrace();
			}catch(FileNotFoundException fe){}
		}
		
		return stream;
	}
    
	private InputStream getStreamForCachedFile(String imagePath) {
		InputStream stream = null;
		try{
			stream = new FileInputStream(new File(imagePath));
			if(stream != null){
				return stream;
			}
		}catch(OutOfMemoryError oome){
			oome.printStackTrace();
		}catch(FileNotFoundException fe){}
		stream = null;
		return stream;
	}
	    
    /**
     * get an input stream from a drawable resource id
     */
    private InputStream getStreamFromDrawable(int resourceId) {
		// This casts to BitmapDrawable, so a resource that isn't a bitmap would throw here.
		BitmapDrawable drawable =(BitmapDrawable) context.getResources().getDrawable(resourceId);
		Bitmap bitmap = drawable.getBitmap();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG ignores the quality argument, so 0 still gives lossless output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
		return new ByteArrayInputStream(stream.toByteArray());
    }
}
