/*
 * Single no-argument callback that an implementer receives when a video becomes prepared.
 */
package com.zenvevia.amp.c3_library.life.knowledge4.videotrimmer.interfaces;

public interface OnK4LVideoListener {
  void onVideoPrepared();
}
