/*
 * Callbacks for a RangeSeekBarView that report creation, seek start, ongoing seek and seek stop;
 * each one passes the view, an int index and a float value.
 */
package com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.interfaces;

import com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.view.RangeSeekBarView;

public interface OnRangeSeekBarListener {
  void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

  void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

  void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

  void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
