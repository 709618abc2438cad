package com.zenvevia.amp.lib.score;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.util.Utils;

import javax.inject.Inject;

/**
 * Styles a scorecard's submit button from the item's scorecard extras (text, text colours, images)
 * and tells whether the user still has to register before a score is sent.
 */
public class ScoreButtonManager {

	@Inject RegisterUser user;

	public void setupButton(final Button button, Item item) {
		String text = item.getItemExtraProperty("scorecardbuttontext");
		if (!Utils.isNullOrEmpty(text)) {
			button.setText(text);
		}
		String textColor = item.getItemExtraProperty("scorecardbuttontextcolor");
		String pressedColor = item.getItemExtraProperty("scorecardbuttontextpressedcolor");
		if (!Utils.isNullOrEmpty(textColor)) {
			int normal = ColorService.getColorInt(textColor);
			int pressed = Utils.isNullOrEmpty(pressedColor) ? normal : ColorService.getColorInt(pressedColor);
			button.setTextColor(new ColorStateList(
					new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} },
					new int[] { pressed, normal }));
		}
		final String image = item.getItemExtraProperty("scorecardbuttonimage");
		final String pressedImage = item.getItemExtraProperty("scorecardbuttonpressedimage");
		if (!Utils.isNullOrEmpty(image)) {
			// Both images are fetched off the main thread, the pressed one after the normal one.
			ImageFinder.getDrawable(image, new ImageFinder.DrawableLoadedListener() {
				@Override
				public void onDrawableLoaded(final Drawable normal) {
					if (normal == null) {
						return;
					}
					if (Utils.isNullOrEmpty(pressedImage)) {
						setBackground(button, normal, null);
						return;
					}
					ImageFinder.getDrawable(pressedImage, new ImageFinder.DrawableLoadedListener() {
						@Override
						public void onDrawableLoaded(Drawable pressed) {
							setBackground(button, normal, pressed);
						}
					});
				}
			});
		}
	}

	private static void setBackground(Button button, Drawable normal, Drawable pressed) {
		StateListDrawable states = new StateListDrawable();
		if (pressed != null) {
			states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		}
		states.addState(new int[] {}, normal);
		button.setBackgroundDrawable(states);
	}

	/**
	 * Registration is asked for when the item offers registration options and none is stored.
	 */
	public boolean needsRegistration(Item item) {
		return !Utils.isNullOrEmpty(item.getItemExtraProperty("scorecardregistrationoptions")) && !user.isRegistered();
	}
}
