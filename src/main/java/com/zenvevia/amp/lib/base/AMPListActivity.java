package com.zenvevia.amp.lib.base;

public abstract class AMPListActivity {
}
