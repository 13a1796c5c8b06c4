/*
 * Throws IllegalArgumentException, naming the argument, when a required argument is null.
 */
package com.app.meiyuan.crash.util;

public class AssertUtil {
	
	public static final void assertNotNull(String nameOfArgu, Object argument) {
		if (argument == null)
			throw new IllegalArgumentException("The argument '" + nameOfArgu + "' is null");
	}
}
