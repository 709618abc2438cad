package com.zenvevia.amp.lib.subscriptions;

import com.zenvevia.amp.lib.item.Item;

/**
 * A schedule item under a topic, with the check state of its row in the event filter.
 */
public class TopicEvent extends Item {

	final Topic topic;
	private boolean checked = false;

	public TopicEvent(Topic topic, Item event) {
		super(event);
		this.topic = topic;
	}

	public Topic getTopic() {
		return topic;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/** The row shows the topic the event stands for. */
	@Override
	public String toString() {
		return topic.getName();
	}
}
