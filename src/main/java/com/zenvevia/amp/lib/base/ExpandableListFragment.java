package com.zenvevia.amp.lib.base;

public class ExpandableListFragment {
}
