/*
 * Pairs an image id with a text string, both set by its constructor.
 */
package com.business.pazhipa;

public class Data {

    public String txt, imageId;

    Data(String imageId, String text) {

        this.imageId = imageId;
        this.txt = text;
    }
}
