package com.sg.client.entity;

/**
 * Base of the table rows that LoadDataBase builds, one per line of a database text file. A line
 * holds the row's fields in declaration order, separated by tabs.
 */
public abstract class Entity {

	public static final String SEPARATOR = "\t";

	/**
	 * Trimming drops the \r of a CRLF line end.
	 */
	protected static String[] fields(String line) {
		return line.trim().split(SEPARATOR);
	}
}
