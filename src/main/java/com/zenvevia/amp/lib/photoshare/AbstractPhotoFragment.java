package com.zenvevia.amp.lib.photoshare;

import com.zenvevia.amp.lib.base.AmpFragment;

/**
 * Base of the photo sharing screens; it adds nothing to AmpFragment's injected fields.
 */
public abstract class AbstractPhotoFragment extends AmpFragment {
}
