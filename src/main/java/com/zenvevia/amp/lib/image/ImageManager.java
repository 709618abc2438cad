/*
 * Keeps cached image files and the Image table in step. getUpdatedImageList returns rows whose
 * Location is not 'filesDir', and saveImage downloads one entry and stores it under an MD5-based
 * name that it records on the ImageUrl. updateDbForSavedImages then marks those rows 'filesDir'
 * and writes the stored name into Url. saveImage must run on an entry before the update, or a null
 * name is written.
 */
package com.zenvevia.amp.lib.image;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.zenvevia.amp.lib.FileService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.web.WebViewManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ImageManager implements ImageService 
{
	private final String TAG = "ImageManager";
	@Inject protected HttpAmpService httpAmpService; 
	
	@Inject
	public ImageManager()
	{
		((HasApplicationComponent)LibraryApplication.context).getComponent()
			.inject(this);
	}
	
	@Override
	public ArrayList<ImageUrl> getUpdatedImageList()
	{
		ArrayList<ImageUrl> imageUrlList = new ArrayList<ImageUrl>();
		DatabaseService databaseService = DatabaseManager.getMainDatabase();
		try
		{
			Cursor cursor;
			// The unlock in finally releases the lock even if the query or cursor throws.
			databaseService.lock();
			//the ones that have Location != 'filesDir' are the ones with urls that are not saved yet
			String imageSql = "SELECT _id, Url FROM Image WHERE Location != 'filesDir'";
			cursor = databaseService.rawQuery(imageSql);
			while(cursor.moveToNext()){
				int imageId = cursor.getInt(cursor.getColumnIndex("_id"));
				String imageUrl = cursor.getString(cursor.getColumnIndex("Url"));
				imageUrlList.add(new ImageUrl(imageId, imageUrl));
			}
			cursor.close();
		}
		finally
		{
			databaseService.unlock();
		}
		return imageUrlList;
	}

	@Override
	public boolean saveImage(ImageUrl imageUrl) 
	{		
		// Download the URL
		this.httpAmpService.setUrl(imageUrl.getUrl().replaceAll(" ", "%20"));
		InputStream stream = this.httpAmpService.get();
		
		String imgName = WebViewManager.getMD5ImagePath(imageUrl.getUrl()
				.replaceAll(" ", "%20"));
		imageUrl.setImageName(imgName);
		return FileService.save(stream, imgName);
	}

	@Override
	public void updateDbForSavedImages(List<ImageUrl> imageUrlList) 
	{
		DatabaseService databaseService = DatabaseManager.getMainDatabase();
		try
		{
			databaseService.lock();
			for(ImageUrl imageUrl : imageUrlList)
			{
				ContentValues cv = new ContentValues();
				cv.put("Location", "filesDir");
				Log.d(TAG, "updating db with image named "+imageUrl.getImageName());
				// Url is overwritten with the file name, so the row drops out of the next
				// getUpdatedImageList.
				cv.put("Url", imageUrl.getImageName());				
				databaseService.update("Image", cv, "_id=?", Integer.toString(imageUrl.getId()));
			}
		}
		finally
		{
			databaseService.unlock();
		}
	}
	
	
	public static class ImageUrl
	{
		private int id;			
		private String url;		
		private String imageName;
		
		public ImageUrl(int _id, String _url)
		{
			this.id = _id;
			this.url = _url;
		}
		public int getId()
		{
			return this.id;
		}
		public void setId(int _id)
		{
			this.id = _id;
		}
		public String getUrl()
		{
			return this.url;
		}
		public void setUrl(String _url)
		{
			this.url = _url;
		}
		public String getImageName()
		{
			return this.imageName;
		}
		public void setImageName(String _imageName)
		{
			this.imageName = _imageName;
		}
		
	}

	
	
}
