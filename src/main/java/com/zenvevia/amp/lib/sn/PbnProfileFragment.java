package com.zenvevia.amp.lib.sn;

import com.zenvevia.amp.lib.R;

/**
 * The profile screen: name and email.
 */
public class PbnProfileFragment extends AbstractProfileFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.profile;
	}
}
