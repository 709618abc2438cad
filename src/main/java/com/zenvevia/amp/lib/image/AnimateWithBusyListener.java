package com.zenvevia.amp.lib.image;

public class AnimateWithBusyListener {
}
