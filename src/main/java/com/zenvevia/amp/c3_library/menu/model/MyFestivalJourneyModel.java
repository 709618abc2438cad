/*
 * Holds the state of one festival journey video: the list of draggable items, the created post's
 * response id, the video and share URLs, three flags and a comma-separated string of upload
 * transfer ids. Only the transfer ids carry logic; the other members just read and write their
 * fields. The transfer-id setter appends, the getter parses the string into ints, the remover
 * rebuilds the string without one id, and setUploadTransferNewString clears it.
 */
package com.zenvevia.amp.c3_library.menu.model;

import android.util.Log;

import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyFestivalJourneyModel {
	private static final String TAG = MyFestivalJourneyModel.class.getName();

	private List<DragListViewModel> dragListViewModelList = new ArrayList<DragListViewModel>();
	private String createVideoPostResponseID;
	private String videoUrl;
	private String videoShareUrl;
	private boolean isCreateVideoClicked;
	private boolean shouldRemix;
	private boolean addedFestivalContent;

	/**
	 * Comma-separated list such as "3,5,7"; null or empty means no ids are stored.
	 */
	private String uploadTransferIds;

	public boolean isCreateVideoClicked() {
		return isCreateVideoClicked;
	}

	public void setCreateVideoClicked(boolean createVideoClicked) {
		isCreateVideoClicked = createVideoClicked;
	}

	public boolean isShouldRemix() {
		return shouldRemix;
	}

	public void setShouldRemix(boolean shouldRemix) {
		this.shouldRemix = shouldRemix;
	}

	public boolean isAddedFestivalContent() {
		return addedFestivalContent;
	}

	public void setAddedFestivalContent(boolean addedFestivalContent) {
		this.addedFestivalContent = addedFestivalContent;
	}

    public String getCreateVideoPostResponseID() {
        return createVideoPostResponseID;
    }

    public void setCreateVideoPostResponseID(String createVideoPostResponseID) {
        this.createVideoPostResponseID = createVideoPostResponseID;
    }

	public String getVideoUrl() { return videoUrl; }

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoShareUrl() {
		return videoShareUrl;
	}

	public void setVideoShareUrl(String videoShareUrl) {
		this.videoShareUrl = videoShareUrl;
	}

    public List<DragListViewModel> getDragListViewModelList() {
        return dragListViewModelList;
    }

    public void setDragListViewModelList(List<DragListViewModel> dragListViewModelList) {
        this.dragListViewModelList = dragListViewModelList;
    }

    /**
     * Returns null, not an empty array, when nothing is stored, and every field must parse as an
     * int or Integer.parseInt throws NumberFormatException. A doubled comma is reduced first, so
     * "3,,5" gives [3, 5], and split drops trailing empty fields, so "3," gives [3].
     */
    public int[] getUploadTransferIds() {
		int[] transferIdInts = null;
		String csvTransferIds = this.uploadTransferIds;

		if (!Utils.isNullOrEmpty(csvTransferIds)) {
			csvTransferIds = csvTransferIds.replace(",,", ",");
			String[] transferIds = csvTransferIds.split(",");

			transferIdInts = new int[transferIds.length];

			for (int i = 0; i < transferIds.length; i++) {
				transferIdInts[i] = Integer.parseInt(transferIds[i]);
				Log.d(TAG, "getUploadTransferIds i=" + i + "--transferIdInts=" + transferIdInts[i]);
			}
		}

		return transferIdInts;
	}

	/**
	 * Appends rather than replaces: with "3,5" stored, passing "7" stores "3,5,7", and with
	 * nothing stored the argument becomes the whole string.
	 */
	public void setUploadTransferIds(String uploadTransferIds) {
		String csvTransferIds = this.uploadTransferIds;
		String transferIdInts;
		
		if (!Utils.isNullOrEmpty(csvTransferIds)) {
			csvTransferIds = csvTransferIds.replace(",,", ",");
			transferIdInts = csvTransferIds + "," +  uploadTransferIds;
		}else{
			transferIdInts = String.valueOf(uploadTransferIds);
		}
		
		Log.d(TAG, "setUploadTransferIds transferIdInts=" + transferIdInts);
		this.uploadTransferIds = transferIdInts;
	}

	/**
	 * Drops every field equal to the argument and rebuilds the string in order: removing "5" from
	 * "3,5,7" appends "3," and then the last field "7", giving "3,7". An id that matches nothing
	 * leaves the same ids in place.
	 */
	public void removeUploadTransferIds(String uploadTransferIds) {
		String csvTransferIds = this.uploadTransferIds;
		StringBuilder transferIdInts = new StringBuilder();
		boolean lastItem = false;

		if (!Utils.isNullOrEmpty(csvTransferIds)) {
			csvTransferIds = csvTransferIds.replace(",,", ",");
			String[] transferIds = csvTransferIds.split(",");

			for (int i = 0; i < transferIds.length; i++) {
				if (transferIds[i].equals(uploadTransferIds)) {
					continue;
				}

				if (i == transferIds.length - 1)
					lastItem = true;

				if (lastItem)
					transferIdInts.append(transferIds[i]);
				else
					transferIdInts.append(transferIds[i] + ",");

				Log.d(TAG, "removeUploadTransferIds transferIdInts=" + transferIds[i]);
			}

			this.uploadTransferIds = transferIdInts.toString();
		}
	}

	/**
	 * Resets to null, after which getUploadTransferIds returns null.
	 */
	public void setUploadTransferNewString() {
		this.uploadTransferIds = null;
	}
}
