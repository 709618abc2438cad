/*
 * Shows a tile map for the map id passed in the intent, and lets the user delete that map's files
 * with a trash button. onCreate injects dependencies, builds a TileFactory and calls setupMap,
 * which either processes an installed map or downloads it. The activity passes itself to the
 * factory and implements ProcessMapDelegate, so finishedProcessingMap is where the result arrives;
 * it registers one configuration set per zoom level and opens at the middle zoom. The sponsor bar
 * is shown in onResume and paused in onPause.
 */
package com.zenvevia.amp.lib.map.tiled;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import java.io.File;

import javax.inject.Inject;

public class TileMapActivity extends AMPActivity implements TileFactory.ProcessMapDelegate {

	private final String TAG = "TileMapActivity";
	/**
	 * Tile file name template appended to the map name, as the indexer names the tiles (zoom-x-y);
	 * the view fills in zoom, column and row per tile, and the tiles' own extension follows.
	 */
	private final String FILE_PATTERN = "%zoom%-%col%-%row%";

	@Inject SponsorService sponsorService;
	
	TiledScrollView tiledScrollView;
	TileFactory tileFactory;
	TileFactory.TileMapInfo tileInfo;

	private int mapId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills sponsorService, which onPause and onResume use; this happens in onCreate, which
		// runs before either of them.
		getComponent().inject(this);
		setTitle(getIntent().getStringExtra("Name"));
		setContentView(R.layout.tiled_map);
		tiledScrollView = (TiledScrollView)findViewById(R.id.tiled_view);
		// Defaults to 0 when the intent has no "Id" extra; the same value is read again in
		// onResume for the sponsor bar.
		mapId = getIntent().getIntExtra("Id", 0);
		tileFactory = new TileFactory(this, this, mapId, "");
		setupTrashCan();
		setupMap();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		sponsorService.pauseSponsorBar();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		sponsorService.checkSponsorBarAndShow(findViewById(R.id.sponsor_bar), this, getIntent().getIntExtra("Id", 0));
	}

	private void setupTrashCan(){
		Button trashButton = (Button) findViewById(R.id.trashcan);
		trashButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				deleteMap();
				
			}
		});
	}
	
	void deleteMap()
	{
		deleteTileMap(mapId);
	}
	
	void deleteTileMap(int mapId)
	{
		// Uses the activity's own map id, not the parameter
		tileFactory = new TileFactory(TileMapActivity.this, this.mapId);
		String mpath = tileFactory.getMapsFolderPath();
		String zpath = tileFactory.getZipFilePath();
		
		// Either path may be null, and each is handled on its own; the activity closes only when
		// the maps folder exists and is deleted, because finish is called from deleteDirectory.
		if(mpath != null)
		{
			File mappath = new File(mpath);
			if(mappath.exists() && mappath.isDirectory())
			{
				deleteDirectory(mappath);
			}
		}
		
		if(zpath != null)
		{
			File zippath = new File(zpath);
			if(zippath != null)
				zippath.delete();
		}
		
	}
	
	
	/**
	 * Deletes depth first, because File.delete does not remove a directory that still has entries;
	 * the directory itself goes last, and then the activity finishes.
	 */
	private void deleteDirectory(File directory)
	{
		File[] items = directory.listFiles();
		for(File f : items)
		{
			if(f.isDirectory())
			{
				deleteDirectory(f);
				f.delete();
			}
			else
			{
				f.delete();
			}
		}
		directory.delete();
		finish();
	}
	
	/**
	 * Both branches run asynchronously; map display waits for the finishedProcessingMap callback.
	 */
	private void setupMap() {
		if (tileFactory.isMapInstalled()) {
			TileFactory.ProcessMapTask task = tileFactory.createNewProcessMapTask();
			task.execute();
		} else {
			TileFactory.DownloadMapTask task = tileFactory.createNewDownloadMapTask();
			task.execute();
		}
	}

	@Override
	public void finishedProcessingMap(TileFactory.TileMapInfo result) {
		// A null result leaves the view without configuration sets. Zoom levels with no ZoomInfo
		// are skipped. The template is the map name, then FILE_PATTERN, then getTileExtension
		// appended directly.
		if (result != null) {
			for (int i = result.getMinZoom(); i <= result.getMaxZoom(); i++) {
				TileFactory.ZoomInfo info = result.getZoomLevels().get(i);
				if (info != null) {
					tiledScrollView.addConfigurationSet(i, new ConfigurationSet(result.getMapName() + FILE_PATTERN + result.getTileExtension(), info.getMapWidth(), info.getMapHeight()));
				}
			}

		// Integer midpoint: min 10 and max 15 give 25 / 2 = 12.
		int midZoom = (result.getMinZoom() + result.getMaxZoom()) / 2;
		tiledScrollView.setZoom(midZoom);
		tiledScrollView.invalidate();
		}
	}
}
