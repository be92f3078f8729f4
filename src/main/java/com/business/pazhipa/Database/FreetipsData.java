/*
 * Another BlogData row type, kept apart for its own table.
 */
package com.business.pazhipa.Database;

public class FreetipsData extends BlogData {
}
