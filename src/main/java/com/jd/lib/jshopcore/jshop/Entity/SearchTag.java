/*
 * Holds the two strings a type 0 SearchHint reads from each tag entry.
 */
package com.jd.lib.jshopcore.jshop.Entity;

public final class SearchTag {
	public String tagSearchQuery;
	public String tagShowQuery;
}
