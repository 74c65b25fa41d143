/*
 * Static text for the main screen's rate and share buttons; share_string ends in a space and sits
 * directly before package_name.
 */
package com.norrorex.xsuperstudio.promainholder;

public class Helper {

    /** The app's store page; the rate button views it and the share text ends with it. */
    public static String package_name = "https://play.google.com/store/apps/details?id=com.norrorex.xsuperstudio";
    public static String share_string = "Edit your photos with frames, fonts and stickers: ";
}
