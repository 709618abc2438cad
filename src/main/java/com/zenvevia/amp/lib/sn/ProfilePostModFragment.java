package com.zenvevia.amp.lib.sn;

import com.zenvevia.amp.lib.R;

/**
 * The profile screen of builds whose posts are moderated: the profile form with a note that what
 * the user posts is reviewed before it appears.
 */
public class ProfilePostModFragment extends AbstractProfileFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.profile_post_mod;
	}
}
