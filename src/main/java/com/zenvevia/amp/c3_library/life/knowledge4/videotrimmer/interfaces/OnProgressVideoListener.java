/*
 * Callback that receives a playback time, its maximum and a float scale.
 */
package com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.interfaces;

public interface OnProgressVideoListener {
  void updateProgress(int time, int max, float scale);
}
