/*
 * Pairs a public name string with a public integer iconId.
 */
package com.business.pazhipa.Adapter;

public class DrawerListItem {

public String name;
public int iconId;
}
