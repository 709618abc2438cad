/*
 * Shows one image in a fragment. onCreateView reads the "Content" argument and starts a
 * LoadImageTask. That task shows a progress dialog, looks up the drawable off the main thread
 * through ImageFinder with the screen width, then sets it on the image view. onDestroyView
 * dismisses the dialog if it is still showing when the view goes away.
 */
package com.zenvevia.amp.lib.media;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.image.ImageFinder;

public class ImageViewFragment extends AmpFragment{

    private static final String TAG = "Head-ImageViewFragment";
    private String content;
    private LoadImageTask task;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    //Our main view
    View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.imageview);
    ImageView imageview = (ImageView)view.findViewById(R.id.image_view);
    setupBackground(imageview);
    // If this is null or blank, the task returns null and the image view is cleared.
    content = getArguments().getString("Content");
    
    Log.d(TAG + "-onCreateView", "Content=" + content);
    task = new LoadImageTask();
    task.execute();
    
    return view;
  }

  @Override
  public void onDestroyView()
  {
    // The task can outlive the view, so its dialog is closed here rather than left showing.
    if (task != null && task.dialog != null && task.dialog.isShowing())
    {
      task.dialog.dismiss();
    }
    super.onDestroyView();
  }
  
  class LoadImageTask extends AsyncTask<Void, Void, Drawable>
  {
      ProgressDialog dialog;
      @Override
      protected void onPreExecute()
      {
          super.onPreExecute();
          dialog = new ProgressDialog(getActivity());
          dialog.setMessage("Loading...");
          dialog.show();
      }
      
      @Override
      protected Drawable doInBackground(Void... params)
      {
        if (content != null && content.trim().length() > 0) 
        {
          // The image name keeps the leading slash: "images/a.png" gives index 6 and name
          // "/a.png". Content with no slash yields no image.
          int start = content.lastIndexOf("/");
          if (start > -1) 
          {
            String imageName = content.substring(start);
            int width = LibraryApplication.getScreenWidth();
            return ImageFinder.getDrawable(imageName, content, width);
          }
        }
        return null;
      }
      
      @Override
      protected void onPostExecute(Drawable result)
      {
          super.onPostExecute(result);

          // onDestroyView may already have dismissed the dialog, so it is checked first.
          if (dialog.isShowing())
          {
              dialog.dismiss();
          }

          // When the fragment is detached or has no view, the image is not set.
          if (!isDetached())
          {
              if (getView() != null)
              {
                  
                  ImageView imageview = (ImageView)getView().findViewById(R.id.image_view);
                  imageview.setImageDrawable(result);
              }
          }
      }
  }
}
