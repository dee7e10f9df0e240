/*
 * Success flags that Result is built with.
 */
package com.evtatec.project.http;

/**
 * Result内置码
 * 
 */
public class ResultCode {
	final public static boolean RESULT_OK = true;
	final public static boolean RESULT_FAILED = false;
}
