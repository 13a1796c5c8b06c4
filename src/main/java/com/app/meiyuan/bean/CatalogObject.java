/*
 * Holds a two-level catalog tree in which each second-level entry carries named tag arrays.
 * findTagGroups finds one top/second name pair and wraps its arrays as TagGroup objects. It
 * returns an empty list when either name is absent.
 */
package com.app.meiyuan.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.app.meiyuan.tag.TagGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分类目录信息结构
 */
public class CatalogObject extends BaseObject implements Serializable {

	public TopCatalogObject[] data = new TopCatalogObject[0];

	// 分类目录中存储的标签列表
	public List<TagGroup> findTagGroups(String topCatalog, String secondCatalog) {
		ArrayList<TagGroup> data = new ArrayList<TagGroup>();

		TopCatalogObject targetTopCatalog = null;
		// The loop has no break, so if several entries share a name the last one wins. A null name
		// in the data makes equals throw.
		for (TopCatalogObject temp : this.data) {
			if (temp.name.equals(topCatalog)) {
				targetTopCatalog = temp;
			}
		}
		if (targetTopCatalog == null) {
			return data;
		}

		SecondCatalogObject targetSecondCatalog = null;
		for (SecondCatalogObject temp : targetTopCatalog.catalog) {
			if (temp.name.equals(secondCatalog)) {
				targetSecondCatalog = temp;
			}
		}
		if (targetSecondCatalog == null) {
			return data;
		}

		for (TagObject tagObject : targetSecondCatalog.tagGroup) {
			// Arrays.asList gives a fixed-size list backed by the tag array, so add or remove on
			// it throws.
			data.add(new TagGroup(tagObject.name, Arrays.asList(tagObject.tag)));
		}

		return data;
	}

	// 分类目录结构信息
	public static class TopCatalogObject implements Serializable {
		public int id = 0;

		public String name = "";

		public SecondCatalogObject[] catalog = new SecondCatalogObject[0];
	}

	public static class SecondCatalogObject implements Serializable {
		public int id = 0;

		public String name = "";

		@JSONField(name = "tag_group")
		public TagObject[] tagGroup = new TagObject[0];
	}

	public static class TagObject implements Serializable {
		public String[] tag = new String[0];

		public String name = "";
	}
}
