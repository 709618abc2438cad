package com.zenvevia.amp.lib.transfer;

/**
 * A page of the AppDomainSettings table.
 */
public class AppDomainSettingsResponseTO extends AbstractResponseTO<AppDomainSettingsResponseTO.AppDomainSettingTO> {

	public static class AppDomainSettingTO extends ObjectTO {
		private String name;
		private String value;

		@Override
		protected boolean hasRevisionColumn() {
			return false;
		}
	}
}
