/*
 * Two-level catalog holder. Each top and second entry carries name, subid and a private isCheck
 * flag that starts false and changes only through setCheck. The lists stay null until assigned,
 * unlike CatalogObject's empty arrays.
 */
package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 二级分类目录信息结构
 */
public class ChoosePicTypeObject extends BaseObject implements Serializable {

	public ArrayList<TopCatalogObject> data;


	// 一级分类目录结构信息
	public static class TopCatalogObject implements Serializable {
		public ArrayList<SecondCatalogObject> catalog;
		private boolean isCheck =false;

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}

		public String name ;

		public String subid ;
		
	}

	public static class SecondCatalogObject implements Serializable {
		public String name;
		public String subid ;
		private boolean isCheck =false;

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}


	}
}
