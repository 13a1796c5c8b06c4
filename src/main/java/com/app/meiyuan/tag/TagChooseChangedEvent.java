package com.app.meiyuan.tag;

/**
 * A tag was picked in a tag group.
 */
public class TagChooseChangedEvent {
    public TagGroup tagGroup;
    public String tag;

    public TagChooseChangedEvent(TagGroup tagGroup, String tag) {
        this.tagGroup = tagGroup;
        this.tag = tag;
    }
}
