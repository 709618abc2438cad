package com.zenvevia.amp.lib.image;

public interface ImageService {
}
