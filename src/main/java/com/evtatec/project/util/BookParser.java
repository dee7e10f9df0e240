/*
 * Contract for reading an XML stream into a Data object, with failures thrown to the caller.
 */
package com.evtatec.project.util;

import com.evtatec.project.model.Data;

import java.io.InputStream;

public interface BookParser {
	public abstract Data parse(InputStream is) throws Exception;
}
