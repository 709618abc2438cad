package com.zenvevia.amp.lib.subscriptions;

import android.widget.EditText;

import com.zenvevia.amp.lib.menu.AbstractMenuFragment;

/**
 * Base of the topic lists (subscriptions, event and RSS filters). Their rows change state through
 * their own check boxes, and the action bar's search field filters them.
 */
public abstract class AbstractTopicsFragment extends AbstractMenuFragment {

	protected EditText editsearch;

	@Override
	public void handleItemClick(long id, int position) {
		// A topic row toggles through its check box; a click on the list opens nothing.
	}
}
