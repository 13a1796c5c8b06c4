/*
 * Models one named group of tag strings with a checked flag per tag, plus group type, id and
 * display fields held as strings. The tags list and the checkStatus map are meant to stay in step.
 * The two-argument constructor and setTags replace the map and mark every tag unchecked.
 * setCheckStatus writes the map without checking it against the list. getFirstSelectedItem relies
 * on every listed tag having an entry.
 */
package com.app.meiyuan.tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagGroup {

    public static final String SPLITTER = ">>";

    String name = "";
    String tag_group_type = "";
    String taggroupid = "";
    String is_display = "";

    List<String> tags = new ArrayList<String>();
    Map<String, Boolean> checkStatus = new HashMap<String, Boolean>();

    /**
     * Leaves an empty tag list and an empty map, so getFirstSelectedItem returns an empty string.
     */
    public TagGroup() {

    }

    public TagGroup(String name, List<String> tags) {
        this.name = name;
        this.tags = tags;
        checkStatus = new HashMap<String, Boolean>();
        cleanStatus();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag_group_type() {
        return tag_group_type;
    }

    public void setTag_group_type(String tag_group_type) {
        this.tag_group_type = tag_group_type;
    }

    public String getTaggroupid() {
        return taggroupid;
    }

    public void setTaggroupid(String taggroupid) {
        this.taggroupid = taggroupid;
    }

    public String getIs_display() {
        return is_display;
    }

    public void setIs_display(String is_display) {
        this.is_display = is_display;
    }

    public Map<String, Boolean> getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Map<String, Boolean> checkStatus) {
        this.checkStatus = checkStatus;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        checkStatus = new HashMap<String, Boolean>();
        cleanStatus();
    }

    public int size() {
        return tags.size();
    }

    /**
     * A tag absent from the map reads as unchecked instead of throwing.
     */
    public boolean getCheckStatus(String tag) {
        if (checkStatus.containsKey(tag)) {
            return checkStatus.get(tag);
        } else {
            return false;
        }
    }

    public void setCheckStatus(String tag, boolean isCheck) {
        checkStatus.put(tag, isCheck);
    }

    /**
     * Scans in list order and returns the first checked tag, or an empty string if none is
     * checked. A listed tag with no map entry throws, for example after setCheckStatus was given a
     * map that lacks it.
     */
    public String getFirstSelectedItem() {
        for (String s : tags) {
            if (checkStatus.get(s) == null) {
                throw new RuntimeException("checkStatus of " + s + " should not be null");
            }
            if (checkStatus.get(s)) {
                return s;
            }
        }
        return "";
    }


    /**
     * Resets only the tags now in the list. Entries for tags that are not in the list stay in the
     * map.
     */
    public void cleanStatus() {
        for (String tag : tags) {
            checkStatus.put(tag, false);
        }
    }

}
