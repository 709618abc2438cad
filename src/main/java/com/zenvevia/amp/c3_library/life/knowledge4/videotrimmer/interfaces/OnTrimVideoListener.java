/*
 * Callbacks for a trim operation: its start, its cancellation, an error message and the resulting
 * Uri.
 */
package com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {

  void cancelAction() ;

  void getResult(Uri uri);

  void onError(String message);

  void onTrimStarted();
}
