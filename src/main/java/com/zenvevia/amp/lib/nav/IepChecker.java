package com.zenvevia.amp.lib.nav;

public class IepChecker {
}
