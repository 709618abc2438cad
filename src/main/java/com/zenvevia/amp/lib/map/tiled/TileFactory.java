/*
 * Turns a zip of map tiles into a TileMapInfo that describes the zoom levels and tile extents, and
 * hands it to a ProcessMapDelegate. The constructor resolves the map URL, either passed in or read
 * from the item's database properties. From the URL's last segment it derives three paths: the zip
 * file, the parent maps folder it unpacks into, and the per-map tile folder. DownloadMapTask
 * downloads, unzips, deletes the zip and indexes the tiles, while ProcessMapTask only indexes a
 * folder already on disk. Both scan flat zoom-x-y file names or zoom/x/y folders, chosen by a
 * boolean resource, and fall back to a database zoom range when indexing throws.
 */
package com.zenvevia.amp.lib.map.tiled;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.connect.ConnectivityService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TileFactory {
	private static final String TAG = "TileFactory";
	
	private final String MAPS_FOLDER = "/maps/";

	/**
	 * Per-map tile folder, e.g. filesDir + "/maps/city/" for "city.zip"; these three paths stay
	 * null when only the no-argument constructor runs.
	 */
	private String MAPS_FOLDER_PATH;
	private String PARENT_MAPS_PATH;
	private String ZIP_FILE_PATH;

	// TODO figure how to determine this automatically?
	private final int TILE_WIDTH = 256;
	/**
	 * Tiles are taken as 256 pixels square, so ZoomInfo sizes come out as tile counts times 256.
	 */
	private final int TILE_HEIGHT = 256;

	/**
	 * Filled by the component injection in the no-argument constructor; DownloadMapTask uses it to
	 * fetch the zip.
	 */
	@Inject protected HttpAmpService httpAmpService;
	private Context mCtx;
	private String mapUrl;
	private int mapId;
	private String zipFileName;

	public static interface ProcessMapDelegate {
		public void finishedProcessingMap(TileMapInfo mapInfo);
	}
	
	private ProcessMapDelegate delegate;

	/**
	 * Every other constructor chains here, so LibraryApplication.context must implement
	 * HasApplicationComponent or the cast throws ClassCastException.
	 */
	@Inject
	public TileFactory() {
		((HasApplicationComponent) LibraryApplication.context).getComponent().inject(this);
	}
	
	public TileFactory(Context ctx, int mapId) {
		this(ctx, null, mapId, null);
	}

	/**
	 * A blank or whitespace-only mapPath counts as absent, and the URL is then looked up by mapId
	 * in the database.
	 */
	public TileFactory(Context ctx, ProcessMapDelegate delegate, int mapId, String mapPath) {
		this();
		mCtx = ctx;
		this.mapId = mapId;
		this.delegate = delegate;
		if(mapPath != null && mapPath.trim().length() > 0) {
			mapUrl = mapPath;
		} else {
			mapUrl = findMapUrl();
		}


		Log.d(TAG, "mapUrl:" + this.mapUrl);
		// String.valueOf turns a null URL into the text "null", so a map with no URL yields the
		// zip name "null" rather than a NullPointerException.
		String[] urlPieces = String.valueOf(mapUrl).split("/");
		this.PARENT_MAPS_PATH = ctx.getFilesDir() + MAPS_FOLDER;
		zipFileName = urlPieces[urlPieces.length - 1];


		Log.d(TAG, "zipFileName:" + zipFileName);
		// Only the text before the first dot names the folder, so "a/b/city.v2.zip" gives filesDir
		// + "/maps/city/" while the zip path stays filesDir + "/city.v2.zip".
		if (zipFileName.contains(".")) {
			MAPS_FOLDER_PATH = ctx.getFilesDir() + MAPS_FOLDER + zipFileName.substring(0, zipFileName.indexOf(".")) + "/";
		} else {
			MAPS_FOLDER_PATH = ctx.getFilesDir() + MAPS_FOLDER + zipFileName + "/";
		}
		// Matches where save() writes, since openFileOutput places files directly in getFilesDir.
		ZIP_FILE_PATH = ctx.getFilesDir() + "/" + zipFileName;
	}
	
	public String getMapFolderName() {
		return zipFileName.substring(0, zipFileName.indexOf("."));
	}
	
	/**
	 * Only checks that the tile folder exists; an empty or partly unpacked folder also counts as
	 * installed.
	 */
	public boolean isMapInstalled() {
		File file = new File(MAPS_FOLDER_PATH);
		if(file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Indexes flat names of the form zoom-x-y.ext, e.g. "3-5-7.png" gives zoom 3, x 5, y 7 and
	 * extension ".png". If the folder is missing, listFiles returns null and the loop throws;
	 * doInBackground catches that and onPostExecute falls back.
	 */
	private TileMapInfo processMap() throws Exception {
		File file = new File(MAPS_FOLDER_PATH);
		File[] files = file.listFiles();

		TileMapInfo info = new TileMapInfo(MAPS_FOLDER_PATH);
		for(File tile : files) {
			String tileName = tile.getName();
			String[] tileVals = tileName.substring(0, tileName.indexOf(".")).split("-");
			try {
				int zoom = Integer.parseInt(tileVals[0]);
				int x = Integer.parseInt(tileVals[1]);
				int y = Integer.parseInt(tileVals[2]);
				ZoomInfo zoomLevel;
				if(info.getZoomLevels() == null) {
					info.setZoomLevels(new HashMap<Integer, TileFactory.ZoomInfo>());
				}
				Map<Integer, ZoomInfo> zoomLevels = info.getZoomLevels();
				zoomLevel = zoomLevels.get(zoom);
				if(zoomLevel == null) {
					zoomLevel = new ZoomInfo(zoom, TILE_WIDTH, TILE_HEIGHT);
					info.addZoomLevel(zoomLevel);
				}
				zoomLevel.addTile(x, y, TILE_WIDTH, TILE_HEIGHT);
				// Overwritten by each tile, so the last file scanned decides the extension.
				info.setTileExtension(tileName.substring(tileName.indexOf(".")));
			} catch (NumberFormatException e) {
				Log.e(TAG, "process files, numberFormatException:", e);
			}
		}

		return info;
	}

	/**
	 * Indexes a zoom/x/y.ext tree, e.g. "12/5/9.png" adds tile x 5, y 9 at zoom 12. It never sets
	 * tileExtension. A non-numeric name in an x or y level stops that zoom folder at that point,
	 * but tiles already added to it are kept.
	 */
	private TileMapInfo processMapFolders() throws Exception {
		File file = new File(MAPS_FOLDER_PATH);
		File[] files = file.listFiles();

		TileMapInfo info = new TileMapInfo(MAPS_FOLDER_PATH);
		int zoom = -1;
		for(File z : files) {
			try {
				String zoomName = z.getName();
				zoom = Integer.parseInt(zoomName);
				ZoomInfo zoomLevel;
				if(info.getZoomLevels() == null) {
					info.setZoomLevels(new HashMap<Integer, TileFactory.ZoomInfo>());
				}
				Map<Integer, ZoomInfo> zoomLevels = info.getZoomLevels();
				zoomLevel = zoomLevels.get(zoom);
				// The zoom level is registered before its tiles are read, so a zoom folder with no
				// x folders still appears with its default 256x256 size.
				if(zoomLevel == null) {
					zoomLevel = new ZoomInfo(zoom, TILE_WIDTH, TILE_HEIGHT);
					info.addZoomLevel(zoomLevel);
				}
				File[] xFiles = z.listFiles();
				if (xFiles != null && xFiles.length != 0) {
					for(File x : xFiles) {
						File[] yFiles = x.listFiles();
						if (yFiles != null && yFiles.length != 0) {
							for(File y : yFiles) {
								int xVal = Integer.parseInt(x.getName());
								int yVal = Integer.parseInt(y.getName().substring(0, y.getName().indexOf(".")));
								zoomLevel.addTile(xVal, yVal, TILE_WIDTH, TILE_HEIGHT);
							}
						}
					}
				}
			} catch (NumberFormatException e) {
				Log.e(TAG, "process folders, numberFormatException:", e);
			}
		}

		return info;
	}

	/**
	 * "MapPath" wins over "MapUrl"; the unlock in finally releases the database lock even if a
	 * lookup throws.
	 */
	private String findMapUrl() {
		String mapUrl = null;
		DatabaseService database = DatabaseManager.getMainDatabase();

		try {
			database.lock();
	
			mapUrl = database.getItemExtraProperty(mapId, "MapPath");
			if(mapUrl == null) {
				mapUrl = database.getItemExtraProperty(mapId, "MapUrl");
			}
		} finally {
			database.unlock();
		}

		return mapUrl;
	}

	private void decompressMap() {
		// Unpacks into the parent maps folder; processing then reads MAPS_FOLDER_PATH, the
		// subfolder named after the zip.
		Decompress d = new Decompress(ZIP_FILE_PATH, PARENT_MAPS_PATH);
		d.unzip();
	}

	private void deleteMapZip() {
		File file = new File(ZIP_FILE_PATH);
		file.delete();
	}
	
	public String getZipFileName() {
		return zipFileName;
	}

	public String getMapUrl() {
		return mapUrl;
	}

	public Context getmCtx() {
		return mCtx;
	}

	public int getMapId() {
		return mapId;
	}

	public String getParentMapsPath() {
		return PARENT_MAPS_PATH;
	}

	public String getMapsFolderPath() {
		return MAPS_FOLDER_PATH;
	}

	public String getZipFilePath() {
		return ZIP_FILE_PATH;
	}

	/**
	 * Returns 0 when the "minZoom" property is null or empty; a non-numeric value makes parseInt
	 * throw out of this method.
	 */
	private int findMinZoom() {
		String minZoomTemp = null;
		int minZoom = 0;
		DatabaseService database = DatabaseManager.getMainDatabase();
		
		try {
			database.lock();

			minZoomTemp = database.getItemExtraProperty(mapId, "minZoom");
		} finally {
			database.unlock();
		}
		if(!Utils.isNullOrEmpty(minZoomTemp)) {
			minZoom = Integer.parseInt(minZoomTemp);
		}
		return minZoom;
	}

	/**
	 * Same rules as findMinZoom for the "maxZoom" property, so both missing gives the single range
	 * 0..0.
	 */
	private int findMaxZoom() {
		String maxZoomTemp = null;
		int maxZoom = 0;
		DatabaseService database = DatabaseManager.getMainDatabase();

		try {
			database.lock();

			maxZoomTemp = database.getItemExtraProperty(mapId, "maxZoom");
		} finally {
			database.unlock();
		}
		if(!Utils.isNullOrEmpty(maxZoomTemp)) {
			maxZoom = Integer.parseInt(maxZoomTemp);
		}
		return maxZoom;
	}

	private void showError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
		builder.setTitle("Error");
		builder.setMessage("There was an error processing your map.");
		builder.setNeutralButton(mCtx.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	public class ProcessMapTask extends AsyncTask<Void, Void, TileMapInfo> {

		/**
		 * The non-cancelable dialog blocks the screen until onPostExecute dismisses it.
		 */
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new ProgressDialog(mCtx);
			dialog.setTitle("");
			dialog.setIndeterminate(true);
			dialog.setMessage("Preparing Map. . .");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected TileMapInfo doInBackground(Void... params) {
			TileMapInfo mapInfo = null;
			try {
				// The same resource flag picks the scan layout here and in DownloadMapTask, so it
				// must match how the tiles were zipped.
				if (mCtx.getResources().getBoolean(R.bool.use_tile_folders)) {
					mapInfo = processMapFolders();
				} else {
					mapInfo = processMap();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mapInfo;
		}

		@Override
		protected void onPostExecute(TileMapInfo result) {
			super.onPostExecute(result);
			// When the tiles could not be indexed, go ahead to the map anyway with the zoom range
			// from the database.
			// TODO: do better error handling (and some that is user friendly)
			if(result == null) {
				// The new TileMapInfo starts with the resource zoom range, and addZoomLevel only
				// widens it. With resources 10..18 and database 2..4, levels 2, 3 and 4 are added
				// and the range becomes 2..18.
				result = new TileMapInfo(MAPS_FOLDER_PATH);
				int minZoom = findMinZoom();
				int maxZoom = findMaxZoom();
				ZoomInfo zoomLevel;
				for(int i=minZoom; i <= maxZoom; i++){
					zoomLevel = null;
					if(zoomLevel == null) {
						zoomLevel = new ZoomInfo(i, TILE_WIDTH, TILE_HEIGHT);
						Log.d(TAG + "-processMapFolders", "getTile zoom=" + i);
						result.addZoomLevel(zoomLevel);
					}
				}
			}
			// Requires a non-null delegate, which only the four-argument constructor supplies.
			delegate.finishedProcessingMap(result);
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// dialog is no longer attached to a window; nothing to dismiss
			}
		}
	}

	public ProcessMapTask createNewProcessMapTask() {
		return new ProcessMapTask();
	}

	public class DownloadMapTask extends AsyncTask<Void, String, TileMapInfo> {

		Dialog dialog;
		ProgressBar progressBar;
		int contentLength;

		private void setupDialog() {
			dialog = new Dialog(mCtx);
			dialog.setContentView(R.layout.tile_download_dialog);
			dialog.setTitle(mCtx.getString(R.string.static_map_downloading_message));
			progressBar = (ProgressBar)dialog.findViewById(R.id.download_progress);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			setupDialog();
			dialog.setCancelable(false);
			dialog.show();
		}

		/**
		 * Spaces are encoded as %20 before the request. The outcome is only logged, and
		 * doInBackground goes on to decompress either way.
		 */
		public void downloadZip() {
			boolean success = false;

			if (ConnectivityService.networkAvailable() && mapUrl != null) {
				httpAmpService.setUrl(mapUrl.trim().replaceAll(" ", "%20"));
				try {
					httpAmpService.sendRequestOnly(null, "application/json");
					// Read before save() so that onProgressUpdate can use it as the progress bar
					// maximum.
					contentLength = httpAmpService.getContentLength();
					InputStream is = httpAmpService.getResponseStream();
					if (!save(is, zipFileName)) {
						Log.e(TAG, "Failed to save " + zipFileName);
					} else {
						success = true;
					}
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.d(TAG, "no internet, can't download");
			}
			
			Log.d(TAG, "saved successfully?" + success);
		}

		/**
		 * Copies in 1 KB chunks and publishes the running byte total as a numeric string after
		 * each chunk. MODE_PRIVATE replaces any earlier file of that name. A failure while writing
		 * or while closing returns false.
		 */
		public boolean save(InputStream iStream, String fileName) {
			boolean result = true;
			FileOutputStream fOut = null;
			try {
				Log.d(TAG, "saving " + fileName);
				fOut = mCtx.openFileOutput(fileName, Context.MODE_PRIVATE);
				byte[] buf = new byte[1024];
				int len;
				int totalLen = 0;
				while ((len = iStream.read(buf)) > 0) {
					fOut.write(buf, 0, len);
					totalLen += len;
					publishProgress(Integer.toString(totalLen));
				}
				fOut.flush();
			} catch (Exception e) {
				Log.e(TAG, "unable to save:" + fileName);
				e.printStackTrace();
				result = false;
			} finally {
				try {
					if (fOut != null) {
						fOut.close();
					}
				} catch (IOException e) {
					Log.e(TAG, "unable to save:" + fileName);
					e.printStackTrace();
					return false;
				}
			}
			return result;
		}

		@Override
		protected TileMapInfo doInBackground(Void... params) {
			TileMapInfo mapInfo = null;

			// The order matters: the zip must be fully saved before unzipping, and it is deleted
			// only after unzipping and before the tile folder is scanned.
			downloadZip();
			publishProgress("Decompressing. . .");
			decompressMap();
			deleteMapZip();
			publishProgress("Preparing Map. . .");
			try {
				if (mCtx.getResources().getBoolean(R.bool.use_tile_folders)) {
					Log.d(TAG, "process folders");
					mapInfo = processMapFolders();
				} else {
					Log.d(TAG, "process no folders");
					mapInfo = processMap();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return mapInfo;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

			if (values != null) {
				if (values[0] != null && values[0].trim().length() > 0) {
					int percentComplete = -1;
					try {
						percentComplete = Integer.parseInt(values[0]);
					} catch (NumberFormatException e) {
						Log.e(TAG, "Not a number:" + values[0]);
					}
					if (percentComplete > -1) {
						progressBar.setIndeterminate(false);
						progressBar.setMax(contentLength);
						progressBar.setProgress(percentComplete);
						dialog.setTitle(mCtx.getString(R.string.static_map_downloading_message));
					} else {
						progressBar.setIndeterminate(true);
						dialog.setTitle(values[0]);
					}
				}
			}
		}

		@Override
		protected void onPostExecute(TileMapInfo result) {
			super.onPostExecute(result);
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// dialog is no longer attached to a window; nothing to dismiss
			}
			// When the tiles could not be indexed, go ahead to the map anyway with the zoom range
			// from the database.
			// TODO: do better error handling (and some that is user friendly)
			if(result == null) {
				result = new TileMapInfo(MAPS_FOLDER_PATH);
				int minZoom = findMinZoom();
				int maxZoom = findMaxZoom();
				ZoomInfo zoomLevel;
				for(int i=minZoom; i <= maxZoom; i++){
					zoomLevel = null;
					if(zoomLevel == null) {
						zoomLevel = new ZoomInfo(i, TILE_WIDTH, TILE_HEIGHT);
						Log.d(TAG + "-processMapFolders", "getTile zoom=" + i);
						result.addZoomLevel(zoomLevel);
					}
				}
			}
			
			delegate.finishedProcessingMap(result);
		}
	}

	public DownloadMapTask createNewDownloadMapTask() {
		return new DownloadMapTask();
	}
	
	/**
	 * mapName holds the tile folder path. The minZoom and maxZoom initializers are replaced by
	 * resource values in the constructor, so they act only as a floor and ceiling that
	 * addZoomLevel can widen.
	 */
	public static class TileMapInfo {
		private String mapName;
		private Map<Integer, ZoomInfo> zoomLevels;
		private String tileExtension;
		private int minZoom = Integer.MAX_VALUE;
		private int maxZoom = 0;

		public TileMapInfo(String mapName) {
			setMapName(mapName);
			minZoom = LibraryApplication.context.getResources().getInteger(R.integer.minZoom);
			maxZoom = LibraryApplication.context.getResources().getInteger(R.integer.maxZoom);
		}

		@Override
		public String toString() {
			return "TileMapInfo [mapName=" + mapName + ", minZoom=" + minZoom + ", maxZoom=" + maxZoom + "]";
		}

		public Map<Integer, ZoomInfo> getZoomLevels() {
			return zoomLevels;
		}

		public void setZoomLevels(Map<Integer, ZoomInfo> zoomLevels) {
			this.zoomLevels = zoomLevels;
		}

		/**
		 * A zoom number already present is replaced, not merged. Min and max only ever widen, e.g.
		 * resource range 10..18 plus zoom 5 gives 5..18.
		 */
		public void addZoomLevel(ZoomInfo info) {

			if(zoomLevels == null) {
				zoomLevels = new HashMap<Integer, TileFactory.ZoomInfo>();
			}

			zoomLevels.put(info.getZoomLevel(), info);

			if(info.getZoomLevel() < minZoom) {
				minZoom = info.getZoomLevel();
			}
			if(info.getZoomLevel() > maxZoom) {
				maxZoom = info.getZoomLevel();
			}
		}

		public void setMapName(String mapName) {
			this.mapName = mapName;
		}

		public String getMapName() {
			return mapName;
		}

		public void setMinZoom(int minZoom) {
			this.minZoom = minZoom;
		}

		public int getMinZoom() {
			return minZoom;
		}

		public void setMaxZoom(int maxZoom) {
			this.maxZoom = maxZoom;
		}

		public int getMaxZoom() {
			return maxZoom;
		}

		public void setTileExtension(String tileExtension) {
			this.tileExtension = tileExtension;
		}

		/**
		 * The tiles' file extension with its dot, as the zip gives it (e.g. ".png").
		 */
		public String getTileExtension() {
			return tileExtension;
		}
	}

	/**
	 * Tracks the tile index bounds seen at one zoom level. Width and height span from index 0 to
	 * the highest index, not from the minimum; invertY is only stored.
	 */
	public static class ZoomInfo {
		private int zoomLevel;
		private int mapWidth;
		private int mapHeight;
		private int maxXTile;
		private int maxYTile;
		/**
		 * MAX_VALUE until the first addTile, so getMinXTile and getMinYTile return it for a level
		 * with no tiles.
		 */
		private int minXTile = Integer.MAX_VALUE;
		private int minYTile = Integer.MAX_VALUE;
		private boolean invertY;
		
		@Override
		public String toString() {
			return "ZoomInfo [zoomLevel=" + zoomLevel + ", mapWidth=" + mapWidth + ", mapHeight=" + mapHeight + ", maxXTile=" + maxXTile + ", maxYTile=" + maxYTile + ", minXTile=" + minXTile + ", minYTile=" + minYTile + ", invertY=" + invertY + "]";
		}

		public ZoomInfo(int zoomLevel, int mapWidth, int mapHeight, boolean invertY) {
			this.zoomLevel = zoomLevel;
			this.mapWidth = mapWidth;
			this.mapHeight = mapHeight;
			this.maxXTile = 0;
			this.maxYTile = 0;
			setInvertY(invertY);
		}

		public ZoomInfo(int zoomLevel, int mapWidth, int mapHeight) {
			this(zoomLevel, mapWidth, mapHeight, false);
		}

		public int getZoomLevel() {
			return zoomLevel;
		}
		
		public void setZoomLevel(int zoomLevel) {
			this.zoomLevel = zoomLevel;
		}
		
		public int getMapWidth() {
			return mapWidth;
		}
		
		public void setMapWidth(int mapWidth) {
			this.mapWidth = mapWidth;
		}
		
		public int getMapHeight() {
			return mapHeight;
		}
		
		/**
		 * Because maxXTile starts at 0, only an x above 0 changes mapWidth. For example, tiles x
		 * 0..3 give (3 + 1) * 256 = 1024, while a lone x 0 keeps the constructor width.
		 */
		public void addTile(int x, int y, int tileWidth, int tileHeight) {
			if(x > maxXTile) {
				mapWidth = (x + 1) * tileWidth;
				maxXTile = x;
			}
			if(y > maxYTile) {
				mapHeight = (y + 1) * tileHeight;
				maxYTile = y;
			}

			if(x < minXTile) {
				minXTile = x;
			}

			if(y < minYTile) {
				minYTile= y;
			}
		}
		
		public void setMapHeight(int mapHeight) {
			this.mapHeight = mapHeight;
		}
		
		public void addWidth(int widthToAdd){
			this.mapWidth += widthToAdd;
		}
		
		public void addHeight(int heightToAdd){
			this.mapHeight += heightToAdd;
		}

		public void setInvertY(boolean invertY) {
			this.invertY = invertY;
		}

		public boolean isInvertY() {
			return invertY;
		}

		public int getMaxXTile() {
			return maxXTile;
		}

		public int getMaxYTile() {
			return maxYTile;
		}

		public int getMinXTile() {
			return minXTile;
		}

		public int getMinYTile() {
			return minYTile;
		}
	}
}
