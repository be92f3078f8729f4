/*
 * Same ID and NAME row as BlogData, as its own type.
 */
package com.business.pazhipa.Database;

public class ChannelVideo extends BlogData {
}
